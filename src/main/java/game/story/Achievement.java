package game.story;

/**
 * An entry of the achievements screen. It is unlocked once its id is among the session's numbers,
 * which a BonusEffect with the same value adds.
 */
public class Achievement {
	private int id;
	private String text;

	public Achievement(int id, String text) {
		this.id = id;
		this.text = text;
	}

	public int getId() {
		return id;
	}

	public String getText() {
		return text;
	}
}
