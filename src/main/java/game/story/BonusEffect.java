package game.story;

import game.core.GameSession;
import game.core.GameState;

public class BonusEffect extends Effect {
	private int bonus;

	/**
	 * Does nothing. The bonus only takes effect when applyBonus is called with a GameSession.
	 */
	@Override
	public void apply(GameState state) {
	}

	/**
	 * @param session the session
	 */
	public void applyBonus(GameSession session) {
		session.getNumbers().add(bonus);
	}
	
	/**
	 * @return the bonus
	 */
	public int getBonus() {
		return bonus;
	}
	
	/**
	 * @param bonus the bonus to set
	 */
	public void setBonus(int bonus) {
		this.bonus = bonus;
	}
}
