/*
 * Reads the bundled story.bin with GameDataReader and checks what it holds: node 1's effects and
 * choices with their conditions, the Rat location's image, stats and lines, and the achievements.
 * The static story and session helpers are also used by SaveTest. A stream that returns one byte
 * per read checks that the reader keeps reading until each value is complete.
 */
package storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.game.ui.LittleEndianReader;
import game.core.GameSession;
import game.core.GameState;
import game.story.*;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.util.Arrays;
import org.junit.Test;

public class GameDataReaderTest {

    static GameData story() throws Exception {
        // The path is relative to the working directory, so the tests must run from the directory
        // that holds src.
        try (FileInputStream in = new FileInputStream("src/main/assets/story.bin")) {
            return new GameDataReader(new LittleEndianReader(in)).read();
        }
    }

    // A session on the story, restarted and advanced to node 2.
    static GameSession session(GameData data) {
        Player hero = new Player();
        // The hero gets a Skill built from each skill definition before deriveStats runs.
        for (Object s : data.getSkillDefs()) {
            hero.getSkills().add(new Skill((Skill) s));
        }
        hero.deriveStats();
        GameSession session = new GameSession();
        session.setWorld(data);
        session.setHero(hero);
        session.restart();
        // restart opens the first node and advance(2) follows the door choice, leaving two states.
        session.advance(2);
        return session;
    }

    @Test
    public void readsNodesLocationsAndAchievements() throws Exception {
        GameData data = story();
        assertEquals(1, data.getVersion());
        Node node = data.findNode(1);
        Object[] effects = node.getEffects().toArray();
        assertEquals(5, effects.length);
        assertEquals("You wake on the floor of a cold cellar.", ((TextEffect) effects[0]).getText());
        // The HintEffect carries an image path as its text.
        assertEquals("images/cellar.png", ((HintEffect) effects[1]).getText());
        assertEquals("candle", ((GiveItemEffect) effects[3]).getItem());
        assertEquals(-2, ((ChangeSanityEffect) effects[4]).getAmount());

        Choice unlock = (Choice) node.getChoices().get(0);
        Choice wait = (Choice) node.getChoices().get(1);
        assertEquals("Unlock the door", unlock.getText());
        assertEquals(2, unlock.getNextId());
        HasItemCondition item = (HasItemCondition) unlock.getConditions().getConditions().get(0);
        assertEquals("brass key", item.getItem());
        // Unlocking needs the brass key, while waiting needs the trait brave to be absent, through
        // a negated condition.
        assertFalse(item.isNegated());
        assertEquals(3, wait.getNextId());
        HasTraitCondition trait = (HasTraitCondition) wait.getConditions().getConditions().get(0);
        assertEquals("brave", trait.getTrait());
        assertTrue(trait.isNegated());

        Location rat = data.findLocation("Rat");
        assertEquals("images/rat.png", rat.getImagePath());
        // The location's combat stats are stored as named skills, and its items and traits lists
        // hold lines of text.
        assertEquals(6, rat.getSkill("Health").getValue());
        assertEquals(40, rat.getSkill("ChanceToHit").getValue());
        assertEquals(1, rat.getSkill("MinDamage").getValue());
        assertEquals(3, rat.getSkill("MaxDamage").getValue());
        assertEquals(Arrays.asList("The rat bites your leg."), rat.getItems());
        assertEquals(Arrays.asList("The rat snaps at nothing."), rat.getTraits());

        Achievement second = (Achievement) data.getAchievements().get(1);
        assertEquals(2, data.getAchievements().size());
        assertEquals(2, second.getId());
        assertEquals("Defeated the giant rat", second.getText());
    }

    @Test
    public void advanceAppliesTheNodeEffects() throws Exception {
        GameSession session = session(story());
        GameState state = session.getCurrentState();
        assertEquals(2, state.getStage());
        // The candle from node 1 is no longer held at node 2, while the knife, bandage, tonic and
        // elixir have been added.
        assertEquals(Arrays.asList("brass key", "knife", "bandage", "tonic", "elixir"),
                state.getHero().getInventory());
        assertTrue(state.getLog().contains("door-open"));
        // The perception roll is random, so either outcome, tagged with stage 2, is accepted.
        assertTrue(state.getLog().toString(), state.getLog().contains("2-PERCEPTION-success")
                || state.getLog().contains("2-PERCEPTION-fail"));
        // Reaching node 2 records the number 1 in the session's numbers.
        assertEquals(Arrays.asList(1), session.getNumbers().getItems());
    }

    @Test
    public void readsAStreamThatGivesOneByteAtATime() throws Exception {
        try (FilterInputStream in = new FilterInputStream(new FileInputStream("src/main/assets/story.bin")) {
            @Override
            public int read(byte[] bytes, int offset, int length) throws IOException {
                // Capping every bulk read at one byte means a reader expecting full reads would
                // come up short.
                return super.read(bytes, offset, Math.min(length, 1));
            }
        }) {
            GameData data = new GameDataReader(new LittleEndianReader(in)).read();
            assertEquals("Defeated the giant rat", ((Achievement) data.getAchievements().get(1)).getText());
        }
    }
}
