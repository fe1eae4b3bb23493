package game.story;

import game.core.GameState;

/**
 * Holds text only. Applying it changes nothing in the state.
 */
public class TextEffect extends Effect {
	private String text;

	@Override
	public void apply(GameState state) {
		// Do nothing

	}

	/**
	 * @return the text
	 */
	public String getText() {
		return text;
	}

	/**
	 * @param text the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}
}
