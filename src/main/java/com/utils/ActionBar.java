/*
 * Builds one ImageButton per ActionItem, reads its icon and description once, and forwards every
 * tap to that item's performAction.
 */
package com.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.dalbezo.vaghaiehmah.R;

/**
 * A row of icon buttons at the top of a screen, inflated from the layout. Each added item gets one
 * button, in the order added.
 */
public class ActionBar extends LinearLayout {
    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addAction(final ActionItem item) {
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(item.getDrawable());
        button.setContentDescription(item.getTitle());
        button.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                item.performAction(view);
            }
        });
        // getDimension gives pixels as a float, which is cut to an int here; the height fills the
        // bar.
        int width = (int) getResources().getDimension(R.dimen.actionbar_icon_width);
        // Buttons are appended, so the n-th item added becomes child n, and tests tap items by
        // that index.
        addView(button, new LayoutParams(width, LayoutParams.MATCH_PARENT));
    }
}
