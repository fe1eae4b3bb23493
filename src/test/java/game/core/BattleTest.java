/*
 * Each battle test sets up a location whose skills make every hit and every damage roll certain,
 * runs one player turn, and then checks the battle log, both health values, the session's state
 * log and whether the battle has ended. The last test checks how Player.use clamps consumable
 * stats and equips a weapon by name.
 */
package game.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.story.*;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

public class BattleTest {

    /**
     * fight sets this so that each test can inspect the session of the latest battle.
     */
    private GameSession session;

    // roll(0) never hits and roll(100) always does; damage 6..7 is always 6.
    private Battle fight(boolean heroHits, boolean enemyHits, int enemyHealth, int heroHealth) {
        GameData world = new GameData();
        // The version is the id of the first node, here node 4; the outcome entry 4-Rat-success
        // checked below begins with that id.
        world.setVersion(4);
        Weapon fists = new Weapon();
        fists.setName("fists");
        fists.setMinDamage(6);
        fists.setMaxDamage(7);
        // The perk is the hero's hit text and the effect is the miss text, as the expected entries
        // punch and whiff show.
        fists.getPerks().add("punch");
        fists.getEffects().add("whiff");
        world.getWeapons().add(fists);
        Node node = new Node();
        node.setId(4);
        world.getNodes().add(node);
        Location rat = new Location();
        rat.setName("Rat");
        rat.setSummary("A rat.");
        rat.getSkills().addAll(Arrays.asList(new Skill("Health", enemyHealth),
                new Skill("ChanceToHit", enemyHits ? 100 : 0),
                new Skill("MinDamage", 6), new Skill("MaxDamage", 7)));
        // The item is the enemy's hit text and the trait is its miss text, as bite and snap show
        // in the logs.
        rat.getItems().add("bite");
        rat.getTraits().add("snap");

        Player hero = new Player();
        // maxCarry serves as the hero's hit chance here: 100 gives punch and 0 gives whiff.
        hero.setMaxCarry(heroHits ? 100 : 0);
        hero.setMaxHealth(20);
        hero.setHealth(heroHealth);
        session = new GameSession();
        session.setWorld(world);
        session.setHero(hero);
        session.restart();
        session.startBattle(rat);
        Battle battle = session.getBattle();
        battle.playerTurn(session);
        return battle;
    }

    private static void assertLog(Battle battle, String... texts) {
        ArrayList log = battle.getLog();
        assertEquals(texts.length, log.size());
        for (int i = 0; i < texts.length; i++) {
            assertEquals(texts[i], ((LogEntry) log.get(i)).getText());
        }
    }

    @Test
    public void exchangesOfBlows() {
        Battle battle = fight(true, true, 10, 20);
        assertLog(battle, "A rat.", "punch", "bite");
        assertEquals(LogKind.ENEMY_ACTION, ((LogEntry) battle.getLog().get(2)).getKind());
        // Enemy health 10 minus 6 is 4, and hero health 20 minus 6 is 14; neither reaches 0, so
        // the session keeps the battle.
        assertEquals(4, battle.getContext().getSkill("Health").getValue());
        assertEquals(14, session.getCurrentHero().getHealth());
        assertFalse(battle.isFinished());
        assertSame(battle, session.getBattle());

        battle = fight(false, false, 10, 20);
        // When both sides miss, no health changes.
        assertLog(battle, "A rat.", "whiff", "snap");
        assertEquals(10, battle.getContext().getSkill("Health").getValue());
        assertEquals(20, session.getCurrentHero().getHealth());
    }

    @Test
    public void battleEnds() {
        Battle battle = fight(true, true, 6, 20);
        assertTrue(battle.isFinished());
        // The hero's 6 damage takes enemy health 6 to 0, so the enemy strikes no blow back and the
        // hero keeps 20.
        assertLog(battle, "A rat.", "punch", "The enemy has been defeated.");
        assertEquals(20, session.getCurrentHero().getHealth());
        assertTrue(session.getCurrentState().getLog().contains("4-Rat-success"));
        assertNull(session.getBattle());

        battle = fight(false, true, 6, 5);
        assertTrue(battle.isFinished());
        // The hero misses, the enemy's 6 damage takes hero health 5 to 0 rather than below it, and
        // the session's battle is cleared.
        assertLog(battle, "A rat.", "whiff", "bite", "The enemy is victorious.");
        assertEquals(0, session.getCurrentHero().getHealth());
        assertTrue(session.getCurrentState().getLog().contains("4-Rat-fail"));
        assertNull(session.getBattle());
    }

    @Test
    public void useClampsAndEquips() {
        GameData data = new GameData();
        Weapon knife = new Weapon();
        knife.setName("knife");
        data.getWeapons().add(knife);
        Consumable potion = new Consumable();
        potion.setName("potion");
        data.getConsumables().add(potion);
        Player hero = new Player();
        hero.getSkills().add(new Skill("STRENGTH", 3));
        hero.setMaxHealth(10);
        hero.setHealth(5);
        hero.getInventory().addAll(Arrays.asList("potion", "knife", "potion"));

        String[] stats = {"health", "sanity", "STRENGTH"};
        // The rows are health, sanity and STRENGTH, and the columns are the results after +99 and
        // after -99: health goes to 10 then 0, sanity to 10 then 0, and STRENGTH from 3 to 5 then
        // 1.
        int[][] expected = {{10, 0}, {10, 0}, {5, 1}};
        for (int i = 0; i < stats.length; i++) {
            potion.setStat(stats[i]);
            for (int j = 0; j < 2; j++) {
                potion.setAmount(j == 0 ? 99 : -99);
                hero.use("potion", data);
                int value = i == 0 ? hero.getHealth()
                        : i == 1 ? hero.getSanity() : hero.getSkill("STRENGTH").getValue();
                assertEquals(stats[i], expected[i][j], value);
            }
        }
        // By now both potions are gone and the knife is still held.
        assertEquals(Arrays.asList("knife"), hero.getInventory());

        // The weapon is found by its name regardless of case; equipping it sets the weapon name
        // and leaves the knife in the inventory.
        hero.use("KNIFE", data);
        assertEquals("knife", hero.getWeaponName());
        assertEquals(Arrays.asList("knife"), hero.getInventory());
    }
}
