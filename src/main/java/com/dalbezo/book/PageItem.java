/*
 * Plain mutable record of one page card; favorite is a Boolean, so it may also be null.
 */
package com.dalbezo.book;

/**
 * One card of the page list. id is the zero-based row, so it shows page id+1.
 */
public class PageItem {
    public int id;
    public String title;
    public Boolean favorite;

    public PageItem(int id, String title, Boolean favorite) {
        this.id = id;
        this.title = title;
        this.favorite = favorite;
    }
}
