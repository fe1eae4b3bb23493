package game.story;

import java.util.ArrayList;
import java.util.Iterator;

public class Player {
	/** The hero's current level of health */
	private int health;
	
	/** The maximum ammount of health currently possible */
	private int maxHealth;
	
	/** The hero's carrying capacity */
	private int maxCarry;
	
	/** The hero's sanity */
	private int sanity;
	
	/** The hero's skills */
	private ArrayList skills;
	
	/** A list of traits which define who the hero is */
	private ArrayList traits;
	
	/** A list of items the hero is currently carrying */ 
	private ArrayList inventory;
	
	/** The name of the weapon the hero is using */ 
	private String weaponName;
	
	public Player(){
		sanity = 10;
		weaponName="fists";
		skills=new ArrayList();
		traits=new ArrayList();
		inventory=new ArrayList();
	}
	
	/**
	 * Clamps health to 0..maxHealth. maxHealth is 0 until deriveStats or setMaxHealth runs, so
	 * earlier calls leave health at 0.
	 */
	public void adjustHealth(int amount){
		health+=amount;
		health=Math.min(health,maxHealth);
		health=Math.max(health, 0);
	}
	/**
	 * Keeps sanity within 0..10, the same range ChangeSanityEffect enforces.
	 */
	public void adjustSanity(int amount){
		sanity+=amount;
		sanity=Math.min(sanity, 10);
		sanity=Math.max(sanity, 0);
	}
	
	/* Calculates all derived values, such as maximum health, carrying capacity, etc. */
	public void deriveStats() {
		// STRENGTH and PERCEPTION skills must exist, since getSkill returns null otherwise.
		// Strength 3 gives 10 health and 5 gives 14. Perception 3 gives 50 carry and 5 gives 70.
		maxHealth=(getSkill("STRENGTH").getValue()-3)*2+10;
		maxCarry=(getSkill("PERCEPTION").getValue()-3)*10+50;
		// Refills health to the new maximum.
		health=maxHealth;
	}
	
	/**
	 * A convenience function from retrieving a skill
	 * @return
	 * 		The hero's skill, or null if it was not found
	 */
	public Skill getSkill(String name) {
		Iterator i=skills.iterator();
		while (i.hasNext()) {
			Skill skill=(Skill) i.next();
			if (skill.getName().compareToIgnoreCase(name)==0) {
				return skill;
			}
		}
		return null;
	}
	/**
	 * @return the skills
	 */
	public ArrayList getSkills() {
		return skills;
	}

	/**
	 * @return the maxCarry
	 */
	public int getMaxCarry() {
		return maxCarry;
	}

	/**
	 * @return the weaponName
	 */
	public String getWeaponName() {
		return weaponName;
	}

	/**
	 * @return the health
	 */
	public int getHealth() {
		return health;
	}

	/**
	 * @return the inventory
	 */
	public ArrayList getInventory() {
		return inventory;
	}

	/**
	 * @return the maxHealth
	 */
	public int getMaxHealth() {
		return maxHealth;
	}

	/**
	 * @return the sanity
	 */
	public int getSanity() {
		return sanity;
	}

	/**
	 * @return the traits
	 */
	public ArrayList getTraits() {
		return traits;
	}

	/**
	 * An item that is both a weapon and a consumable is added twice.
	 */
	public ArrayList getUsableItems(GameData data) {
		ArrayList usables=new ArrayList();
		Iterator i=inventory.iterator();
		while (i.hasNext()) {
			String item=(String) i.next();
			if (data.findWeapon(item)!=null) {
				usables.add(item);
			}
			if (data.findConsumable(item)!=null) {
				usables.add(item);
			}
		}
		return usables;
	}
	
	/**
	 * @param maxCarry the maxCarry to set
	 */
	public void setMaxCarry(int maxCarry) {
		this.maxCarry = maxCarry;
	}

	/**
	 * @param weaponName the weaponName to set
	 */
	public void setWeaponName(String weaponName) {
		this.weaponName = weaponName;
	}

	/**
	 * @param health the health to set
	 */
	public void setHealth(int health) {
		this.health = health;
	}

	/**
	 * @param maxHealth the maxHealth to set
	 */
	public void setMaxHealth(int maxHealth) {
		this.maxHealth = maxHealth;
	}

	/**
	 * @param sanity the sanity to set
	 */
	public void setSanity(int sanity) {
		this.sanity = sanity;
	}

	public void use(String item, GameData data) {
		Weapon weapon=data.findWeapon(item);
		if (weapon!=null) {
			// Weapons take priority: a name found as both is equipped rather than consumed, and it
			// stays in the inventory.
			weaponName=weapon.getName();
		} else {
			Consumable food=data.findConsumable(item);
			if (food!=null) {
				// Removes the first inventory entry equal to the consumable's own name, with case
				// counting.
				inventory.remove(food.getName());
				if (food.getStat().compareToIgnoreCase("health")==0) {
					adjustHealth(food.getAmount());
				} else if (food.getStat().compareToIgnoreCase("sanity")==0) {
					adjustSanity(food.getAmount());
				} else {
					Skill s=getSkill(food.getStat());
					// Skill values are clamped to 1..5. A stat that names no skill throws here,
					// because getSkill returns null.
					s.setValue(Math.max(Math.min(s.getValue()+food.getAmount(),5),1));
				}
			}
		}
	}
	
	/**
	 * Copy constructor. Skills are copied one by one so the copy's values change independently.
	 * Traits and inventory get new lists of the same strings.
	 */
	public Player(Player p) {
		health=p.getHealth();
		maxHealth=p.getMaxHealth();
		maxCarry=p.getMaxCarry();
		sanity=p.getSanity();
		skills=new ArrayList();
		Iterator i=p.getSkills().iterator();
		while (i.hasNext()) {
			skills.add(new Skill((Skill) i.next()));
		}
		traits=new ArrayList(p.getTraits());
		inventory=new ArrayList(p.getInventory());
		weaponName=p.getWeaponName();
	}
}
