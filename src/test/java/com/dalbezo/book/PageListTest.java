/*
 * Checks the page list in full and favourites modes, its search, bookmark toggling that outlives
 * the screen, and the two promotions posted on first open. The mode comes from FavActivity,
 * written before each start; rows are built fresh through the adapter, so they show the current
 * data.
 */
package com.dalbezo.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.SearchManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbezo.vaghaiehmah.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PageListTest extends AppTest {

    private static MainActivity openList(boolean favourites) throws Exception {
        prefs().edit().putBoolean("FavActivity", favourites).commit();
        return (MainActivity) start(new Intent(app(), MainActivity.class));
    }

    private static MainActivity search(boolean favourites, String query) throws Exception {
        prefs().edit().putBoolean("FavActivity", favourites).commit();
        return (MainActivity) start(new Intent(Intent.ACTION_SEARCH).setClass(app(), MainActivity.class)
                .putExtra(SearchManager.QUERY, query));
    }

    /**
     * A null convertView makes the adapter build a new row for that position, never a recycled
     * one.
     */
    private static View card(MainActivity list, int position) {
        ListView view = (ListView) list.findViewById(R.id.MainList);
        return view.getAdapter().getView(position, null, view);
    }

    /**
     * The resource id the bookmark image was created from, either bookmark_on or bookmark_off.
     */
    private static int bookmark(View card) {
        return shadowOf(((ImageView) card.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId();
    }

    /** The zero-based ids of the listed pages. */
    private static List<Integer> ids(MainActivity list) {
        ListView view = (ListView) list.findViewById(R.id.MainList);
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++)
            ids.add(((PageItem) view.getAdapter().getItem(i)).id);
        return ids;
    }

    @Test
    public void listShowsEveryPageAndOpensOne() throws Exception {
        MainActivity list = openList(false);
        // Six pages with ids 0 to 5, and the list stores MaxPages 6 for the page screen.
        assertEquals(List.of(0, 1, 2, 3, 4, 5), ids(list));
        assertEquals(6, prefs().getInt("MaxPages", 0));

        View first = card(list, 0);
        assertEquals("فروردین", ((TextView) first.findViewById(R.id.tvGroup)).getText().toString());
        assertEquals(R.drawable.bookmark_off, bookmark(first));
        // Only these rows are checked for the ad view: it is visible on the first and the last,
        // and gone on the second.
        assertEquals(View.VISIBLE, first.findViewById(R.id.ad).getVisibility());
        assertEquals(R.drawable.bookmark_on, bookmark(card(list, 1)));
        assertEquals(View.GONE, card(list, 1).findViewById(R.id.ad).getVisibility());
        assertEquals(View.VISIBLE, card(list, 5).findViewById(R.id.ad).getVisibility());

        // The row with id 2 opens page 3, since page numbers are ids plus one, and passes that
        // row's title along.
        card(list, 2).performClick();
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(PageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(3, page.getIntExtra("UrlPage", 0));
        assertEquals("خرداد", page.getStringExtra("PageTitle"));

        ViewGroup bar = (ViewGroup) list.findViewById(R.id.actionbar);
        // Bar child 1 must leave the list open, while child 0 finishes it.
        bar.getChildAt(1).performClick();
        assertFalse(list.isFinishing());
        bar.getChildAt(0).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void favouritesListShowsOnlyFavourites() throws Exception {
        // Ids 1 and 4 are the favourites in the bundled data; this relies on each test starting
        // from unchanged data.
        assertEquals(List.of(1, 4), ids(openList(true)));
    }

    @Test
    public void favouriteFlipsAndSurvivesRelaunch() throws Exception {
        MainActivity list = openList(false);
        View first = card(list, 0);
        // Tapping the bookmark makes id 0 a favourite, and a newly built row shows bookmark_on.
        first.findViewById(R.id.imageView1).performClick();
        assertEquals(R.drawable.bookmark_on, bookmark(card(list, 0)));

        // A new list in favourites mode must include id 0, so the change is stored and not only
        // kept in the old screen.
        assertEquals(List.of(0, 1, 4), ids(openList(true)));
        // Position 1 of the full list is id 1; tapping its bookmark removes it from the
        // favourites.
        card(openList(false), 1).findViewById(R.id.imageView1).performClick();
        assertEquals(List.of(0, 4), ids(openList(true)));
    }

    @Test
    public void searchFindsBothLetterForms() throws Exception {
        // page 2 spells the word with Persian kaf, page 6 with Arabic kaf
        assertEquals(List.of(1, 5), ids(search(false, "كتاب")));
        // A query already written with the Persian letters matches only the first page.
        assertEquals(List.of(0), ids(search(false, "یکدیگر")));
    }

    @Test
    public void searchInFavouritesShowsOnlyMatchingFavourites() throws Exception {
        // Of favourites 1 and 4, only id 1 contains the word; id 5 also matches but is not a
        // favourite.
        assertEquals(List.of(1), ids(search(true, "کتاب")));
    }

    @Test
    public void firstListPostsTwoPromotions() throws Exception {
        MainActivity list = openList(false);
        // Both first-time flags are already cleared when start returns, before any notification
        // has appeared.
        assertFalse(prefs().getBoolean("isFirstTimeNotify", true));
        assertFalse(prefs().getBoolean("isFirstTimeNotify2", true));
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) list.getSystemService(NotificationManager.class));
        // Each wait gets its own deadline from the moment it is called, so 1001 may take up to 20
        // s after 1000 has appeared.
        await(() -> notifications.getNotification(1000) != null, 10);
        await(() -> notifications.getNotification(1001) != null, 20);
        assertStore("com.fakedamage", notifications.getNotification(1000));
        assertStore("com.atariran", notifications.getNotification(1001));
    }

    private static void assertStore(String packageName, Notification notification) {
        // The saved intent inside the pending intent must carry the store link for the package.
        assertEquals("bazaar://details?id=" + packageName,
                shadowOf(notification.contentIntent).getSavedIntent().getDataString());
    }
}
