/*
 * Blocks its thread for 15 seconds, then posts the notification built by the activity's
 * buildAtariNotification under id 1001; an interrupt prints the trace and posts nothing.
 */
package com.dalbezo.book;

import android.app.NotificationManager;
import android.support.v4.app.NotificationCompat;

class ReminderNotificationTask implements Runnable {
    final MainActivity activity;

    ReminderNotificationTask(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            Thread.sleep(15000);
            NotificationCompat.Builder builder = this.activity.buildAtariNotification();
            ((NotificationManager) this.activity.getSystemService("notification")).notify(1001, builder.getNotification());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
