/*
 * Removes each inventory entry exactly equal to the item; case matters, unlike HasItemCondition.
 */
package game.story;

import game.core.GameState;
import java.util.ArrayList;

public class RemoveItemEffect extends Effect {
	private String item;

	@Override
	public void apply(GameState state) {
		ArrayList items=state.getHero().getInventory();
		// Counting down keeps unvisited indices valid when an entry is removed.
		for (int i=items.size()-1;i>=0;i--) {
			if (((String)items.get(i)).compareTo(item)==0) {
				items.remove(i);
			}
		}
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
