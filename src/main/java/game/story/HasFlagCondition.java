package game.story;

import game.core.GameState;
import java.util.Iterator;

public class HasFlagCondition extends Condition {
	private String flag;

	@Override
	public boolean check(GameState state) {
		// Flags are entries in the state's log. Matching ignores case, and roll messages in the
		// same log are compared too.
		Iterator i=state.getLog().iterator();
		while (i.hasNext()) {
			String current=(String)i.next();
			if (current.compareToIgnoreCase(flag)==0) {
				return true;
			}
		}
		return false;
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
