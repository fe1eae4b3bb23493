package game.story;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A Location defines an area of the map, and a list of objects located in that area (if any).
 */

public class Location {
	/** The location's name, used as a reference */
	private String name;
	
	/** The location's skills */
	private ArrayList skills;
	
	/** A list of items which appear in this location */
	private ArrayList items;
	
	/** A list of traits of this location */
	private ArrayList traits;
	
	/** A full length description of this location */
	private String description;
	/**
	 * A shorter text kept alongside description, and carried over by the copy constructor.
	 */
	private String summary;
	
	/** The asset path of this location's image */
	private String imagePath;
	
	/**
	 * Starts with empty lists. Name, description and summary stay null until set.
	 */
	public Location(){
		skills=new ArrayList();
		items=new ArrayList();
		traits=new ArrayList();
	}
	
	/**
	 * A convenience function from retrieving a skill
	 * @return
	 * 		The location's skill, or null if it was not found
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
	 * @return the items
	 */
	public ArrayList getItems() {
		return items;
	}
	
	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
	
	public String getSummary() {
		return summary;
	}

	public String getImagePath() {
		return imagePath;
	}

	/**
	 * @return the traits
	 */
	
	public ArrayList getTraits() {
		return traits;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	
	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Copy constructor. Skills are rebuilt from name and value, so editing the copy's skills
	 * leaves the original unchanged. Items and traits get new lists sharing the same elements.
	 */
	public Location(Location l) {
		name=l.name;
		description=l.description;
		summary=l.summary;
		imagePath=l.imagePath;
		skills=new ArrayList();
		Iterator i=l.skills.iterator();
		while (i.hasNext()) {
			Skill skill=(Skill)i.next();
			skills.add(new Skill(skill.getName(),skill.getValue()));
		}
		items=new ArrayList(l.getItems());
		traits=new ArrayList(l.getTraits());
	}
}
