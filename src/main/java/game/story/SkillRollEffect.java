/*
 * Rolls against a hero skill and logs the outcome, tagged with the stage and skill name.
 */
package game.story;

import game.core.GameState;
import java.util.Random;

public class SkillRollEffect extends Effect {
	private String skill;

	@Override
	public void apply(GameState state) {
		Skill s=state.getHero().getSkill(skill);
		// nextInt(6) gives 0-5, so skill 3 succeeds on 0, 1, 2.
		String msg=new Random().nextInt(6)<s.getValue()?"success":"fail";
		
		state.getLog().add(RollMessages.formatRoll(state.getStage(), skill, msg));
	}

	/**
	 * @return the skill
	 */
	public String getSkill() {
		return skill;
	}

	/**
	 * @param skill the skill to set
	 */
	public void setSkill(String skill) {
		this.skill = skill;
	}

}
