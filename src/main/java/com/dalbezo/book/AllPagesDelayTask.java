/*
 * After blocking its thread for 750 ms, starts MainActivity from HomeActivity with the shared
 * FavActivity flag set to true; FavoritesDelayTask does the same with false.
 */
package com.dalbezo.book;

import android.content.Intent;

class AllPagesDelayTask implements Runnable {
    final HomeActivity activity;

    AllPagesDelayTask(HomeActivity activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            Thread.sleep(750);
            Intent myIntent = new Intent(this.activity, MainActivity.class);
            // commit writes synchronously, so the flag is already stored when startActivity runs.
            this.activity.prefs.edit().putBoolean("FavActivity", true).commit();
            this.activity.startActivity(myIntent);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
