/*
 * Checks the two product screens, the one after the welcome screen and the exit screen: both list
 * the same nine products, open store links from the icons and ignore the back key, while their OK
 * buttons lead to different places.
 */
package com.dalbezo.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbezo.vaghaiehmah.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProductListTest extends AppTest {

    /** Checks that the screen lists the nine products and that a tapped image opens the store. */
    private static void checkProducts(Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.ProductList);
        assertEquals(9, list.getAdapter().getCount());
        // Row 8, the last of the nine, is built fresh and must show the bluesms raw text and icon.
        View row = list.getAdapter().getView(8, null, list);
        assertEquals(read(activity.getResources().openRawResource(R.raw.bluesms)),
                ((TextView) row.findViewById(R.id.productText)).getText().toString());
        ImageView icon = (ImageView) row.findViewById(R.id.productIcon);
        assertEquals(R.drawable.ic_bluesms, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // The tap goes through the icon's listener and must start a view intent for that row's
        // package.
        icon.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("bazaar://details?id=com.bluesms", store.getDataString());

        pressBack(activity);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void productsListOpensStoreAndHome() throws Exception {
        EnterActivity2 products = (EnterActivity2) start(new Intent(app(), EnterActivity2.class));
        checkProducts(products);
        assertEquals(R.drawable.ic_fakedamage, products.adapter.getItem(0).icon);

        clickText(products, R.string.ok);
        // OK may finish the screen later, so both the finish and the start of home are awaited.
        await(products::isFinishing, 5);
        assertEquals(HomeActivity.class.getName(), awaitStarted(products));

        EnterActivity2 cancelled = (EnterActivity2) start(new Intent(app(), EnterActivity2.class));
        clickText(cancelled, R.string.cancel);
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void exitOpensOwnStorePage() throws Exception {
        ExitActivity exit = (ExitActivity) start(new Intent(app(), ExitActivity.class));
        checkProducts(exit);

        clickText(exit, R.string.ok);
        Intent own = shadowOf(exit).getNextStartedActivity();
        // Unlike the icons, OK on the exit screen sends ACTION_EDIT, with this app's own package
        // in the link.
        assertEquals(Intent.ACTION_EDIT, own.getAction());
        assertEquals("bazaar://details?id=com.dalbezo.vaghaiehmah", own.getDataString());
        assertTrue(exit.isFinishing());
    }
}
