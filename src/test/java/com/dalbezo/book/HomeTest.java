/*
 * Checks the home screen's brightness and keep-awake settings, its four icons and the back key,
 * then the settings and about screens. Robolectric gives each test a new application, so
 * preferences start empty and the settings begin at their defaults.
 */
package com.dalbezo.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.SeekBarPreference;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalbezo.vaghaiehmah.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

    /**
     * True when FLAG_KEEP_SCREEN_ON is set on the window.
     */
    private static boolean keepsAwake(android.app.Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void homeIconsOpenTheirScreensAndBackOpensExit() throws Exception {
        // Written before setup so that the first resume already reads it; 51 of 255 gives 51 / 255
        // = 0.2 as the window brightness.
        prefs().edit().putInt("PrefGeneral_Brightness", 51).commit();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        assertEquals(0.2f, home.getWindow().getAttributes().screenBrightness, 0.001f);
        // Keep-awake is on while PrefGeneral_isAwake has never been written.
        assertTrue(keepsAwake(home));

        prefs().edit().putInt("PrefGeneral_Brightness", 255).putBoolean("PrefGeneral_isAwake", false).commit();
        // Pause and resume make the screen pick up the new values: 255 gives full brightness, 1.0,
        // and the keep-awake flag is cleared.
        controller.pause().resume();
        assertEquals(1f, home.getWindow().getAttributes().screenBrightness, 0.001f);
        assertFalse(keepsAwake(home));

        // The list icon and the favourites icon both open MainActivity; only the FavActivity flag
        // each one stores tells the two apart.
        home.findViewById(R.id.imgFehrest).performClick();
        assertEquals(MainActivity.class.getName(), awaitStarted(home));
        assertFalse(prefs().getBoolean("FavActivity", true));
        home.findViewById(R.id.imgFav).performClick();
        assertEquals(MainActivity.class.getName(), awaitStarted(home));
        assertTrue(prefs().getBoolean("FavActivity", false));
        home.findViewById(R.id.imgSetting).performClick();
        assertEquals(SettingActivity.class.getName(), awaitStarted(home));
        home.findViewById(R.id.imgAbout).performClick();
        assertEquals(AboutUsActivity.class.getName(), awaitStarted(home));

        // Checked without waiting, so the exit screen must already be started when the key events
        // return.
        pressBack(home);
        assertEquals(ExitActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @SuppressWarnings("deprecation")
    @Test
    public void settingsStoreTheirValuesAndApplyAtOnce() throws Exception {
        // Each change must be saved and applied to the open window at once, with no restart.
        SettingActivity settings = (SettingActivity) start(new Intent(app(), SettingActivity.class));
        CheckBoxPreference awake = (CheckBoxPreference) settings.findPreference("PrefGeneral_isAwake");
        assertTrue(awake.isChecked());
        awake.setChecked(false);
        assertFalse(prefs().getBoolean("PrefGeneral_isAwake", true));
        assertFalse(keepsAwake(settings));

        SeekBarPreference brightness = (SeekBarPreference) settings.findPreference("PrefGeneral_Brightness");
        assertEquals(100, brightness.getProgress());
        // Progress 51 is stored as it is and gives 0.2 brightness, the same as on the home screen.
        brightness.setProgress(51);
        assertEquals(51, prefs().getInt("PrefGeneral_Brightness", 100));
        assertEquals(0.2f, settings.getWindow().getAttributes().screenBrightness, 0.001f);

        ListPreference font = (ListPreference) settings.findPreference("PrefGeneral_Font_Name");
        // BYekan is the default font name; the chosen value is stored under the same key.
        assertEquals("BYekan", font.getValue());
        font.setValue("serif");
        assertEquals("serif", prefs().getString("PrefGeneral_Font_Name", "BYekan"));
    }

    @Test
    public void aboutShowsSourcesAndOpensStorePages() throws Exception {
        AboutUsActivity about = (AboutUsActivity) start(new Intent(app(), AboutUsActivity.class));
        assertEquals(read(about.getAssets().open("sources.txt")),
                ((TextView) about.findViewById(R.id.resource_str)).getText().toString());

        // The two arrays are parallel: button i must open the store link of package i, and each
        // intent is taken off the queue in turn.
        int[] buttons = {R.string.ataribox, R.string.bluesms, R.string.microbox, R.string.misscallsms, R.string.segabox, R.string.shakeme};
        String[] packages = {"com.atariran", "com.bluesms", "com.microbox", "com.misscallsms", "com.segabox", "com.shakeme"};
        for (int i = 0; i < buttons.length; i++) {
            clickText(about, buttons[i]);
            assertEquals("bazaar://details?id=" + packages[i], shadowOf(about).getNextStartedActivity().getDataString());
        }
        clickText(about, R.string.close);
        assertTrue(about.isFinishing());
    }
}
