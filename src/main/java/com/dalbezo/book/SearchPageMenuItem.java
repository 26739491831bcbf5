/*
 * Page action that calls PageActivity.onSearchRequested, which opens search with an empty initial
 * query, then runs the inherited action.
 */
package com.dalbezo.book;

import android.content.Context;
import android.view.View;

class SearchPageMenuItem extends PageActionItem {
    final PageActivity activity;

    SearchPageMenuItem(PageActivity activity, Context context, int id) {

        super(context, id);
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {
        this.activity.onSearchRequested();
        super.performAction(view);
    }
}
