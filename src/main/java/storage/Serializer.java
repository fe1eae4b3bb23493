package storage;

import java.io.IOException;
import java.util.ArrayList;

import game.core.GameSession;
import game.core.GameState;
import game.core.PlayLimit;
import game.story.Player;
import game.story.Skill;

/**
 * Writes a session or a play limit to a sink and closes it. Deserializer reads them back.
 * A session: the hero, then the count of states and each state's stage, selected choice, hero and
 * log strings. A hero: health, maxHealth, maxCarry, sanity, weapon name, then skills (name and
 * value), traits and inventory, each list after its count. A limit: attempts and reset time.
 */
public class Serializer {
	private OutputSink sink;

	public Serializer(OutputSink sink) {
		this.sink = sink;
	}

	private void writeStrings(ArrayList strings) throws IOException {
		sink.writeInt(strings.size());
		for(Object value : strings) {
			sink.writeString((String) value);
		}
	}

	private void writePlayer(Player hero) throws IOException {
		sink.writeInt(hero.getHealth());
		sink.writeInt(hero.getMaxHealth());
		sink.writeInt(hero.getMaxCarry());
		sink.writeInt(hero.getSanity());
		sink.writeString(hero.getWeaponName());
		sink.writeInt(hero.getSkills().size());
		for(Object value : hero.getSkills()) {
			Skill skill = (Skill) value;
			sink.writeString(skill.getName());
			sink.writeInt(skill.getValue());
		}
		writeStrings(hero.getTraits());
		writeStrings(hero.getInventory());
	}

	public void writeSession(GameSession session) throws IOException {
		writePlayer(session.getHero());
		sink.writeInt(session.getStates().size());
		for(Object value : session.getStates()) {
			GameState state = (GameState) value;
			sink.writeInt(state.getStage());
			sink.writeInt(state.getSelected());
			writePlayer(state.getHero());
			writeStrings(state.getLog());
		}
		sink.close();
	}

	/**
	 * Premium is not written: it comes only from the billing service.
	 */
	public void writeLimit(PlayLimit limit) throws IOException {
		sink.writeInt(limit.getAttempts());
		sink.writeLong(limit.getResetTime());
		sink.close();
	}
}
