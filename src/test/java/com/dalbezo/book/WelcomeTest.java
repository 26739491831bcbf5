/*
 * Walks the launcher screen from the first launch to a later launch that skips it once its box is
 * saved.
 */
package com.dalbezo.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.TextView;

import com.dalbezo.vaghaiehmah.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest extends AppTest {

    @Test
    public void welcomeShowsHelpSavesBoxAndOpensProducts() throws Exception {
        EnterActivity1 welcome = (EnterActivity1) launch();
        assertEquals(read(welcome.getResources().openRawResource(R.raw.help)), ((TextView) welcome.findViewById(R.id.TextViewWelcome)).getText().toString());

        pressBack(welcome);
        assertFalse(welcome.isFinishing());

        clickText(welcome, R.string.fakedamage);
        assertEquals("bazaar://details?id=com.fakedamage", shadowOf(welcome).getNextStartedActivity().getDataString());
        clickText(welcome, R.string.ataribox);
        assertEquals("bazaar://details?id=com.atariran", shadowOf(welcome).getNextStartedActivity().getDataString());

        // A second instance, launched before the box is ticked, still shows the welcome screen,
        // and its cancel finishes it.
        EnterActivity1 cancelled = (EnterActivity1) launch();
        clickText(cancelled, R.string.cancel);
        assertTrue(cancelled.isFinishing());

        ((CheckBox) welcome.findViewById(R.id.CheckBoxWelcome)).performClick();
        assertTrue(prefs().getBoolean("CheckBoxWelcome", false));

        // With CheckBoxWelcome now stored, OK may finish the screen later, so the finish is
        // awaited; it then opens the product screen with a slide-in animation.
        clickText(welcome, R.string.ok);
        await(welcome::isFinishing, 5);
        assertEquals(EnterActivity2.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.anim.slide_in_right, shadowOf(welcome).getPendingTransitionEnterAnimationResourceId());

        // Because CheckBoxWelcome is stored, a new launch forwards straight to home and finishes.
        EnterActivity1 again = (EnterActivity1) launch();
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
