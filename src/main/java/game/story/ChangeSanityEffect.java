package game.story;

import game.core.GameState;

public class ChangeSanityEffect extends Effect {
	private int amount;

	@Override
	public void apply(GameState state) {
		// Clamps sanity to 0..10, the same range as Player.adjustSanity.
		int s=state.getHero().getSanity()+amount;
		s=Math.max(s, 0);
		state.getHero().setSanity(Math.min(s,10));
	}
	/**
	 * @return the amount
	 */
	public int getAmount() {
		return amount;
	}
	
	/**
	 * @param amount the amount to set
	 */
	public void setAmount(int amount) {
		this.amount = amount;
	}
}
