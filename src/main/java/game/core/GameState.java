package game.core;

import java.util.ArrayList;

import game.story.Player;
import game.story.RollMessages;

/**
 * A snapshot of one step. The constructor makes its own Player and log list from the arguments,
 * while getLog hands out the stored list itself.
 */
public class GameState {
	private int index;
	private int stage;
	private Player hero;
	private ArrayList log;
	private int selected;

	public GameState(int index, int stage, Player hero, ArrayList log) {		
		// -1 means no choice has been made yet, and hasSelection relies on it.
		this.selected = -1;
		this.index = index;		
		this.stage = stage;		
		this.hero = new Player(hero);		
		this.log = new ArrayList(log);				
	}

	public Player getHero() {
		return this.hero;
	}

    /**
     * Zwraca aktualny etap.
     * 
     * @return Aktualny etap.
     */	
	public int getStage() {
		return this.stage;
	}

    /**
     * Zwraca aktualny krok rozgrywki..
     * 
     * @return Krok rozgrywki.
     */	
	public int getIndex() {
		return this.index;
	}

    /**
     * Zwraca numer ostaniego wyboru.
     * 
     * @return Wybrana opcja.
     */	
	public int getSelected() {
		return this.selected;
	}

    /**
     * Zwraca wszystkie wpisy dziennika.
     * 
     * @return Stan dziennika.
     */	
	public ArrayList getLog() {
		return this.log;
	}

	/**
	 * Matches a case-insensitive prefix built from stage and name. Every log entry must be a
	 * String.
	 */
	public boolean hasLogEntry(int stage, String name) {	
		String prefix = RollMessages.formatRollPrefix(stage, name);
		
		for (Object entry : this.log) {		
			String msg = (String) entry;			
			
			if(msg.toLowerCase().startsWith(prefix.toLowerCase())) {
				return true;
			}
		}

		return false;
	}

	public boolean hasSelection() {
		return this.selected != -1;
	}

    /**
     * Zapisuje informację o wybranym wariancie.
     * 
     * @param index Indeks wybranego wariantu.
     */
	public void setSelected(int index) {
		this.selected = index;
	}
}
