/*
 * Renders each PageItem as a card. It picks one of two card layouts from the first_release
 * preference, shows the title, and sets a bookmark icon from the favorite flag. In the second
 * layout it also shows or hides an ad view by position. Tapping the card opens the page through
 * OpenPageClickListener, and tapping the icon toggles the favorite through FavoriteClickListener.
 */
package com.dalbezo.book;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbezo.vaghaiehmah.R;

public class CardAdapter extends ArrayAdapter<PageItem> {
    public CardAdapter(final Context context) {
        // Resource id 0 is passed because getView inflates its own layouts; the adapter starts
        // with no items.
        super(context, 0);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        boolean isFirstRelease;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Read on every getView call and defaulting to true, so card_item1 is used until false is
        // stored.
        isFirstRelease = prefs.getBoolean("first_release", true);
        // Recycled views skip inflation and are only rebound below.
        if (convertView == null) {
            if (isFirstRelease) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.card_item1, parent, false);
            } else {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.card_item2, parent, false);
            }
        }

        PageItem thisItem = getItem(position);
        TextView textViewItem = (TextView) convertView.findViewById(R.id.tvGroup);
        textViewItem.setText(thisItem.title);
        ImageView image1 = (ImageView) convertView.findViewById(R.id.imageView1);

        if (thisItem.favorite) {
            image1.setImageResource(R.drawable.bookmark_on);
        } else {
            image1.setImageResource(R.drawable.bookmark_off);
        }

        if (!isFirstRelease) {
            // show the ad view on every fifth card
            View ad = convertView.findViewById(R.id.ad);

            // Both branches are needed because views are recycled: positions 0, 5 and 10 show the
            // ad, and 1 to 4 hide it even if the reused view had it visible.
            if (position % 5 == 0) {
                ad.setVisibility(View.VISIBLE);
            } else {
                ad.setVisibility(View.GONE);
            }

        }
        // New listeners are attached on each bind, so a recycled view always acts on the item now
        // at this position.
        convertView.setOnClickListener(new OpenPageClickListener(this, thisItem));
        image1.setOnClickListener(new FavoriteClickListener(this, thisItem));


        return convertView;
    }
}
