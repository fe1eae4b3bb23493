package game.story;

import game.core.GameState;

public class GiveItemEffect extends Effect {
	private String item;

	@Override
	public void apply(GameState state) {
		// Appends even when the hero already carries the item, so the inventory can hold
		// duplicates.
		state.getHero().getInventory().add(item);
	}

	/**
	 * @return the item
	 */
	public String getItem() {
		return item;
	}

	/**
	 * @param item the item to set
	 */
	public void setItem(String item) {
		this.item = item;
	}
	

}
