/*
 * Stores a checkbox's state under CheckBoxWelcome in EnterActivity1's preferences, committing
 * synchronously on each toggle.
 */
package com.dalbezo.book;

import android.widget.CompoundButton;

class WelcomeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final EnterActivity1 activity;

    WelcomeCheckListener(EnterActivity1 activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.prefs.edit().putBoolean("CheckBoxWelcome", isChecked).commit();
    }
}
