package game.story;

import game.core.GameState;

public class SkillRangeCondition extends Condition {
	private String skill;
	private int minValue, maxValue;
	
	@Override
	public boolean check(GameState state) {
		// getSkill returns null for an unknown skill name, so such a name throws here instead of
		// failing the check.
		int value=state.getHero().getSkill(skill).getValue();
		// Both bounds are inclusive: min 2 and max 4 pass values 2, 3 and 4.
		return (value>=minValue && value<=maxValue);
	}

	/**
	 * @return the maxValue
	 */
	public int getMaxValue() {
		return maxValue;
	}

	/**
	 * @return the minValue
	 */
	public int getMinValue() {
		return minValue;
	}

	/**
	 * @return the skill
	 */
	public String getSkill() {
		return skill;
	}

	/**
	 * @param maxValue the maxValue to set
	 */
	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
	}

	/**
	 * @param minValue the minValue to set
	 */
	public void setMinValue(int minValue) {
		this.minValue = minValue;
	}

	/**
	 * @param skill the skill to set
	 */
	public void setSkill(String skill) {
		this.skill = skill;
	}
}
