/*
 * Static helpers shared by the screen tests. The context and preferences come from Robolectric's
 * application, so values written before a start are the ones the started activity reads.
 */
package com.dalbezo.book;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/**
 * Starts the app's screens as the system does and waits, bounded, for what the app's own threads
 * start.
 */
abstract class AppTest {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app());
    }

    /** Starts the launcher activity that the manifest names. */
    static Activity launch() throws Exception {
        return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /** Starts the activity that the intent names, through create, start and resume. */
    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws Exception {
        // The intent must name its component; otherwise getComponent returns null and this line
        // throws.
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits up to the given seconds for the condition, and fails if it never holds. */
    static void await(BooleanSupplier condition, int seconds) throws InterruptedException {
        // The deadline is fixed once. The condition is checked before each 50 ms sleep, so a
        // condition that already holds returns at once, and 5 seconds allows about 100 polls.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            assertTrue("waited in vain", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    /** The class name of the next activity that the given one starts, waiting up to 5 s for it. */
    static String awaitStarted(Activity activity) throws InterruptedException {
        Intent[] started = new Intent[1];
        // The array carries the intent out of the lambda. getNextStartedActivity removes the
        // intent from the queue, so each call sees the next start.
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null, 5);
        return started[0].getComponent().getClassName();
    }

    static void pressBack(Activity activity) {
        // Down and then up, because Android takes the back action when the key is released.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    static String read(InputStream input) {
        // \A matches only at the start of input, so next() returns the whole stream; an empty
        // stream throws NoSuchElementException.
        return new Scanner(input, "UTF-8").useDelimiter("\\A").next();
    }

    /** Taps the view that shows the given text. */
    static void clickText(Activity activity, int text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        // The match is a case-insensitive substring test and the first match is tapped; no match
        // throws IndexOutOfBoundsException.
        found.get(0).performClick();
    }
}
