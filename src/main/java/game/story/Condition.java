package game.story;

import game.core.GameState;

/**
 * Subclasses return the raw result. ConditionSet.isMet applies negation, so check itself ignores
 * the negated flag.
 */
public abstract class Condition {
	/**
	 * If true, then checking the condition will check whether it IS NOT true. By default
	 * the condition will check to see if it IS true.
	 */
	private boolean negated;
	
	/**
	 * Checks this condition against the given game state.
	 */
	public abstract boolean check(GameState state);

	/**
	 * @return the negated
	 */
	public boolean isNegated() {
		return negated;
	}

	/**
	 * @param negated the negated to set
	 */
	public void setNegated(boolean negated) {
		this.negated = negated;
	}
	
}
