/*
 * Plain mutable record; icon holds a drawable resource id that ExitProductAdapter sets on the
 * row's image.
 */
package com.dalbezo.book;

/**
 * One row of the product lists: its icon, its description and its package name in the store.
 */
public class Product {
    public int icon;
    public String text;
    public String link;

    public Product(int icon, String text, String link) {
        this.icon = icon;
        this.text = text;
        this.link = link;
    }
}
