/*
 * Page action that lowers the WebView's default font size by one, applies it at once and stores it
 * under PrefGeneral_Font_Size, which setupWebView reads on the next load.
 */
package com.dalbezo.book;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

class DecreaseFontMenuItem extends PageActionItem {
    final PageActivity activity;

    DecreaseFontMenuItem(PageActivity activity, Context context, int id) {

        super(context, id);
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {
        // Example: 18 becomes 17, and the stored value matches what is shown.
        this.activity.fontSize--;
        this.activity.webView.getSettings().setDefaultFontSize(this.activity.fontSize);

        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext());
        prefs.edit().putInt("PrefGeneral_Font_Size", this.activity.fontSize).commit();

        super.performAction(view);
    }
}
