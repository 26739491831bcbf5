/*
 * Page action that steps back one page. On any page but the first it decrements pageNumber and
 * saves it under UrlPage, then refreshes the title and reloads the WebView. On page 1 only the
 * inherited action runs.
 */
package com.dalbezo.book;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

class PreviousPageMenuItem extends PageActionItem {
    final PageActivity activity;

    PreviousPageMenuItem(PageActivity activity, Context context, int id) {

        super(context, id);
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {

        // Example: from page 3 this loads page02.html and the second title row.
        if (activity.pageNumber != 1) {
            SharedPreferences prefs =
                    PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());

            activity.pageNumber--;
            prefs.edit().putInt("UrlPage", activity.pageNumber).commit();

            activity.showPageTitle(activity.pageNumber);

            activity.setupWebView();
        }

        super.performAction(view);
    }


}
