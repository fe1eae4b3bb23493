package game.story;

/**
 * Defines an item that can be consumed by the hero to change his health, sanity, or a skill.
 */
public class Consumable {
	/** The name of this item */
	private String name;

	/** The stat affected (or skill). This can be HEALTH, SANITY, or a skill. */
	private String stat;

	/** The amount which the given stat is incremented when this item is used */
	private int amount;

	/** A description of this item */
	private String description;

	/**
	 * @return the amount
	 */
	public int getAmount() {
		// May be negative. Player.use clamps the result to the stat's range.
		return amount;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * @return the stat affected by this consumable
	 */
	public String getStat() {
		// Player.use compares this with health and sanity, ignoring case. Any other value is
		// looked up as a skill name, which must exist on the hero.
		return stat;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param amount the amount to set
	 */
	public void setAmount(int amount) {
		this.amount = amount;
	}

	/**
	 * 
	 * @param description 
	 * 		A longer description of this item
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * 
	 * @param stat the stat to set
	 */
	public void setStat(String stat) {
		this.stat = stat;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
}
