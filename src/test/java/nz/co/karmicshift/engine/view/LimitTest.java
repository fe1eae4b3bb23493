/*
 * Covers the play limit and premium as seen on screen: the last turn locking play and scheduling a
 * reminder, the unpaid purchase, premium hiding the turn counter and allowing a past decision to
 * be rewound, the upgrade screen opening instead without premium, and single-step UNDO. Limits are
 * set by saving a PlayLimit to storage before launch, so the activity starts with them.
 */
package nz.co.karmicshift.engine.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import app.game.ui.SceneButton;
import app.game.ui.StorageAccess;
import billing.PremiumBilling;
import game.core.PlayLimit;
import nz.co.karmicshift.echoes_of_cxcothl.R;

public class LimitTest extends ScreenTest {

    @Test
    public void lastTurnLocksOutAndSetsAReminder() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PlayLimit limit = new PlayLimit();
        limit.setAttempts(1);
        // Saved before launch so the game starts with one turn left.
        limit.save(new StorageAccess(app));
        launch();
        // Launching asks for the notification permission.
        assertArrayEquals(new String[] {Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        click("NEW GAME");
        assertTrue(texts().contains("1 turns remaining."));
        click("UNLOCK THE DOOR");
        // Either reading passes, because the clock may tick between the lockout and the check of
        // the two-hour countdown.
        assertTrue(texts().toString(), texts().contains("Next turns in: 01:59:59") || texts().contains("Next turns in: 02:00:00"));

        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // The reminder alarm is set for exactly the reset time stored with the limit.
        assertEquals(PlayLimit.load(new StorageAccess(app)).getResetTime(), alarm.getTriggerAtMs());
        // Firing the alarm's pending intent posts the notification that turns are back.
        alarm.operation.send();
        idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Your turns are available again.",
                shadowOf(notifications).getAllNotifications().get(0).extras.getString("android.text"));

        // A choice made while locked out opens the upgrade screen.
        choose(0);
        assertTrue(texts().contains("BUY PREMIUM"));
    }

    @Test
    public void upgradeAnswersUnpaid() {
        launch();
        click("UPGRADE");
        click("BUY PREMIUM");
        // Without a completed payment, buying reports the purchase as not paid, and back returns
        // to the menu with UPGRADE.
        assertTrue(texts().contains("The purchase was not paid."));
        activity.onBackPressed();
        idle();
        assertTrue(texts().contains("UPGRADE"));
    }

    @Test
    public void premiumLiftsTheLimitAndRewindsAPastDecision() {
        // Set before launch; the base class switches it off after each test.
        PremiumBilling.setPremium(true);
        launch();
        assertFalse(texts().contains("UPGRADE"));
        click("NEW GAME");
        assertEquals(View.GONE, activity.findViewById(R.id.turns_remaining).getVisibility());
        // The second choice button is kept before the first is taken, so it can be clicked
        // afterwards as a past decision.
        SceneButton other = choices().get(1);
        choose(0);
        other.performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirming the rewind popup swaps the door branch for the wait branch, dropping the door
        // text.
        popup.getContentView().findViewById(R.id.layout_confirm_rewind_button).performClick();
        idle();
        assertTrue(texts().contains("Wait in the dark"));
        assertTrue(texts().contains("Minutes pass. Something scratches in the walls."));
        assertFalse(texts().contains("The key turns. A draught blows out your candle and you drop it."));
    }

    @Test
    public void changingAPastDecisionWithoutPremiumOpensTheUpgrade() {
        launch();
        click("NEW GAME");
        SceneButton other = choices().get(1);
        choose(0);
        other.performClick();
        idle();
        // Without premium no rewind popup appears and the upgrade screen opens instead.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertTrue(texts().contains("BUY PREMIUM"));
    }

    @Test
    public void undoTakesBackTheLastDecisionOnce() {
        launch();
        click("NEW GAME");
        click("WAIT IN THE DARK");
        click("SLEEP UNTIL MORNING");
        click("UNDO");
        assertFalse(texts().contains("Daylight. You are free."));
        assertTrue(texts().contains("SLEEP UNTIL MORNING"));
        // The two choices take turns from 15 to 13, and the undo itself brings the count to 12.
        assertTrue(texts().contains("12 turns remaining."));
        // A second UNDO in a row is refused with a dialog and leaves the step in place.
        click("UNDO");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("You can only rewind your last decision.", shadowOf(dialog).getMessage().toString());
        assertTrue(texts().contains("SLEEP UNTIL MORNING"));
    }

    @Test
    public void undoOnTheLastTurnKeepsTheChoicesAfterTheUpgradeScreen() {
        PlayLimit limit = new PlayLimit();
        // Two turns: the door choice spends one and the undo the other, so the next choice hits
        // the lockout.
        limit.setAttempts(2);
        limit.save(new StorageAccess(RuntimeEnvironment.getApplication()));
        launch();
        click("NEW GAME");
        click("UNLOCK THE DOOR");
        click("UNDO");
        choose(0);
        assertTrue(texts().contains("BUY PREMIUM"));
        activity.onBackPressed();
        idle();
        // Back from the upgrade screen shows the undone step's two choices again.
        assertEquals(2, choices().size());
        assertTrue(texts().contains("UNLOCK THE DOOR"));
    }

    @Test
    public void sanityMeterFollowsTheHero() {
        launch();
        click("NEW GAME");
        // The meter's content description carries the hero's sanity, 8 after the first node lowers
        // it.
        assertEquals("sanity remaining 8", activity.findViewById(R.id.sanity_remaining).getContentDescription());
    }
}
