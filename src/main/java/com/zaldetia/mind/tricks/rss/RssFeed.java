/*
 * Reuses RssItem's four fields for the channel and appends items as RssHandler closes them;
 * getItems returns the list field itself, not a copy.
 */
package com.zaldetia.mind.tricks.rss;

import java.util.ArrayList;

/**
 * An RSS channel: the same title, link, description and date as each of its items, and its items
 * in feed order.
 */
public class RssFeed extends RssItem {
    private ArrayList<RssItem> items = new ArrayList<>();

    public ArrayList<RssItem> getItems() {
        return items;
    }

    void addItem(RssItem item) {
        items.add(item);
    }
}
