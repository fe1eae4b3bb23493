package game.story;

/**
 * A named value, such as STRENGTH 3 of the hero or Health 6 of an enemy location.
 */
public class Skill {
	private String name;
	private int value;

	public Skill(String name, int value) {
		this.name = name;
		this.value = value;
	}

	/**
	 * Copy constructor, so the copy's value changes independently.
	 */
	public Skill(Skill s) {
		this(s.getName(), s.getValue());
	}

	public String getName() {
		return name;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
