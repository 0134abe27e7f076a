package com.zaldetia.mind.tricks.rss;

import java.util.ArrayList;

/**
 * An RSS channel: its title, link and description, and its items in feed order.
 */
public class RssFeed {
    private String title;
    private String link;
    private String description;
    private ArrayList<RssItem> items = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    void setLink(String link) {
        this.link = link;
    }

    public String getDescription() {
        return description;
    }

    void setDescription(String description) {
        this.description = description;
    }

    public ArrayList<RssItem> getItems() {
        return items;
    }

    void addItem(RssItem item) {
        items.add(item);
    }
}
