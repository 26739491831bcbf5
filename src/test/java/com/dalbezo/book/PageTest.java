/*
 * Checks the page screen: the HTML it builds from header, page text and footer, the font name and
 * size taken from preferences, the bar's font, share, next, previous and back items, and search
 * highlighting on the stored page.
 */
package com.dalbezo.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalbezo.vaghaiehmah.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PageTest extends AppTest {
    /**
     * Indices of the bar's children, which equal the items' ids; index 4, the search item, is
     * never tapped here.
     */
    static final int BACK = 0, BIGGER = 1, SMALLER = 2, SHARE = 3, PREVIOUS = 5, NEXT = 6;

    private static PageActivity open(int page, String title) throws Exception {
        // MaxPages is stored first because next stops at it.
        prefs().edit().putInt("MaxPages", 6).commit();
        return (PageActivity) start(new Intent(app(), PageActivity.class).putExtra("UrlPage", page).putExtra("PageTitle", title));
    }

    private static void tap(PageActivity page, int item) {
        ((ViewGroup) page.findViewById(R.id.actionbar)).getChildAt(item).performClick();
    }

    private static String title(PageActivity page) {
        return ((TextView) page.findViewById(R.id.page_title)).getText().toString();
    }

    private static String shown(PageActivity page) {
        // The HTML passed to the most recent loadDataWithBaseURL call on the page's web view.
        return shadowOf(page.webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void pageShowsTitleAndHtmlInChosenFontAndSize() throws Exception {
        prefs().edit().putString("PrefGeneral_Font_Name", "serif").putInt("PrefGeneral_Font_Size", 20).commit();
        PageActivity page = open(2, "اردیبهشت");
        assertEquals("اردیبهشت", title(page));
        String html = shown(page);
        // The header asset names BYekan and must appear with the chosen font in its place.
        assertTrue(html.startsWith(read(page.getAssets().open("header.txt")).replace("BYekan", "serif")));
        assertTrue(html.endsWith(read(page.getAssets().open("footer.txt"))));
        assertTrue(html.contains("<p dir=rtl  align=\"center\"><img src=\"page.png\" />"));
        assertTrue(html.contains("<p dir=rtl >\n<font>اردیبهشت ماه گل‌ها و باران‌های بهاری است.<p dir=rtl >"));
        // Without a search, the text carries no coloured font tag.
        assertFalse(html.contains("<font color"));
        assertEquals(20, page.webSettings.getDefaultFontSize());
    }

    @Test
    public void barChangesFontSharesTurnsPagesAndGoesBack() throws Exception {
        PageActivity page = open(2, "اردیبهشت");
        ImageButton next = (ImageButton) ((ViewGroup) page.findViewById(R.id.actionbar)).getChildAt(NEXT);
        assertEquals(R.drawable.ic_action_next, shadowOf(next.getDrawable()).getCreatedFromResId());
        tap(page, BIGGER);
        assertEquals(19, page.webSettings.getDefaultFontSize());
        tap(page, SMALLER);
        tap(page, SMALLER);
        // Each smaller step takes 1 off, so 19 becomes 17, and that size is stored as well.
        assertEquals(17, page.webSettings.getDefaultFontSize());
        assertEquals(17, prefs().getInt("PrefGeneral_Font_Size", 0));

        // Share must send the page's sentence as plain text.
        tap(page, SHARE);
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("اردیبهشت ماه گل‌ها و باران‌های بهاری است."));

        // Next loads page 3 and keeps the font size already set, 17.
        tap(page, NEXT);
        assertEquals("خرداد", title(page));
        assertEquals(3, prefs().getInt("UrlPage", 0));
        assertTrue(shown(page).contains("خرداد آخرین ماه بهار است."));
        assertEquals(17, page.webSettings.getDefaultFontSize());
        tap(page, PREVIOUS);
        assertEquals("اردیبهشت", title(page));
        assertEquals(2, prefs().getInt("UrlPage", 0));

        tap(page, BACK);
        assertTrue(page.isFinishing());
    }

    @Test
    public void previousStopsAtFirstPageAndNextAtLast() throws Exception {
        // At page 1 previous changes nothing and the stored page is 1; at page 6, with MaxPages 6,
        // next likewise stays put.
        PageActivity first = open(1, "فروردین");
        tap(first, PREVIOUS);
        assertEquals("فروردین", title(first));
        assertEquals(1, prefs().getInt("UrlPage", 0));

        PageActivity last = open(6, "شهریور");
        tap(last, NEXT);
        assertEquals("شهریور", title(last));
        assertEquals(6, prefs().getInt("UrlPage", 0));
    }

    @Test
    public void searchHighlightsOnLastViewedPage() throws Exception {
        // Opening page 6 leaves 6 as the stored page, and the search intent then reopens that
        // page.
        open(6, "شهریور");
        PageActivity found = (PageActivity) start(new Intent(Intent.ACTION_SEARCH).setClass(app(), PageActivity.class)
                .putExtra(SearchManager.QUERY, "كتابخوانی"));
        assertEquals("شهریور", title(found));
        // The query written with Arabic kaf matches the text written with Persian kaf, and the
        // match is wrapped in a bold tag with a background colour.
        assertTrue(shown(found).contains("<B  style=\"background-color:#36F\">کتابخوانی</B>"));
        assertEquals("نتایج جستجو نشاندار  شدند.", ShadowToast.getTextOfLatestToast());

        // A word that is not on page 6 must give the no-match toast instead.
        start(new Intent(Intent.ACTION_SEARCH).setClass(app(), PageActivity.class).putExtra(SearchManager.QUERY, "نوروز"));
        assertEquals("هیچ موردی پیدا نشد!", ShadowToast.getTextOfLatestToast());
    }
}
