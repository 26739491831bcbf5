/*
 * Displays one book page from the app's assets in a WebView. handleIntent sets pageNumber from the
 * launching intent, or for a search from the last page stored under UrlPage. setupWebView then
 * loads the page through loadPageHtml, which reads, deciphers, rewrites and normalizes the page
 * asset, and wraps the result in the header and footer assets. The action-bar items from
 * createActionBar change the shared fields fontSize, pageNumber and webView, and call back into
 * setupWebView, showPageTitle, shareText and onSearchRequested. searchPage reloads the same page
 * with the query highlighted.
 */
package com.dalbezo.book;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbezo.vaghaiehmah.R;
import com.utils.ActionBar;
import com.utils.DatabaseCopier;
import com.utils.TextCipher;
import com.utils.TextNormalizer;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows one book page in a WebView. pageNumber is one-based and selects both the asset file and
 * the title row. webView and webSettings are public so the menu items can reach them.
 */
public class PageActivity extends Activity {

    ///////////////////////////////////////////////////////////////////////////
    // Variables
    ///////////////////////////////////////////////////////////////////////////


    public Context appContext;
    public WebView webView;
    public WebSettings webSettings;

    /**
     * When true, setupWebView also writes the loaded page to external storage through
     * saveToSdCard.
     */
    boolean saveOnLoad = false;
    /**
     * Example: 3 selects content/page03.html and the third row of main for the title; 100 gives
     * page100.html, since %02d only pads.
     */
    int pageNumber;
    /**
     * Holds the rewritten but not yet normalized HTML from the last loadPageHtml call; shareText
     * sends its plain text.
     */
    String pageContent;
    /**
     * Loaded from PrefGeneral_Font_Size (default 18) in setupWebView and changed one step at a
     * time by the font menu items.
     */
    int fontSize;
    /**
     * Set by handleIntent for ACTION_SEARCH intents; onCreate then runs searchPage once after the
     * normal load.
     */
    String searchQuery;
    Boolean searchMode = false;

    ///////////////////////////////////////////////////////////////////////////
    // Functions
    ///////////////////////////////////////////////////////////////////////////

    void showPageTitle(int i) {
        // Reads every content value from main and takes the row at index i - 1, so page 1 uses the
        // first row. On any failure it returns early and leaves the current title in place. That
        // includes a page past the last row, where getString throws.
        String title;
        SQLiteDatabase conn = null;
        Cursor c = null;
        try {
            DatabaseCopier.copyDatabase(PageActivity.this, "db", null);
            conn = appContext.openOrCreateDatabase("db", SQLiteDatabase.OPEN_READWRITE,
                    null);
            String query = "SELECT content from main";
            c = conn.rawQuery(query, null);
            c.moveToPosition(i - 1);
            title = c.getString(c.getColumnIndex("content"));

        } catch (final Exception ignored) {
            return;
        } finally {
            // Cursor and connection are closed on both the success and failure paths.
            if (c != null) c.close();
            if (conn != null) conn.close();
        }

        TextView text = (TextView) findViewById(R.id.page_title);
        text.setText(title);
    }

    /**
     * Highlight the search query in the current page
     */
    private void searchPage(final String q) {


        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Normalized with the same TextNormalizer as the text loadPageHtml returns, so both sides
        // use the same character forms.
        String query = TextNormalizer.normalize(q);

        // This call also overwrites the pageContent field; the local variable of the same name
        // shadows it for the rest of the method.
        String pageContent = loadPageHtml();

        // Applied before the test and the highlighting, so the query is compared with text
        // rewritten the same way setupWebView rewrites the page it shows.
        pageContent = pageContent.replaceAll("\u060c", ",");
        pageContent = pageContent.replaceAll("\u064b", "");

        // Presence is tested on the text with tags stripped; one toast reports a match and the
        // other reports none.
        if (Html.fromHtml(pageContent).toString().contains(query)) {
            Toast.makeText(getApplicationContext(), "نتایج جستجو نشاندار  شدند.", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "هیچ موردی پیدا نشد!", Toast.LENGTH_SHORT).show();
        }


        // Encoded because matching runs on HTML source, where characters such as & and < appear as
        // entities.
        String encodedQuery = TextUtils.htmlEncode(query);
        // Pattern.quote makes every query character literal, and quoteReplacement keeps a $ or
        // backslash in it from being read as a group reference; each occurrence is wrapped in a
        // highlighted B tag.
        String partialContent = pageContent.replaceAll(Pattern.quote(encodedQuery),
                Matcher.quoteReplacement("<B  style=\"background-color:#36F\">" + encodedQuery
                        + "</B>"));

        String bookFontName = prefs.getString("PrefGeneral_Font_Name", "BYekan");


        // Every BYekan in the joined header, page and footer is swapped for the chosen font name;
        // with the default BYekan nothing changes.
        String bookContent = loadHeader() + partialContent + loadFooter();
        bookContent = bookContent.replaceAll("BYekan", bookFontName);
        webView.loadDataWithBaseURL("file:///android_asset/content/", bookContent, "text/html", "utf-8", null);

        webSettings.setDefaultFontSize(fontSize);

        // Sets the title from the database row for pageNumber so it matches the page now shown.
        showPageTitle(pageNumber);


    }

    /**
     * Load Page Data from HTML file
     */
    private String loadPageHtml() {
        // Reads content/pageNN.html and drops its first character, then deciphers the rest and
        // cuts everything before the first <img src. It rewrites the font and paragraph markup for
        // right-to-left display, saves the result in pageContent and returns it normalized.
        String content = null;


        try {
            // %02d with Locale.US pads to two ASCII digits whatever the device locale, so page 7
            // opens page07.html.
            InputStream input =
                    getAssets().open("content/page" + String.format(Locale.US, "%02d", pageNumber) + ".html");
            int size = input.available();
            byte[] by = new byte[size];
            input.read(by);

            input.close();
            // Decoded with the platform default charset, which is UTF-8 on Android.
            content = new String(by);
        } catch (IOException ex) {
            ex.printStackTrace();
        }


        try {
            // The first character is removed before decryption; if decrypt throws, content keeps
            // the text without that character.
            content = content.substring(1);
            content = new TextCipher().decrypt(content);
        } catch (final Exception ignored) {

        }


        // remove the extra font tags
        content = "<p align=\"center\">" + content.substring(content.indexOf("<img src"));

        // The page must contain <img src, because the cut made just above calls substring with the
        // result of indexOf, which is -1 when the text is missing.
        content = content.replaceAll("</font></font>", "");
        content = content.replaceAll("<font color=\"#000000\">", "");
        content = content.replaceAll("<font color=\"#cc66cc\">", "");
        content = content.replaceAll(" face=\"tahoma\" size=\"2\"", "");
        content = content.replaceAll("<font color=\"#0000ff\" size=\"1\">", "");
        content = content.replaceAll("<font ", "<p><font ");
        content = content.replaceAll("<br />", "<p>");
        content = content.replaceAll("align=\"left\"", " ");
        // Order matters: this runs before the <p rewrite so the new paragraph also gets dir=rtl,
        // e.g. <img src=a> becomes <p dir=rtl  align="center"><img src=a>.
        content = content.replaceAll("<img", "<p align=\"center\"><img");
        content = content.replaceAll("<p", "<p dir=rtl ");
        // The field gets the text before normalization, and only the return value is normalized.
        pageContent = content;
        content = TextNormalizer.normalize(content);
        return content;
    }

    /**
     * Load Header from HTML file
     */
    private String loadHeader() {
        // Returns the whole header.txt asset, or an empty string if it cannot be read.
        String content = "";

        try {
            InputStream input =
                    getAssets().open("header.txt");
            int size = input.available();
            byte[] by = new byte[size];
            input.read(by);

            input.close();

            content = new String(by);

        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return content;
    }

    /**
     * Load Footer from HTML file
     */
    private String loadFooter() {
        // A failed read returns null here, where loadHeader returns an empty string.
        String content = null;

        try {
            InputStream input =
                    getAssets().open("footer.txt");
            int size = input.available();
            byte[] by = new byte[size];
            input.read(by);
            input.close();

            content = new String(by);

        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return content;
    }

    /**
     * Share Intent
     */
    final void shareText() {
        // Uses the pageContent field from the last loadPageHtml call, converted to plain text; the
        // subject is left empty.
        String shareBody = Html.fromHtml(pageContent).toString();
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(sharingIntent);

    }

    /**
     * Get max page number
     */
    final int getMaxPages() {
        // Returns the MaxPages preference, or 1 when none is stored.
        SharedPreferences s = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        return s.getInt("MaxPages", 1);
    }

    ///////////////////////////////////////////////////////////////////////////
    // UI Configuration
    ///////////////////////////////////////////////////////////////////////////

    @SuppressLint("SetJavaScriptEnabled")
    public void setupWebView() {
        // Runs from onCreate and again on page navigation, rereading font size and font name from
        // preferences each time so stored changes apply on the next load.
        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        fontSize = prefs.getInt("PrefGeneral_Font_Size", 18);
        webView = (WebView) findViewById(R.id.webView);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        String bookFontName = prefs.getString("PrefGeneral_Font_Name", "BYekan");


        // Joined before the replacements so they also reach the header and footer text.
        String pageContent = loadHeader() + loadPageHtml() + loadFooter();
        //replace the fonts
        pageContent = pageContent.replaceAll("BYekan", bookFontName);
        pageContent = pageContent.replaceAll("\u060c", ",");
        pageContent = pageContent.replaceAll("\u064b", "");

        // The asset base URL lets relative paths inside the page, such as image sources, resolve
        // under the assets' content folder.
        webView.loadDataWithBaseURL("file:///android_asset/content/", pageContent, "text/html", "utf-8", null);
        webSettings.setDefaultFontSize(fontSize);


        // saveOnLoad starts false, so saving happens only when it is set before this call.
        if (saveOnLoad) {
            saveToSdCard();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // SD Card
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Backup the current viewed page to sdcard
     */
    public void saveToSdCard() {

        try {

            // Pages go to my_pages in external storage under the same pageNN.html name as the
            // asset; mkdirs creates the folder on first use.
            final File dirs = new File(Environment.getExternalStorageDirectory().toString() + "/my_pages");
            if (!dirs.exists()) {
                dirs.mkdirs();
            }
            // Save page content
            FileWriter wFile = new FileWriter(new File(dirs, "page" + String.format(Locale.US, "%02d", pageNumber) + ".html"));
            BufferedWriter output = new BufferedWriter(wFile);

            // The page is reloaded from assets, and its normalized form is what gets written; this
            // also refreshes the pageContent field.
            String content = loadPageHtml();
            try {
                // If encryption throws, the unencrypted text is written instead.
                content = new TextCipher().encrypt(content);
            } catch (final Exception ignored) {

            }
            output.write(content);
            output.close();


        } catch (final FileNotFoundException e) {
            e.printStackTrace();
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // UI Creation
    ///////////////////////////////////////////////////////////////////////////

    public ActionBar createActionBar() {
        // Each item keeps this activity so its performAction can change pageNumber, fontSize or
        // the WebView.
        final ActionBar bar = (ActionBar) findViewById(R.id.actionbar);

        bar.addAction(new BackMenuItem(this, this, 0));
        bar.addAction(new IncreaseFontMenuItem(this, this, 1));
        bar.addAction(new DecreaseFontMenuItem(this, this, 2));
        bar.addAction(new ShareMenuItem(this, this, 3));
        bar.addAction(new SearchPageMenuItem(this, this, 4));
        bar.addAction(new PreviousPageMenuItem(this, this, 5));
        bar.addAction(new NextPageMenuItem(this, this, 6));
        return bar;
    }

    /**
     * On Create Activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page);


        TextView text = (TextView) findViewById(R.id.page_title);

        Intent intent = getIntent();
        // The title first comes from the intent's PageTitle extra.
        text.setText(intent.getStringExtra("PageTitle"));

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Divided by 255 for the window's 0 to 1 scale; the default 100 gives about 0.39.
        lp.screenBrightness = prefs.getInt("PrefGeneral_Brightness", 100) / 255.0f;
        getWindow().setAttributes(lp);

        // Keep-screen-on defaults to on when the preference is missing.
        if (prefs.getBoolean("PrefGeneral_isAwake", true))
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Must be set before showPageTitle runs, since that method opens the database through it.
        appContext = this;
        // Runs before setupWebView because the page asset is chosen from pageNumber.
        handleIntent(getIntent());

        createActionBar();
        setupWebView();

        // A search launch loads the page normally first, then searchPage reloads it with
        // highlights.
        if (searchMode) {
            searchPage(searchQuery);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent keeps getIntent current; handleIntent updates pageNumber or the search fields,
        // but nothing here reloads the WebView.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        final SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // For a search, the page comes from the UrlPage preference rather than the intent; e.g.
        // opening page 4 and then searching highlights within page 4.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {

            pageNumber = prefs.getInt("UrlPage", 1);
            searchQuery = intent.getStringExtra(SearchManager.QUERY);
            searchMode = true;
        } else {
            pageNumber = intent.getIntExtra("UrlPage", 1);
            // Saved so a later search intent knows which page to search.
            prefs.edit().putInt("UrlPage", pageNumber).commit();
        }
    }

    @Override
    public boolean onSearchRequested() {
        final Bundle appData = new Bundle();
        appData.putString("extra", "");
        // Opens search with an empty initial query that is not preselected, an app-data bundle
        // holding an empty extra, and no global search.
        startSearch("", false, appData, false);
        return false;
    }


}
