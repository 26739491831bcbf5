/*
 * Gives each page-screen action item its icon by indexing ICONS with the item's type.
 */
package com.dalbezo.book;

import android.content.Context;

import com.dalbezo.vaghaiehmah.R;

/**
 * Base of the page screen's action items. The id is the item's place in the bar and picks its
 * icon.
 */
class PageActionItem extends BaseActionItem {
    /**
     * An item's index here must match its place in the bar, such as 6 for next; any type outside 0
     * to 6 makes getDrawable throw ArrayIndexOutOfBoundsException.
     */
    private static final int[] ICONS = {R.drawable.ic_action_bar_home, R.drawable.ic_action_font_up,
            R.drawable.ic_action_font_down, R.drawable.ic_action_share, R.drawable.ic_action_bar_search,
            R.drawable.ic_action_previous, R.drawable.ic_action_next};

    PageActionItem(Context context, int id) {
        super(context, id);
    }

    @Override
    public int getDrawable() {
        return ICONS[this.type];
    }
}
