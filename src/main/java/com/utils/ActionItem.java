/*
 * ActionBar reads getDrawable and getTitle once for each item and calls performAction on each tap.
 */
package com.utils;

import android.view.View;

/**
 * One button of an {@link ActionBar}: the icon it shows and what a tap does.
 */
public interface ActionItem {
    void performAction(View view);

    int getDrawable();

    String getTitle();
}
