/*
 * After blocking its thread for 750 ms, moves from EnterActivity1 to EnterActivity2 with a slide
 * transition and finishes EnterActivity1 so Back skips it; an interrupt cancels the move.
 */
package com.dalbezo.book;

import android.content.Intent;

import com.dalbezo.vaghaiehmah.R;

class WelcomeDelayTask implements Runnable {
    final EnterActivity1 activity;

    WelcomeDelayTask(EnterActivity1 activity) {
        this.activity = activity;
    }

    public void run() {
        try {
            Thread.sleep(750);
            this.activity.startActivity(new Intent(this.activity, EnterActivity2.class));
            this.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            this.activity.finish();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
