package nz.co.karmicshift.engine.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StoryTest extends ScreenTest {

    @Test
    public void startShowsTheMenuWithoutContinue() {
        launch();
        assertTrue(texts().contains("NEW GAME"));
        assertFalse(texts().contains("CONTINUE"));
    }

    @Test
    public void newGameShowsTheFirstNode() {
        launch();
        click("NEW GAME");
        assertTrue(texts().toString(), texts().contains("You wake on the floor of a cold cellar."));
        assertTrue(texts().contains("brass key collected"));
        assertTrue(texts().contains("sanity has been decreased"));
        assertEquals(2, choices().size());
        assertEquals("UNLOCK THE DOOR", choices().get(0).getText().toString());
    }
}
