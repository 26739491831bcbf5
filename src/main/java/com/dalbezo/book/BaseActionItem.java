/*
 * Base for action-bar items: keeps the constructor id as its type, maps that type to an icon in
 * getDrawable, and leaves performAction empty and the title null for subclasses to override.
 */
package com.dalbezo.book;

import android.content.Context;
import android.view.View;

import com.dalbezo.vaghaiehmah.R;
import com.utils.ActionItem;

public abstract class BaseActionItem implements ActionItem {
    int type;

    public BaseActionItem(Context context, int id) {
        this.type = id;
    }

    @Override
    public void performAction(View view) {
    }

    @Override
    public int getDrawable() {
        // 0 and 1 select the built-in icons, any other value is used as a drawable id
        switch (this.type) {
            case 0:
                return R.drawable.ic_action_bar_home;

            case 1:
                return R.drawable.ic_action_bar_search;
            default:
                // Example: an id of 5 is returned unchanged as the drawable id.
                return this.type;
        }
    }

    @Override
    public String getTitle() {
        return null;
    }
}
