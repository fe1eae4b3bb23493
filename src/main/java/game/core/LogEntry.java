/*
 * One battle-log line: its text plus the LogKind marking it as info, player action or enemy
 * action.
 */
package game.core;

/**
 * Wpis do dziennika rozgrywki
 * 
 *
 */
public class LogEntry {
	private String text;
	private LogKind kind;
	
	public LogEntry(String text, LogKind kind) {
		
		this.text = text;
		this.kind = kind;
	}
	
	public LogKind getKind() {
		return this.kind;
	}
	public String getText() {
		return this.text;
	}
}
