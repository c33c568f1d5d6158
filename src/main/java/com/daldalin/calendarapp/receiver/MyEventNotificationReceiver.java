package com.daldalin.calendarapp.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Fired by the reminder's alarm: posts the notification it carries with the reminder's id as the
 * tag and 0 as the id, the pair EventListAdapter cancels on delete.
 */
public class MyEventNotificationReceiver extends BroadcastReceiver {
    public static final String NOTIFICATION = "notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The alarm's intent must carry both the Notification and "notification_id"; notify with
        // the same tag and id 0 replaces an earlier notification of that reminder.
        Notification notification = (Notification) intent.getParcelableExtra(NOTIFICATION);
        String notification_id = intent.getStringExtra("notification_id");
        notificationManager.notify(notification_id, 0, notification);
    }
}
