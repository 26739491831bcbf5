/*
 * Page action that raises the WebView's default font size by one, applies it at once and stores it
 * under PrefGeneral_Font_Size so setupWebView restores it on later loads.
 */
package com.dalbezo.book;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

class IncreaseFontMenuItem extends PageActionItem {
    final PageActivity activity;

    IncreaseFontMenuItem(PageActivity activity, Context context, int id) {

        super(context, id);
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {

        // Example: from the default 18, one tap shows and saves 19.
        this.activity.fontSize++;
        this.activity.webView.getSettings().setDefaultFontSize(this.activity.fontSize);


        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext());
        prefs.edit().putInt("PrefGeneral_Font_Size", this.activity.fontSize).commit();

        super.performAction(view);
    }
}
