/*
 * Preference screen built from preferences_general that applies the keep-screen-on and brightness
 * settings to its own window. It registers itself as a preference listener in onCreate and
 * unregisters in onDestroy. Between those two calls, every stored change reapplies both settings.
 */
package com.dalbezo.book;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.WindowManager;

import com.dalbezo.vaghaiehmah.R;

public class SettingActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences_general);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Paired with the unregister in onDestroy so changes stop reaching this activity once it
        // is destroyed.
        prefs.registerOnSharedPreferenceChangeListener(this);


        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Divided by 255 for the window's 0 to 1 scale; the default 100 gives about 0.39.
        lp.screenBrightness = prefs.getInt("PrefGeneral_Brightness", 100) / 255.0f;
        getWindow().setAttributes(lp);

    }

    @Override
    protected void onDestroy() {
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Runs for any key, so both settings are reapplied whichever preference changed;
        // keep-awake defaults to on.
        if (sharedPreferences.getBoolean("PrefGeneral_isAwake", true))
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = sharedPreferences.getInt("PrefGeneral_Brightness", 100) / 255.0f;
        getWindow().setAttributes(lp);
    }
}
