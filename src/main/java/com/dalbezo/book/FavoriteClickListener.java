/*
 * Toggles a page's favorite when its bookmark icon is tapped. It writes the flipped value to the
 * fav column of the main table in the db database, then mirrors it on the in-memory PageItem.
 * Finally it redraws the list held in MainActivity.adapter.
 */
package com.dalbezo.book;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.utils.DatabaseCopier;

class FavoriteClickListener implements View.OnClickListener {
    private final PageItem item;
    final CardAdapter adapter;

    FavoriteClickListener(CardAdapter adapter, PageItem item) {
        this.adapter = adapter;

        this.item = item;
    }

    public void onClick(View view) {
        DatabaseCopier.copyDatabase(adapter.getContext(), "db", null);
        SQLiteDatabase conn = adapter.getContext().openOrCreateDatabase("db", SQLiteDatabase.OPEN_READWRITE,
                null);
        if (item.favorite) {
            // An item that is currently a favorite gets its row cleared, matched by the same id
            // that OpenPageClickListener turns into a page number.
            conn.execSQL("UPDATE main SET fav = 0 where id=" + item.id);
        } else {
            conn.execSQL("UPDATE main SET fav = 1 where id=" + item.id);
        }
        conn.close();


        // The in-memory flag is flipped after the update so item and row agree; on redraw an item
        // that was a favorite shows bookmark_off.
        if (item.favorite) {
            item.favorite = false;

        } else {
            item.favorite = true;
        }

        MainActivity.adapter.notifyDataSetChanged();
    }
}
