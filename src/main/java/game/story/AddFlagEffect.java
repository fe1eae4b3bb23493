package game.story;

import game.core.GameState;

public class AddFlagEffect extends Effect {
	private String flag;

	@Override
	public void apply(GameState state) {
		// Flags are stored in the state's log, the list that HasFlagCondition searches.
		state.getLog().add(flag);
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
