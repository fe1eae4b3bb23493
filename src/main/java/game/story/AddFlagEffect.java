package game.story;

import game.core.GameState;

public class AddFlagEffect extends Effect {
	private String flag;

	@Override
	public void apply(GameState session) {
		// Flags are stored in the session log, the list that HasFlagCondition searches.
		session.getLog().add(flag);
	}

	/**
	 * @return the flag
	 */
	public String getFlag() {
		return flag;
	}

	/**
	 * @param flag the flag to set
	 */
	public void setFlag(String flag) {
		this.flag = flag;
	}
	

}
