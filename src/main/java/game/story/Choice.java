package game.story;

/**
 * One option within a node. Selecting it leads to the node with nextId. The conditions stay null
 * until set.
 */
public class Choice {
	
	/**
	 * This is the text which is displayed for this choice.
	 */
	private String text;
	
	/**
	 * This is the id of the next node to travel to if this choice is selected by the player
	 */
	private int nextId;
	
	/**
	 * This is the set of conditions which must be met in order for this choice to be available.
	 */
	private ConditionSet conditions;
	
	/**
	 * @return the text
	 */
	public String getText() {
		return text;
	}

	/**
	 * @return the nextId
	 */
	public int getNextId() {
		return nextId;
	}
	
	/**
	 * @return the conditions
	 */
	public ConditionSet getConditions() {
		return conditions;
	}
	
	/**
	 * @param text the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * @param nextId the nextId to set
	 */
	public void setNextId(int nextId) {
		this.nextId = nextId;
	}

	/**
	 * @param conditions the conditions to set
	 */
	public void setConditions(ConditionSet conditions) {
		this.conditions = conditions;
	}
}
