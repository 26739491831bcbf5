/*
 * Waits 750 ms on whichever thread runs it, then opens AboutUsActivity from the given
 * HomeActivity; an interrupt during the wait prints the trace and skips the navigation.
 */
package com.dalbezo.book;

import android.content.Intent;

class AboutDelayTask implements Runnable {
    final HomeActivity activity;

    AboutDelayTask(HomeActivity activity) {
        this.activity = activity;
    }
    public void run() {
        try {
            Thread.sleep(750);
            Intent myIntent = new Intent(activity, AboutUsActivity.class);
            activity.startActivity(myIntent);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
