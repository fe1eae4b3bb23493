package storage;

import java.io.IOException;
import java.util.ArrayList;

import game.story.Achievement;
import game.story.AddFlagEffect;
import game.story.BonusEffect;
import game.story.ChangeSanityEffect;
import game.story.Choice;
import game.story.Condition;
import game.story.ConditionSet;
import game.story.Consumable;
import game.story.Effect;
import game.story.GameData;
import game.story.GiveItemEffect;
import game.story.HasFlagCondition;
import game.story.HasItemCondition;
import game.story.HasTraitCondition;
import game.story.HintEffect;
import game.story.Location;
import game.story.Node;
import game.story.NoteEffect;
import game.story.RemoveItemEffect;
import game.story.SanityRangeCondition;
import game.story.Skill;
import game.story.SkillRangeCondition;
import game.story.SkillRollEffect;
import game.story.TextEffect;
import game.story.Weapon;

/**
 * Reads the story (story.bin) into a GameData. Every list is an int count followed by its
 * elements, and a string is as InputSource reads it. In order:
 * <ul>
 * <li>version (int), the id of the first node;</li>
 * <li>skill definitions: name, value;</li>
 * <li>achievements: id, text;</li>
 * <li>weapons: name, min damage, max damage, perks (strings), effects (strings);</li>
 * <li>consumables: name, stat, amount, description;</li>
 * <li>locations: name, description, summary, image path, skills (name, value), items (strings),
 * traits (strings);</li>
 * <li>nodes: id, effects, choices (text, next id, conditions).</li>
 * </ul>
 * An effect is a tag, its value and its conditions: 1 text, 2 hint, 3 note, 4 add flag, 5 give
 * item, 6 remove item, 8 skill roll (a string each); 7 change sanity, 9 bonus (an int each).
 * A condition is a tag, the negated flag (boolean) and its values: 1 has flag, 2 has item, 3 has
 * trait (a string each); 4 sanity range (min, max); 5 skill range (skill, min, max).
 */
public class GameDataReader {
	private InputSource source;

	public GameDataReader(InputSource source) {
		this.source = source;
	}

	/**
	 * A count, then that many strings; Deserializer reads its lists of strings so too.
	 */
	static ArrayList readStrings(InputSource source) throws IOException {
		ArrayList strings = new ArrayList();

		for(int i = source.readInt(); i > 0; i--) {
			strings.add(source.readString());
		}
		return strings;
	}

	private ArrayList readSkills() throws IOException {
		ArrayList skills = new ArrayList();

		for(int i = source.readInt(); i > 0; i--) {
			skills.add(new Skill(source.readString(), source.readInt()));
		}
		return skills;
	}

	private ConditionSet readConditions() throws IOException {
		ConditionSet conditions = new ConditionSet();

		for(int i = source.readInt(); i > 0; i--) {
			int tag = source.readInt();
			boolean negated = source.readBoolean();
			Condition condition;

			if(tag == 1) {
				HasFlagCondition flag = new HasFlagCondition();
				flag.setFlag(source.readString());
				condition = flag;
			} else if(tag == 2) {
				HasItemCondition item = new HasItemCondition();
				item.setItem(source.readString());
				condition = item;
			} else if(tag == 3) {
				HasTraitCondition trait = new HasTraitCondition();
				trait.setTrait(source.readString());
				condition = trait;
			} else if(tag == 4) {
				SanityRangeCondition sanity = new SanityRangeCondition();
				sanity.setMinSanity(source.readInt());
				sanity.setMaxSanity(source.readInt());
				condition = sanity;
			} else if(tag == 5) {
				SkillRangeCondition skill = new SkillRangeCondition();
				skill.setSkill(source.readString());
				skill.setMinValue(source.readInt());
				skill.setMaxValue(source.readInt());
				condition = skill;
			} else {
				throw new IOException("Unknown condition " + tag);
			}
			condition.setNegated(negated);
			conditions.getConditions().add(condition);
		}
		return conditions;
	}

	private Effect readEffect() throws IOException {
		int tag = source.readInt();
		Effect effect;

		if(tag == 1) {
			TextEffect text = new TextEffect();
			text.setText(source.readString());
			effect = text;
		} else if(tag == 2) {
			HintEffect hint = new HintEffect();
			hint.setText(source.readString());
			effect = hint;
		} else if(tag == 3) {
			NoteEffect note = new NoteEffect();
			note.setText(source.readString());
			effect = note;
		} else if(tag == 4) {
			AddFlagEffect flag = new AddFlagEffect();
			flag.setFlag(source.readString());
			effect = flag;
		} else if(tag == 5) {
			GiveItemEffect give = new GiveItemEffect();
			give.setItem(source.readString());
			effect = give;
		} else if(tag == 6) {
			RemoveItemEffect remove = new RemoveItemEffect();
			remove.setItem(source.readString());
			effect = remove;
		} else if(tag == 7) {
			ChangeSanityEffect sanity = new ChangeSanityEffect();
			sanity.setAmount(source.readInt());
			effect = sanity;
		} else if(tag == 8) {
			SkillRollEffect roll = new SkillRollEffect();
			roll.setSkill(source.readString());
			effect = roll;
		} else if(tag == 9) {
			BonusEffect bonus = new BonusEffect();
			bonus.setBonus(source.readInt());
			effect = bonus;
		} else {
			throw new IOException("Unknown effect " + tag);
		}
		effect.setConditions(readConditions());
		return effect;
	}

	public GameData read() throws IOException {
		GameData data = new GameData();

		data.setVersion(source.readInt());
		data.getSkillDefs().addAll(readSkills());
		for(int i = source.readInt(); i > 0; i--) {
			data.getAchievements().add(new Achievement(source.readInt(), source.readString()));
		}
		for(int i = source.readInt(); i > 0; i--) {
			Weapon weapon = new Weapon();
			weapon.setName(source.readString());
			weapon.setMinDamage(source.readInt());
			weapon.setMaxDamage(source.readInt());
			weapon.getPerks().addAll(readStrings(source));
			weapon.getEffects().addAll(readStrings(source));
			data.getWeapons().add(weapon);
		}
		for(int i = source.readInt(); i > 0; i--) {
			Consumable consumable = new Consumable();
			consumable.setName(source.readString());
			consumable.setStat(source.readString());
			consumable.setAmount(source.readInt());
			consumable.setDescription(source.readString());
			data.getConsumables().add(consumable);
		}
		for(int i = source.readInt(); i > 0; i--) {
			Location location = new Location();
			location.setName(source.readString());
			location.setDescription(source.readString());
			location.setSummary(source.readString());
			location.setImagePath(source.readString());
			location.getSkills().addAll(readSkills());
			location.getItems().addAll(readStrings(source));
			location.getTraits().addAll(readStrings(source));
			data.getLocations().add(location);
		}
		for(int i = source.readInt(); i > 0; i--) {
			Node node = new Node();
			node.setId(source.readInt());
			for(int j = source.readInt(); j > 0; j--) {
				node.getEffects().add(readEffect());
			}
			for(int j = source.readInt(); j > 0; j--) {
				Choice choice = new Choice();
				choice.setText(source.readString());
				choice.setNextId(source.readInt());
				choice.setConditions(readConditions());
				node.getChoices().add(choice);
			}
			data.getNodes().add(node);
		}
		return data;
	}
}
