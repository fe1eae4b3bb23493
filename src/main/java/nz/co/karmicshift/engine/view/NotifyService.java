/*
 * Both branches of scheduleReminder build the same broadcast PendingIntent aimed at this receiver,
 * so a cancel finds the alarm an earlier call set, and a second set replaces it instead of adding
 * one. When the alarm fires, onReceive makes sure the notification channel exists and then posts
 * the reminder.
 */
package nz.co.karmicshift.engine.view;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import nz.co.karmicshift.echoes_of_cxcothl.R;

/**
 * The turn reminder: scheduleReminder sets an alarm for the time the turns come back, or cancels
 * it, and the alarm's broadcast makes this receiver post a notification.
 */
public class NotifyService extends BroadcastReceiver {
    private static final String CHANNEL_ID = "turns";

    /**
     * Request code 0 and an Intent with no extras make every call return a matching PendingIntent,
     * which is what lets AlarmManager.cancel find the alarm set earlier.
     */
    private static PendingIntent reminder(Context context) {
        return PendingIntent.getBroadcast(context, 0, new Intent(context, NotifyService.class),
                PendingIntent.FLAG_IMMUTABLE);
    }

    public static void scheduleReminder(Context context, boolean on, long time) {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if(on) {
            // RTC_WAKEUP reads time as wall-clock milliseconds since the epoch and wakes the
            // device when it is due.
            alarms.set(AlarmManager.RTC_WAKEUP, time, reminder(context));
        } else {
            alarms.cancel(reminder(context));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not add a second one, so repeating this
        // on every broadcast is harmless; channels and this Builder constructor need API 26.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Turns",
                NotificationManager.IMPORTANCE_DEFAULT));
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("Your turns are available again.")
                .setAutoCancel(true)
                .build();
        // The fixed id 1 makes a later reminder replace one still showing instead of stacking up.
        manager.notify(1, notification);
    }
}
