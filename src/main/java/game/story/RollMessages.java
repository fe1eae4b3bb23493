/*
 * Builds roll log entries, e.g. stage 2, name LUCK, msg fail gives 2-LUCK-fail.
 */
package game.story;

public abstract class RollMessages {
	public static String formatRoll(int stage, String name, String msg) {
		return formatRollPrefix(stage, name)+msg;
	}
	
	public static String formatRollPrefix(int stage, String name) {
		return stage+"-"+name+"-";
	}
}
