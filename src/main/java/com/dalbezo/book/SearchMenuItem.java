/*
 * Action-bar item for MainActivity that starts a search through the activity's onSearchRequested;
 * the BaseActionItem action it then calls is empty.
 */
package com.dalbezo.book;

import android.content.Context;
import android.view.View;

class SearchMenuItem extends BaseActionItem {
    final MainActivity activity;

    SearchMenuItem(MainActivity activity, Context context, int id) {

        super(context, id);
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {
        this.activity.onSearchRequested();
        super.performAction(view);
    }
}
