package game.story;

import game.core.GameState;
import java.util.Iterator;

public class HasFlagCondition extends Condition {
	private String flag;

	@Override
	public boolean check(GameState session) {
		// Flags are entries in the session log. Matching ignores case, and roll messages in the
		// same log are compared too.
		Iterator i=session.getLog().iterator();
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
