/*
 * Turns Product objects into list rows: each row shows the product's text and icon, and a tap on
 * the icon goes to a listener that holds this adapter and that row's product.
 */
package com.dalbezo.book;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbezo.vaghaiehmah.R;

/**
 * List adapter for the product rows of the welcome and exit screens.
 */
public class ExitProductAdapter extends ArrayAdapter<Product> {
    public ExitProductAdapter(final Context context) {
        // Resource 0 is never inflated, because getView below builds every row from product_item
        // itself.
        super(context, 0);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // A row is inflated only when no recycled view is passed in. Text, icon and listener are
        // set on every call, so a reused row never keeps an earlier product.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.product_item, parent, false);
        }

        Product item = getItem(position);
        ((TextView) convertView.findViewById(R.id.productText)).setText(item.text);
        ImageView image = (ImageView) convertView.findViewById(R.id.productIcon);
        image.setImageResource(item.icon);
        image.setOnClickListener(new CardImageClickListener(this, item));

        return convertView;
    }

    /**
     * Opens the product's page in the store app, or its web page when no app takes the store link.
     */
    public void openLink(Context context, String packageName) {
        try {
            // ActivityNotFoundException, thrown when no app takes this link, lands in the catch.
            // An exception from the second start is not caught and reaches the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("bazaar://details?id=" + packageName)));
        } catch (Exception e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/" + packageName + "/?l=fa")));
        }
    }
}
