/*
 * Page action that sends the current page as plain text through PageActivity.shareText, then runs
 * the inherited action.
 */
package com.dalbezo.book;

import android.content.Context;
import android.view.View;

class ShareMenuItem extends PageActionItem {
    final PageActivity activity;

    ShareMenuItem(PageActivity activity, Context context, int id) {

        super(context, id);
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {
        activity.shareText();
        super.performAction(view);
    }
}
