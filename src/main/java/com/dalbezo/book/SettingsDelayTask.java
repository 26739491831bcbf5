/*
 * Blocks its thread for 750 ms, then opens SettingActivity from HomeActivity; if interrupted it
 * prints the trace and does not navigate.
 */
package com.dalbezo.book;

import android.content.Intent;

class SettingsDelayTask implements Runnable {
    final HomeActivity activity;

    SettingsDelayTask(HomeActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            Thread.sleep(750);
            Intent myIntent = new Intent(this.activity, SettingActivity.class);
            this.activity.startActivity(myIntent);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
