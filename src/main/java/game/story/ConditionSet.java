package game.story;

import game.core.GameState;
import java.util.ArrayList;
import java.util.Iterator;

public class ConditionSet {
	/**
	 * The list of conditions to check
	 */
	private ArrayList conditions=new ArrayList();


	public ConditionSet(){
		
	}
	
	/**
	 * @param state The state which is checked to see if conditions are met
	 * @return True if all conditions were met
	 */
	public boolean isMet(GameState state) {
		Iterator i=conditions.iterator();
		while (i.hasNext()) {
			Condition condition=(Condition)i.next();
			// Fails when the raw result equals negated: true fails a negated condition, false
			// fails a plain one. An empty set is always met.
			if (condition.check(state)==condition.isNegated()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * @return the conditions
	 */
	public ArrayList getConditions() {
		return conditions;
	}
	

}
