/*
 * Exercises story rules on a small GameState: each condition type with and without negation inside
 * a ConditionSet, effects that change the log, inventory, sanity and skill rolls, and GameSession
 * rolling back to an earlier step. The fixture hero has sanity 5, STRENGTH 3, a Brass Key and the
 * trait Brave, and the log holds door-open.
 */
package game.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import game.core.GameSession;
import game.core.GameState;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

public class RulesTest {

    private static GameState state() {
        Player hero = new Player();
        hero.setSanity(5);
        hero.getSkills().add(new Skill("STRENGTH", 3));
        hero.getInventory().add("Brass Key");
        hero.getTraits().add("Brave");
        // The 7 given here reappears in the skill-roll log entries, such as 7-STRENGTH-success.
        return new GameState(0, 7, hero, new ArrayList(Arrays.asList("door-open")));
    }

    // The plain condition gives expected, the negated one the opposite.
    private static void check(GameState state, Condition c, boolean expected) {
        ConditionSet set = new ConditionSet();
        set.getConditions().add(c);
        assertEquals(expected, set.isMet(state));
        // Negation is switched on for the object already in the set, so the second check sees it
        // without rebuilding the set.
        c.setNegated(true);
        assertEquals(!expected, set.isMet(state));
    }

    @Test
    public void conditionsAndNegation() {
        GameState s = state();
        // Fresh conditions are built on each pass because check leaves the one it receives
        // negated.
        for (boolean hit : new boolean[] {true, false}) {
            HasFlagCondition flag = new HasFlagCondition();
            // Mixed-case flag, item and trait names still match, while the partial flag door does
            // not match door-open.
            flag.setFlag(hit ? "DOOR-OPEN" : "door");
            check(s, flag, hit);
            HasItemCondition item = new HasItemCondition();
            item.setItem(hit ? "brass key" : "candle");
            check(s, item, hit);
            HasTraitCondition trait = new HasTraitCondition();
            trait.setTrait(hit ? "brave" : "coward");
            check(s, trait, hit);
            SanityRangeCondition sanity = new SanityRangeCondition();
            // The bounds are inclusive: sanity 5 lies in 5..5 but not in 6..10, and STRENGTH 3
            // lies in 3..3 but not in 1..2.
            sanity.setMinSanity(hit ? 5 : 6);
            sanity.setMaxSanity(hit ? 5 : 10);
            check(s, sanity, hit);
            SkillRangeCondition skill = new SkillRangeCondition();
            skill.setSkill("strength");
            skill.setMinValue(hit ? 3 : 1);
            skill.setMaxValue(hit ? 3 : 2);
            check(s, skill, hit);
        }
    }

    @Test
    public void effectsChangeTheState() {
        GameState s = state();
        Player hero = s.getHero();
        AddFlagEffect flag = new AddFlagEffect();
        flag.setFlag("lamp-lit");
        flag.apply(s);
        GiveItemEffect give = new GiveItemEffect();
        give.setItem("candle");
        give.apply(s);
        // The second give adds no second copy; after Candle is added by hand, removing candle
        // leaves just the hand-added Candle.
        give.apply(s);
        hero.getInventory().add("Candle");
        RemoveItemEffect remove = new RemoveItemEffect();
        remove.setItem("candle");
        remove.apply(s);
        assertEquals(Arrays.asList("door-open", "lamp-lit"), s.getLog());
        assertEquals(Arrays.asList("Brass Key", "Candle"), hero.getInventory());

        ChangeSanityEffect sanity = new ChangeSanityEffect();
        sanity.setAmount(99);
        sanity.apply(s);
        // Sanity is held to 0..10, so +99 stops at 10 and -99 stops at 0.
        assertEquals(10, hero.getSanity());
        sanity.setAmount(-99);
        sanity.apply(s);
        assertEquals(0, hero.getSanity());

        // a roll succeeds below the skill value out of 0..5
        SkillRollEffect roll = new SkillRollEffect();
        roll.setSkill("STRENGTH");
        // With value 6 every roll is below it and with 0 none is, so the outcome is fixed despite
        // the random roll.
        hero.getSkill("STRENGTH").setValue(6);
        roll.apply(s);
        hero.getSkill("STRENGTH").setValue(0);
        roll.apply(s);
        assertEquals(Arrays.asList("door-open", "lamp-lit", "7-STRENGTH-success", "7-STRENGTH-fail"),
                s.getLog());
    }

    @Test
    public void rollBackKeepsStatesUpToStep() {
        GameData world = new GameData();
        // Three nodes, ids 0 to 2, each giving an item named after its id.
        for (int id = 0; id < 3; id++) {
            Node node = new Node();
            node.setId(id);
            GiveItemEffect give = new GiveItemEffect();
            give.setItem("item" + id);
            node.getEffects().add(give);
            world.getNodes().add(node);
        }
        GameSession session = new GameSession();
        session.setWorld(world);
        session.setHero(new Player());
        // restart collects item0 and the two advances add item1 and item2, one state per step.
        session.restart();
        session.advance(1);
        session.advance(2);

        session.rollBack(1);
        assertEquals(2, session.getStates().size());
        assertEquals(1, session.getCurrentState().getStage());
        Player current = session.getCurrentHero();
        // After the rollback the session hero holds step 1's inventory and is a separate object
        // from the current hero, so adding extra to the current hero leaves it at two items.
        assertNotSame(current, session.getHero());
        assertEquals(Arrays.asList("item0", "item1"), session.getHero().getInventory());
        current.getInventory().add("extra");
        assertEquals(2, session.getHero().getInventory().size());
    }
}
