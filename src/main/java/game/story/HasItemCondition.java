/*
 * Tests whether any entry in the hero's inventory matches the item name, ignoring case;
 * ConditionSet applies negation.
 */
package game.story;

import game.core.GameState;
import java.util.Iterator;

public class HasItemCondition extends Condition {
	private String item;

	@Override
	public boolean check(GameState state) {
		Iterator i=state.getHero().getInventory().iterator();
		while (i.hasNext()) {
			String current=(String)i.next();
			if (current.compareToIgnoreCase(item)==0) {
				return true;
			}
		}
		// An empty inventory reaches here and yields false.
		return false;
	}

	/**
	 * @return the item
	 */
	public String getItem() {
		return item;
	}

	/**
	 * @param item the item to set
	 */
	public void setItem(String item) {
		this.item = item;
	}
	
}
