/*
 * Moves the page screen one page forward, but not past MaxPages, and stores and shows the new
 * page; every field and method it touches belongs to PageActivity.
 */
package com.dalbezo.book;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

class NextPageMenuItem extends PageActionItem {
    final PageActivity activity;

    NextPageMenuItem(PageActivity activity, Context context, int id) {

        super(context, id);
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {

        // The last page is MaxPages, so the action does nothing there.
        if (activity.pageNumber < activity.getMaxPages()) {
            SharedPreferences prefs =
                    PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());

            // Incremented first, so the saved value, the title and the content all use the new
            // number: page 2 becomes 3.
            activity.pageNumber++;
            // Saved so that a later search reopens this page.
            prefs.edit().putInt("UrlPage", activity.pageNumber).commit();

            activity.showPageTitle(activity.pageNumber);

            // Reloads the content for the new page number and reapplies the saved font size.
            activity.setupWebView();
        }

        // Runs whether or not the page changed.
        super.performAction(view);
    }
}
