package game.core;

/**
 * Rodzaj wpisu w dzienniku rozgrywki.
 * 
 */
public enum LogKind {

	/**
	 * Marks narration such as the opening summary and the battle outcome.
	 */
	INFO,
	PLAYER_ACTION,
	ENEMY_ACTION
}
