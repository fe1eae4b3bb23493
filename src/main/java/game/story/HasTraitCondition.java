/*
 * Tests whether any of the hero's traits matches the trait name, ignoring case; ConditionSet
 * applies negation.
 */
package game.story;

import game.core.GameState;
import java.util.Iterator;

public class HasTraitCondition extends Condition {
	private String trait;

	@Override
	public boolean check(GameState state) {
		Iterator i=state.getHero().getTraits().iterator();
		while (i.hasNext()) {
			String current=(String)i.next();
			if (current.compareToIgnoreCase(trait)==0) {
				return true;
			}
		}
		// No match, including an empty trait list, gives false.
		return false;
	}

	/**
	 * @return the trait
	 */
	public String getTrait() {
		return trait;
	}

	/**
	 * @param trait the trait to set
	 */
	public void setTrait(String trait) {
		this.trait = trait;
	}
}
