/*
 * Blocks its thread for 6 seconds, then posts the notification built by the activity's
 * buildFakeDamageNotification; an interrupt prints the trace and posts nothing.
 */
package com.dalbezo.book;

import android.app.NotificationManager;
import android.support.v4.app.NotificationCompat;

class FirstNotificationTask implements Runnable {
    final MainActivity activity;

    FirstNotificationTask(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            Thread.sleep(6000);
            // The id 1000 used next differs from the 1001 of ReminderNotificationTask, so one post
            // does not replace the other.
            NotificationCompat.Builder builder = this.activity.buildFakeDamageNotification();
            ((NotificationManager) this.activity.getSystemService("notification")).notify(1000, builder.getNotification());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
