package game.story;

import java.util.ArrayList;

/**
 * A node is a point in the story with a list of choices. Each branch points to the new next node.
 */
public class Node {
	
	/**
	 * An id which distinctly indcates this node.
	 */
	private int id;
	
	/*
	 * A list of all possible options that can brnach off from this node.
	 */
	private ArrayList choices = new ArrayList();

	/*
	 * A list of effects that are activated when the node is first trigered.
	 */
	private ArrayList effects = new ArrayList();
	
	public int getId() {
		return id;
	}
	
	/**
	 * Returns the live lists, so callers add effects and choices directly to this node.
	 */
	public ArrayList getEffects(){
		return effects;
	}
	public ArrayList getChoices(){
		return choices;
	}
	
	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}
	
}
