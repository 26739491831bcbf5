/*
 * Click handler for a product image in ExitProductAdapter: plays the image_click scale animation
 * on the tapped view, then hands the product's link to the adapter's openLink.
 */
package com.dalbezo.book;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dalbezo.vaghaiehmah.R;

class CardImageClickListener implements View.OnClickListener {
    private final Product item;
    final ExitProductAdapter adapter;

    CardImageClickListener(ExitProductAdapter adapter, Product item) {
        this.adapter = adapter;

        this.item = item;
    }

    public void onClick(View view) {
        Animation animationScale = AnimationUtils.loadAnimation(this.adapter.getContext(), R.anim.image_click);
        // Resetting and clearing first makes a second tap restart the animation from its
        // beginning, even in the middle of a run.
        animationScale.reset();
        view.clearAnimation();
        view.startAnimation(animationScale);
        adapter.openLink(this.adapter.getContext(), item.link);
    }
}
