/*
 * Click handler for a card: plays the image_click animation on the tapped view, then opens
 * PageActivity for the item with its title and a one-based page number.
 */
package com.dalbezo.book;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dalbezo.vaghaiehmah.R;

class OpenPageClickListener implements View.OnClickListener {
    private final PageItem item;
    final CardAdapter adapter;

    OpenPageClickListener(CardAdapter adapter, PageItem item) {
        this.adapter = adapter;

        this.item = item;
    }

    public void onClick(View view) {
        Animation animationScale = AnimationUtils.loadAnimation(this.adapter.getContext(), R.anim.image_click);
        animationScale.reset();
        view.clearAnimation();
        view.startAnimation(animationScale);
        Intent i = new Intent(this.adapter.getContext(), PageActivity.class);
        // Example: item id 0 is sent as page 1, which PageActivity opens as content/page01.html.
        i.putExtra("UrlPage", this.item.id + 1);
        i.putExtra("PageTitle", this.item.title);
        // The adapter's context need not be an Activity, and starting an activity from a context
        // that is not one requires a new-task flag.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.adapter.getContext().startActivity(i);
    }
}
