/*
 * Action-bar item for MainActivity that finishes that activity; the inherited performAction it
 * then calls is empty in BaseActionItem.
 */
package com.dalbezo.book;

import android.content.Context;
import android.view.View;

class FinishMenuItem extends BaseActionItem {
    final MainActivity activity;

    FinishMenuItem(MainActivity activity, Context context, int id) {

        super(context, id);
        this.activity = activity;
    }

    @Override
    public void performAction(View view) {
        this.activity.finish();
        super.performAction(view);
    }
}
