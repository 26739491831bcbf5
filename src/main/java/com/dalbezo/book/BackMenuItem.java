/*
 * Action-bar item for PageActivity that closes the page screen by finishing the activity, then
 * runs the inherited performAction.
 */
package com.dalbezo.book;

import android.content.Context;
import android.view.View;

class BackMenuItem extends PageActionItem {
    final PageActivity activity;

    BackMenuItem(PageActivity activity, Context context, int id) {

        super(context, id);
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {
        this.activity.finish();
        super.performAction(view);
    }
}
