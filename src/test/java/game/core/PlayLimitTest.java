/*
 * Checks the turn allowance: a fresh limit allows fifteen consumed attempts, the last of them sets
 * a reset time two hours ahead, and asking canPlay after that time refills the count. Premium
 * allows play with no attempts left and a reset still pending.
 */
package game.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlayLimitTest {

    @Test
    public void attemptsLockoutAndRefill() {
        PlayLimit limit = new PlayLimit();
        // Counting down from 14 to 0 spends exactly fifteen attempts, and only the final one sets
        // a reset time.
        for (int left = 14; left >= 0; left--) {
            assertTrue(limit.canPlay());
            long before = System.currentTimeMillis();
            limit.consumeAttempt();
            assertEquals(left, limit.getAttempts());
            if (left > 0) {
                assertEquals(0, limit.getResetTime());
            } else {
                long twoHours = 2 * 60 * 60 * 1000;
                // Clock readings from before and after the call bracket the reset time, so the
                // check holds however long the call takes.
                assertTrue(limit.getResetTime() >= before + twoHours);
                assertTrue(limit.getResetTime() <= System.currentTimeMillis() + twoHours);
            }
        }
        assertFalse(limit.canPlay());
        assertEquals(0, limit.getAttempts());

        // A reset time already passed makes canPlay restore the full fifteen and clear the reset
        // time to zero.
        limit.setResetTime(System.currentTimeMillis() - 1);
        assertTrue(limit.canPlay());
        assertEquals(15, limit.getAttempts());
        assertEquals(0, limit.getResetTime());
    }

    @Test
    public void premiumPlaysWithoutAttempts() {
        PlayLimit limit = new PlayLimit();
        limit.setAttempts(0);
        limit.setResetTime(System.currentTimeMillis() + 60000);
        limit.setPremium(true);
        assertTrue(limit.canPlay());
        assertEquals(0, limit.getAttempts());
    }
}
