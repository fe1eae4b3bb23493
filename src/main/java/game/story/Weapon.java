package game.story;

import java.util.ArrayList;

/**
 * A weapon the hero can wield. GameData.findWeapon matches it by name ignoring case, and
 * Player.use equips it under that name.
 */
public class Weapon {
	/** A unique name for this weapon */
	private String name;
	
	/** The minimum damage this weapon does per hit */
	private int minDamage;
	
	/** The maximum amount of damage this weapon can do per hit */
	private int maxDamage;
	
	/** A list of perks */
	private ArrayList perks = new ArrayList();
	
	/** A list of effects */
	private ArrayList effects = new ArrayList();

	/**
	 * @return the perks
	 */
	public ArrayList getPerks() {
		// Returns the live list, not a copy, so callers' changes alter this weapon.
		return perks;
	}

	/**
	 * @return the maxDamage
	 */
	public int getMaxDamage() {
		return maxDamage;
	}

	/**
	 * @return the minDamage
	 */
	public int getMinDamage() {
		return minDamage;
	}

	/**
	 * @return the effects
	 */
	public ArrayList getEffects() {
		return effects;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param maxDamage the maxDamage to set
	 */
	public void setMaxDamage(int maxDamage) {
		this.maxDamage = maxDamage;
	}

	/**
	 * @param minDamage the minDamage to set
	 */
	public void setMinDamage(int minDamage) {
		this.minDamage = minDamage;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
}
