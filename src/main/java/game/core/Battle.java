/*
 * Runs one turn-based fight between the session's current hero and an enemy Location kept as
 * context. playerTurn is the entry point: the hero's attack either brings the enemy's Health skill
 * to zero and ends the fight, or is followed by enemyTurn, which may drop the hero to zero health.
 * Each turn adds a line to the battle's own log. endBattle marks the battle finished, adds a
 * success or fail roll message to the session's current state log and clears the session's battle
 * reference.
 */
package game.core;

import java.util.ArrayList;

import game.story.Location;
import game.story.Player;
import game.story.RollMessages;
import game.story.Skill;
import game.story.Weapon;

public class Battle {
	
	private Location context;
	private ArrayList log;
	private boolean finished;		
	
	public Battle(Location location) {
		
		this.log = new ArrayList();
		this.context = location;		
		
		this.log.add(new LogEntry(this.context.getSummary(), LogKind.INFO));
		this.finished = false;
	}

	private void enemyTurn(GameSession session) {
		
		Player current = session.getCurrentHero();
		Skill chance = this.context.getSkill("ChanceToHit");
		Skill min = this.context.getSkill("MinDamage");
		Skill max = this.context.getSkill("MaxDamage");
			
		if(session.roll(chance.getValue())) {
			
			String text = session.pickRandom(this.context.getItems());
			this.log.add(new LogEntry(text, LogKind.ENEMY_ACTION));
					
			// randomBetween excludes its upper bound, so with MinDamage 2 and MaxDamage 5 the
			// damage is 2, 3 or 4.
			int damage = session.randomBetween(min.getValue(), max.getValue());
					
			// Health is clamped at zero, so a large hit never stores a negative value.
			current.setHealth(Math.max(current.getHealth() - damage, 0));		
					
			if(current.getHealth() <= 0) {
				
				this.endBattle(false, session);
			}
		} else {
				
			String text = session.pickRandom(this.context.getTraits());
			this.log.add(new LogEntry(text, LogKind.ENEMY_ACTION));
		}
	}

	private void endBattle(boolean success, GameSession session) {

		String msg;
		
		this.finished = true;

		if(success) {
			
			// The message is keyed by the current stage and the enemy name, the same pair
			// GameState.hasLogEntry searches for.
			msg = RollMessages.formatRoll(session.getCurrentState().getStage(), this.context.getName(), "success");
			this.log.add(new LogEntry("The enemy has been defeated.", LogKind.INFO));
		} else {
			
			msg = RollMessages.formatRoll(session.getCurrentState().getStage(), this.context.getName(), "fail");
			this.log.add(new LogEntry("The enemy is victorious.", LogKind.INFO));
		}

		session.getCurrentState().getLog().add(msg);
		session.clearBattle();
	}

	public Location getContext() {
		return this.context;
	}

	public ArrayList getLog() {
		return this.log;
	}

	public boolean isFinished() {
		return this.finished;
	}

	public void playerTurn(GameSession session) {
		
		Player current = session.getCurrentHero();
		String weaponName = current.getWeaponName();
		Weapon weapon = session.getWorld().findWeapon(weaponName);
				
		// maxCarry, 50 and up from PERCEPTION, is the hero's percentage chance to hit as well.
		if(session.roll(current.getMaxCarry())) {
		
			String text = session.pickRandom(weapon.getPerks());
			this.log.add(new LogEntry(text, LogKind.PLAYER_ACTION));
			
			int damage = session.randomBetween(weapon.getMinDamage(), weapon.getMaxDamage());
			Skill health  = this.context.getSkill("Health");

			
			health.setValue(Math.max(health.getValue() - damage, 0));

			if(health.getValue() <= 0) {
				
				this.endBattle(true, session);
				
				// Returning here skips enemyTurn, so a defeated enemy gets no counterattack.
				return;
			}			
		} else {
				
			String text = session.pickRandom(weapon.getEffects());
			this.log.add(new LogEntry(text, LogKind.PLAYER_ACTION));
		}

		this.enemyTurn(session);
	}
}
