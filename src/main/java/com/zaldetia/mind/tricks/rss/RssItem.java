/*
 * Four strings with package-private setters, so only the rss package fills them; a field the feed
 * never wrote stays null, and RssFeed reuses the same fields for its channel.
 */
package com.zaldetia.mind.tricks.rss;

/**
 * One item of a feed, or the channel itself. The publication date is kept as the feed writes it.
 */
public class RssItem {
    private String title;
    private String link;
    private String description;
    private String pubDate;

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

    public String getPubDate() {
        return pubDate;
    }

    void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }
}
