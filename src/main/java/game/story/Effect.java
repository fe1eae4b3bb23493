package game.story;

import game.core.GameState;

public abstract class Effect {
	/**
	 * May stay null, since nothing here sets a default.
	 */
	private ConditionSet conditions;

	/**
	 * @return the conditions
	 */
	public ConditionSet getConditions() {
		return conditions;
	}

	/**
	 * @param conditions the conditions to set
	 */
	public void setConditions(ConditionSet conditions) {
		this.conditions = conditions;
	}
	
	public abstract void apply(GameState state);
}
