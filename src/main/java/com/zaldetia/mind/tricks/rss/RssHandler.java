/*
 * SAX callbacks keep a stack of open element names and one text buffer. Each endElement pops the
 * stack, reads the parent now on top, and stores the trimmed text in the current item, in the
 * feed, or nowhere. Read getResult only once parsing has finished.
 */
package com.zaldetia.mind.tricks.rss;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Builds an RssFeed while the parser reads an RSS 2.0 document. A field is taken only from a
 * direct child of the channel or of an item, so an item's title never becomes the channel's.
 */
public class RssHandler extends DefaultHandler {
    private final RssFeed feed = new RssFeed();
    private final Deque<String> elements = new ArrayDeque<>();
    /**
     * SAX may deliver one text node in several characters calls, so the pieces are joined here.
     */
    private final StringBuilder text = new StringBuilder();
    private RssItem item;

    public RssFeed getResult() {
        return feed;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        elements.push(qName);
        // Each element starts with an empty buffer, so a leaf's value is only its own text.
        text.setLength(0);
        if (qName.equals("item")) {
            item = new RssItem();
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        elements.pop();
        // Peeked after the pop, so for a title closing inside an item this is "item"; ArrayDeque
        // gives null once the stack is empty.
        String parent = elements.peek();
        String value = text.toString().trim();
        text.setLength(0);
        if (qName.equals("item")) {
            // Items join the feed only when they close, which keeps document order.
            feed.addItem(item);
            item = null;
            return;
        }
        // A title under image inside channel has parent image, so it resolves to null and is
        // dropped.
        RssItem target = "item".equals(parent) ? item : "channel".equals(parent) ? feed : null;
        if (target == null) {
            return;
        }
        switch (qName) {
            case "title":
                target.setTitle(value);
                break;
            case "link":
                target.setLink(value);
                break;
            case "description":
                target.setDescription(value);
                break;
            case "pubDate":
                target.setPubDate(value);
                break;
        }
    }
}
