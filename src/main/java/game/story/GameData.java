package game.story;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This is the main class which stores data about the game. This includes the story, assets such as weapons, items, etc.
 */

public class GameData {
	/* A version tag for this file */
	private int version;
	
	/**
	 * This is the list of nodes which make up the story.
	 */
	private ArrayList nodes=new ArrayList();
	
	/**
	 * This is a list of all locations in the game.
	 */
	private ArrayList locations=new ArrayList();
	
	/**
	 * This is a list of all weapons in the game.
	 */
	private ArrayList weapons=new ArrayList();
	
	/**
	 * This is a list of all consumables in the game.
	 */
	private ArrayList consumables=new ArrayList();
	
	/**
	 * This is a list of all skill definitions.
	 */
	private ArrayList skillDefs=new ArrayList();
	
	/**
	 * This is a list of all achievements.
	 */
	private ArrayList achievements=new ArrayList();
		
	
	public ArrayList getAchievements() {
		return achievements;
	}

	public ArrayList getSkillDefs() {
		return skillDefs;
	}

	/**
	 * Lookups compare names ignoring case and return the first match, so a later entry with the
	 * same name is never found. A null name throws.
	 */
	public Consumable findConsumable(String name) {
		Iterator i=consumables.iterator();
		while (i.hasNext()) {
			Consumable consumable=(Consumable) i.next();
			if (consumable.getName().compareToIgnoreCase(name)==0) {
				return consumable;
			}
		}
		return null;
	}

	public ArrayList getConsumables() {
		return consumables;
	}

	public ArrayList getLocations() {
		return locations;
	}

	/**
	 * Returns null when no location name matches.
	 */
	public Location findLocation(String location) {
		Iterator i=locations.iterator();
		while (i.hasNext()) {
			Location loc=(Location) i.next();
			if (loc.getName().compareToIgnoreCase(location)==0) {
				return loc;
			}
		}
		return null;
	}

	/**
	 * Builds a short label. A weapon with damage 2 and 5 gives "2 - 5 damage per hit", and a
	 * consumable of 3 health gives "3 health". Weapons are checked first. Unknown names give an
	 * empty string.
	 */
	public String describe(String itemName) {
		Weapon weapon=findWeapon(itemName);
		if (weapon!=null) {
			return weapon.getMinDamage()+" - "+weapon.getMaxDamage()+" damage per hit";
		} else {
			Consumable consumable=findConsumable(itemName);
			if (consumable!=null) {
				return consumable.getAmount()+" "+consumable.getStat();
			}
		}
		return "";
	}
	
	
	/**
	 * Finds a saved node from the list of nodes
	 * @param id
	 * 		The id to find
	 * @return
	 * 		A node which matches the id, or null if it was not found
	 */
	public Node findNode(int id) {
		Iterator i=nodes.iterator();
		while (i.hasNext()) {
			Node node=(Node) i.next();
			// If ids repeat, the first node with the id wins.
			if (node.getId()==id) {
				return node;	
			}
		}
		return null;
	}

	/**
	 * @return the nodes
	 */
	public ArrayList getNodes() {
		return nodes;
	}

	/**
	 * @return the version
	 */
	public int getVersion() {
		return version;
	}

	/**
	 * Player.use and getUsableItems rely on this returning null for names that are not weapons.
	 */
	public Weapon findWeapon(String weaponName) {
		Iterator i=weapons.iterator();
		while (i.hasNext()) {
			Weapon weapon=(Weapon) i.next();
			if (weapon.getName().compareToIgnoreCase(weaponName)==0) {
				return weapon;
			}
		}
		return null;
	}

	/**
	 * @return the weapons
	 */
	public ArrayList getWeapons() {
		return weapons;
	}

	/**
	 * @param version the version to set
	 */
	public void setVersion(int version) {
		this.version = version;
	}

}
