package game.story;

import game.core.GameState;

public class SanityRangeCondition extends Condition {
	private int minSanity, maxSanity;
	
	@Override
	public boolean check(GameState state) {
		int sanity=state.getHero().getSanity();
		// Inclusive on both ends. With min above max, nothing passes. Unset bounds are 0, so only
		// sanity 0 passes.
		return (sanity>=minSanity && sanity<=maxSanity);
	}

	/**
	 * @return the maxSanity
	 */
	public int getMaxSanity() {
		return maxSanity;
	}

	/**
	 * @return the minSanity
	 */
	public int getMinSanity() {
		return minSanity;
	}

	/**
	 * @param maxSanity the maxSanity to set
	 */
	public void setMaxSanity(int maxSanity) {
		this.maxSanity = maxSanity;
	}

	/**
	 * @param minSanity the minSanity to set
	 */
	public void setMinSanity(int minSanity) {
		this.minSanity = minSanity;
	}
}
