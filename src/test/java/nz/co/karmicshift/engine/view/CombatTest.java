/*
 * Drives the fight against the rat through the activity: the enemy step, the combat screen,
 * attacking until one side falls, and the status and use-item screens. Every test starts from
 * toFight, which opens a new game, unlocks the door and takes the first choice.
 */
package nz.co.karmicshift.engine.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;

import game.story.Player;
import nz.co.karmicshift.echoes_of_cxcothl.R;

public class CombatTest extends ScreenTest {

    /** New game, through the door and down the corridor to the rat. */
    private void toFight() {
        launch();
        click("NEW GAME");
        click("UNLOCK THE DOOR");
        choose(0);
        assertTrue(texts().contains("Red eyes shine in the corridor."));
    }

    private Player hero() {
        // Reads the hero of the current game state, so checks see the values left by combat and
        // items.
        return activity.getGameSession().getCurrentHero();
    }

    @Test
    public void anEnemyStepShowsFight() {
        toFight();
        // An enemy step offers a single choice, FIGHT!.
        assertEquals(1, choices().size());
        assertEquals("FIGHT!", choices().get(0).getText().toString());
    }

    @Test
    public void combatShowsTheEnemy() {
        toFight();
        click("FIGHT!");
        assertNotNull(((ImageView) activity.findViewById(R.id.combat_intro_image)).getDrawable());
        assertTrue(texts().contains("Rat health: 6"));
        assertTrue(texts().contains("A giant rat blocks the corridor."));
    }

    @Test
    public void theLogStaysAfterStatus() {
        toFight();
        click("FIGHT!");
        click("ATTACK");
        List<String> shown = texts();
        assertTrue(shown.contains("A giant rat blocks the corridor."));
        click("STATUS");
        // Back leaves the status screen, and the combat texts shown before must return unchanged
        // and in the same order.
        activity.onBackPressed();
        idle();
        assertEquals(shown, texts());
    }

    @Test
    public void attacksRunUntilOneSideFalls() {
        toFight();
        click("FIGHT!");
        // The 500-turn cap keeps the loop finite; it stops as soon as ATTACK is no longer shown.
        for (int turn = 0; turn < 500 && texts().contains("ATTACK"); turn++) {
            click("ATTACK");
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.combat_done_buttons_layout).getVisibility());
        boolean won = texts().contains("The enemy has been defeated.");
        assertTrue(won || texts().contains("The enemy is victorious."));
        // A win must agree with the hero's health still being above zero.
        assertEquals(won, hero().getHealth() > 0);
        click("DONE");
        assertEquals(1, choices().size());
        // The single choice after DONE depends on the result: STEP OVER THE RAT after a win, CRAWL
        // BACK TO THE CELLAR after a loss.
        assertEquals(won ? "STEP OVER THE RAT" : "CRAWL BACK TO THE CELLAR", choices().get(0).getText().toString());
    }

    @Test
    public void statusShowsTheCharacter() {
        toFight();
        click("FIGHT!");
        click("STATUS");
        // Each label and value must appear as a whole text of its own, since contains compares
        // full strings.
        for (String text : new String[] {"STATUS:", "sanity", "8 / 10", "ATTRIBUTES:", "strength", "3", "SKILLS:", "INVENTORY:", "brass key", "knife"}) {
            assertTrue(text, texts().contains(text));
        }
    }

    @Test
    public void useItemConsumesOrEquips() {
        toFight();
        click("FIGHT!");
        click("STATUS");
        click("USE ITEM");
        ListView list = activity.findViewById(R.id.use_item_list);
        // Robolectric creates list rows only on populateItems, so their texts are not found before
        // this.
        shadowOf(list).populateItems();
        assertFalse(texts().contains("BRASS KEY"));
        assertTrue(texts().contains("KNIFE"));
        assertTrue(texts().contains("3 sanity"));
        // The row position is taken as half the index of TONIC among the shown texts, which
        // assumes two texts per row and none ahead of the list.
        assertTrue(shadowOf(list).performItemClick(texts().indexOf("TONIC") / 2));
        idle();
        // The tonic brings sanity from 8 to 10 and leaves the inventory.
        assertEquals(10, hero().getSanity());
        assertFalse(hero().getInventory().contains("tonic"));

        click("USE ITEM");
        list = activity.findViewById(R.id.use_item_list);
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(texts().indexOf("KNIFE") / 2);
        idle();
        // The knife is equipped as the weapon rather than used up, so it stays in the inventory.
        assertEquals("knife", hero().getWeaponName());
        assertTrue(hero().getInventory().contains("knife"));
    }
}
