/*
 * Round-trips game data through the app's storage: a session advanced to node 2 is saved and
 * loaded and compared state by state, then a PlayLimit is saved and loaded. It also checks that a
 * missing numbers file reads as empty and pins the byte layout of the little-endian writer and
 * reader.
 */
package storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.game.ui.LittleEndianReader;
import app.game.ui.LittleEndianWriter;
import app.game.ui.StorageAccess;
import game.core.GameSession;
import game.core.GameState;
import game.core.PlayLimit;
import game.story.Player;
import game.story.Skill;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {

    /**
     * Backed by the Robolectric application, so each save and load in a test uses the same files.
     */
    private final StorageAccess store = new StorageAccess(RuntimeEnvironment.getApplication());

    @Test
    public void sessionAndLimitRoundTrip() throws Exception {
        GameSession session = GameDataReaderTest.session(GameDataReaderTest.story());
        // The weapon is set only on the current hero and must come back on the loaded current
        // hero.
        session.getCurrentHero().setWeaponName("knife");
        session.save(store);
        GameSession loaded = GameSession.load(store);

        assertEquals(2, loaded.getStates().size());
        for (int i = 0; i < 2; i++) {
            GameState a = (GameState) session.getStates().get(i);
            GameState b = (GameState) loaded.getStates().get(i);
            // Loaded states carry their position in the list as their index.
            assertEquals(i, b.getIndex());
            assertEquals(a.getStage(), b.getStage());
            assertEquals(a.getSelected(), b.getSelected());
            assertEquals(a.getLog(), b.getLog());
            Player p = a.getHero();
            Player q = b.getHero();
            assertEquals(p.getInventory(), q.getInventory());
            assertEquals(p.getSanity(), q.getSanity());
            assertEquals(p.getHealth(), q.getHealth());
            assertEquals(p.getWeaponName(), q.getWeaponName());
            for (Object s : p.getSkills()) {
                Skill skill = (Skill) s;
                assertEquals(skill.getValue(), q.getSkill(skill.getName()).getValue());
            }
        }
        // The first state records selection 2, the step to node 2, while the last state has no
        // selection yet.
        assertEquals(2, ((GameState) loaded.getStates().get(0)).getSelected());
        assertFalse(loaded.getCurrentState().hasSelection());
        assertEquals("knife", loaded.getCurrentHero().getWeaponName());
        // Sanity 8 is what remains after the first node's change of -2.
        assertEquals(8, loaded.getCurrentHero().getSanity());
        assertEquals(Arrays.asList(1), loaded.getNumbers().getItems());

        PlayLimit limit = new PlayLimit();
        long reset = System.currentTimeMillis() + 3600000;
        limit.setAttempts(0);
        // The reset time is an hour ahead, so after loading it has not yet passed.
        limit.setResetTime(reset);
        limit.setPremium(true);
        limit.save(store);
        PlayLimit read = PlayLimit.load(store);
        assertEquals(0, read.getAttempts());
        assertEquals(reset, read.getResetTime());
        // premium is not saved, so the lockout holds
        assertFalse(read.canPlay());
    }

    @Test
    public void missingNumbersReadAsEmpty() throws Exception {
        // With no numbers file in storage, reading gives an empty list rather than failing.
        assertEquals(0, new StateReader().readNumbers(store).getItems().size());
    }

    @Test
    public void littleEndianLayout() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        LittleEndianWriter out = new LittleEndianWriter(bytes);
        out.writeInt(1);
        // The least significant byte comes first, so 1 is written as 1, 0, 0, 0.
        assertArrayEquals(new byte[] {1, 0, 0, 0}, bytes.toByteArray());
        out.writeInt(-5);
        out.writeLong(0x0102030405060708L);
        out.writeBoolean(true);
        out.writeBoolean(false);
        // A string with non-ASCII letters checks that text comes back unchanged.
        out.writeString("żółw");
        out.writeString(null);
        out.close();

        LittleEndianReader in = new LittleEndianReader(new ByteArrayInputStream(bytes.toByteArray()));
        assertEquals(1, in.readInt());
        assertEquals(-5, in.readInt());
        assertEquals(0x0102030405060708L, in.readLong());
        assertEquals(true, in.readBoolean());
        assertEquals(false, in.readBoolean());
        assertEquals("żółw", in.readString());
        // The null string written above reads back as an empty string.
        assertEquals("", in.readString());
        // Byte 8 is the first byte of the long, after the two four-byte ints, and little-endian
        // order puts its lowest byte, 0x08, there.
        assertEquals(8, bytes.toByteArray()[8]);
    }
}
