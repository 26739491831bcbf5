/*
 * After blocking its thread for 750 ms, starts MainActivity from HomeActivity with FavActivity
 * stored as false, the opposite of AllPagesDelayTask.
 */
package com.dalbezo.book;

import android.content.Intent;

class FavoritesDelayTask implements Runnable {
    final HomeActivity activity;

    FavoritesDelayTask(HomeActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            Thread.sleep(750);
            Intent myIntent = new Intent(this.activity, MainActivity.class);
            // Committed before startActivity so the new value is stored first.
            this.activity.prefs.edit().putBoolean("FavActivity", false).commit();
            this.activity.startActivity(myIntent);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
