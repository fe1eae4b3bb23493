/*
 * Plays the story through the activity: the menu, the first node and its two choices, saving and
 * continuing, recreation, the ending, credits, achievements kept across games, a cut-short numbers
 * file and the audio toggle. Each test launches a fresh activity and acts by clicking shown words.
 */
package nz.co.karmicshift.engine.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.Test;

import app.game.ui.SoundPlayer;
import game.core.GameSession;
import game.core.PlayLimit;
import storage.StateWriter;

public class StoryTest extends ScreenTest {

    @Test
    public void startShowsTheMenuWithoutContinue() {
        launch();
        assertTrue(texts().contains("NEW GAME"));
        // With no game saved yet, the menu offers no CONTINUE.
        assertFalse(texts().contains("CONTINUE"));
    }

    @Test
    public void newGameShowsTheFirstNode() {
        launch();
        click("NEW GAME");
        assertTrue(texts().contains("You wake on the floor of a cold cellar."));
        // The first node's effects are announced as texts: the key given and the sanity loss.
        assertTrue(texts().contains("brass key collected"));
        assertTrue(texts().contains("sanity has been decreased"));
        assertEquals("UNLOCK THE DOOR", choices().get(0).getText().toString());
        assertEquals("WAIT IN THE DARK", choices().get(1).getText().toString());
    }

    @Test
    public void aChoiceAddsTheNextStepAndSaves() {
        launch();
        click("NEW GAME");
        assertTrue(texts().contains("15 turns remaining."));
        click("UNLOCK THE DOOR");
        assertTrue(texts().contains("Unlock the door"));
        assertTrue(texts().contains("The key turns. A draught blows out your candle and you drop it."));
        assertTrue(texts().contains("knife collected"));
        // After the choice its button label is gone, while the choice text reappears in plain case
        // with the step it led to.
        assertFalse(texts().contains("UNLOCK THE DOOR"));
        assertTrue(texts().contains("14 turns remaining."));
        // A single choice writes all three files: the session, the limit and the numbers.
        for (String file : new String[] {GameSession.saveFileName, PlayLimit.stateFileName, StateWriter.numbersFileName}) {
            assertTrue(file, activity.getFileStreamPath(file).exists());
        }
    }

    @Test
    public void continueRestoresEveryStep() {
        launch();
        click("NEW GAME");
        click("WAIT IN THE DARK");
        // Relaunching builds a new activity, so everything shown after CONTINUE comes from the
        // saved files.
        launch();
        click("CONTINUE");
        assertTrue(texts().contains("You wake on the floor of a cold cellar."));
        assertTrue(texts().contains("Wait in the dark"));
        assertTrue(texts().contains("Minutes pass. Something scratches in the walls."));
        assertTrue(texts().contains("SLEEP UNTIL MORNING"));
        // The turn count is restored as well: one choice spent leaves 14.
        assertTrue(texts().contains("14 turns remaining."));
    }

    @Test
    public void recreationStartsAgainAtTheMenu() {
        launch();
        click("NEW GAME");
        click("WAIT IN THE DARK");
        // Recreating the activity lands on the menu, not the story, now with CONTINUE offered.
        activity = controller.recreate().get();
        idle();
        assertTrue(texts().contains("NEW GAME"));
        assertTrue(texts().contains("CONTINUE"));
    }

    @Test
    public void theEndReturnsToTheMenu() {
        launch();
        click("NEW GAME");
        click("WAIT IN THE DARK");
        click("SLEEP UNTIL MORNING");
        assertTrue(texts().contains("Daylight. You are free."));
        // The end leads back to the menu, and the finished game can still be continued.
        click("THE END");
        assertTrue(texts().contains("NEW GAME"));
        assertTrue(texts().contains("CONTINUE"));
    }

    @Test
    public void creditsShowTheAuthor() {
        launch();
        click("CREDITS");
        assertTrue(texts().contains(activity.getString(nz.co.karmicshift.echoes_of_cxcothl.R.string.author_name)));
    }

    @Test
    public void achievementsStayAcrossGames() {
        launch();
        click("NEW GAME");
        click("UNLOCK THE DOOR");
        // Back leaves the game for the menu, and the second game takes the other branch.
        activity.onBackPressed();
        idle();
        click("NEW GAME");
        click("WAIT IN THE DARK");
        activity.onBackPressed();
        idle();
        click("ACHIEVEMENTS");
        // Only the earned achievement shows its text; the other appears as question marks.
        assertTrue(texts().contains("Found a way out of the cellar"));
        assertTrue(texts().contains("???????????????????"));
        assertFalse(texts().contains("Defeated the giant rat"));
    }

    @Test
    public void achievementsOpenWhenTheUnlockFileIsCutShort() throws Exception {
        launch();
        // The count says two numbers, but only one follows.
        try (FileOutputStream out = activity.openFileOutput(StateWriter.numbersFileName, 0)) {
            out.write(new byte[] {2, 0, 0, 0, 1, 0, 0, 0});
        }
        click("ACHIEVEMENTS");
        // The achievements screen still opens despite the broken file, and back returns to the
        // menu.
        assertFalse(texts().contains("NEW GAME"));
        activity.onBackPressed();
        idle();
        assertTrue(texts().contains("NEW GAME"));
    }

    @Test
    public void audioButtonSwitchesTheMusic() throws Exception {
        launch();
        // The player lives in a private field, so reflection is used to read it.
        Field field = MainActivity.class.getDeclaredField("soundPlayer");
        field.setAccessible(true);
        SoundPlayer music = (SoundPlayer) field.get(activity);
        assertTrue(music.isPlaying());
        click("NEW GAME");
        click("AUDIO");
        assertFalse(music.isPlaying());
        // Pausing and resuming must not restart music that was switched off.
        controller.pause().resume();
        assertFalse(music.isPlaying());
        click("AUDIO");
        assertTrue(music.isPlaying());
    }
}
