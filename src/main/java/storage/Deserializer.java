package storage;

import java.io.IOException;

import game.core.GameSession;
import game.core.GameState;
import game.core.PlayLimit;
import game.story.Player;
import game.story.Skill;

/**
 * Reads what Serializer wrote, in its layout. The story is not part of a save: the caller sets
 * the world of a read session.
 */
public class Deserializer {
	private InputSource source;

	public Deserializer(InputSource source) {
		this.source = source;
	}

	private Player readPlayer() throws IOException {
		Player hero = new Player();

		hero.setHealth(source.readInt());
		hero.setMaxHealth(source.readInt());
		hero.setMaxCarry(source.readInt());
		hero.setSanity(source.readInt());
		hero.setWeaponName(source.readString());
		for(int i = source.readInt(); i > 0; i--) {
			hero.getSkills().add(new Skill(source.readString(), source.readInt()));
		}
		hero.getTraits().addAll(GameDataReader.readStrings(source));
		hero.getInventory().addAll(GameDataReader.readStrings(source));
		return hero;
	}

	/**
	 * Each state takes its index from its position, as GameSession gives it.
	 */
	public GameSession readSession() throws IOException {
		GameSession session = new GameSession();

		session.setHero(readPlayer());
		int count = source.readInt();
		for(int index = 0; index < count; index++) {
			int stage = source.readInt();
			int selected = source.readInt();
			GameState state = new GameState(index, stage, readPlayer(), GameDataReader.readStrings(source));

			state.setSelected(selected);
			session.getStates().add(state);
		}
		return session;
	}

	public PlayLimit readLimit() throws IOException {
		PlayLimit limit = new PlayLimit();

		limit.setAttempts(source.readInt());
		limit.setResetTime(source.readLong());
		return limit;
	}
}
