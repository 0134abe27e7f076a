/*
 * Plain JUnit tests for RssReader. They feed it an RSS 2.0 document as a string, as a malformed
 * string and as a file URL. The channel's title, link and description must be read, and items must
 * keep document order with each field mapped. XML that is not well formed must surface as a
 * SAXException, not as a partial feed. The file test writes the same feed to a temporary file and
 * reads it through a file: URL, so both overloads are held to the same parsing.
 */
package com.zaldetia.mind.tricks.rss;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.SAXException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reading an RSS 2.0 feed.
 */
public class RssReaderTest {

    /**
     * Two items with distinct titles and dates, so a wrong order or a dropped item shows up in the
     * assertions.
     */
    private static final String FEED = "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel>"
            + "<title>Riddle news</title><link>https://riddles.example/</link><description>New riddles</description>"
            + "<item><title>First</title><link>https://riddles.example/1</link><description>One</description>"
            + "<pubDate>Mon, 14 Dec 2026 10:00:00 GMT</pubDate></item>"
            + "<item><title>Second</title><link>https://riddles.example/2</link><description>Two</description>"
            + "<pubDate>Tue, 15 Dec 2026 10:00:00 GMT</pubDate></item>"
            + "</channel></rss>";

    /**
     * The rule gives each test a fresh folder and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsChannelAndItemsInOrder() throws Exception {
        RssFeed feed = RssReader.read(FEED);

        assertEquals("Riddle news", feed.getTitle());
        assertEquals("https://riddles.example/", feed.getLink());
        assertEquals("New riddles", feed.getDescription());
        assertEquals(2, feed.getItems().size());
        RssItem first = feed.getItems().get(0);
        assertEquals("First", first.getTitle());
        assertEquals("https://riddles.example/1", first.getLink());
        assertEquals("One", first.getDescription());
        // pubDate is returned as the raw text, not parsed or reformatted.
        assertEquals("Mon, 14 Dec 2026 10:00:00 GMT", first.getPubDate());
        assertEquals("Second", feed.getItems().get(1).getTitle());
    }

    @Test(expected = SAXException.class)
    public void feedThatIsNotWellFormedThrows() throws Exception {
        // The title element is never closed, so the parser must fail, and the exception must reach
        // the caller.
        RssReader.read("<rss><channel><title>Broken</channel></rss>");
    }

    @Test
    public void readsAFileUrl() throws Exception {
        File file = folder.newFile("feed.xml");
        Files.write(file.toPath(), FEED.getBytes(StandardCharsets.UTF_8));
        // The file is written as UTF-8 and read back through a file URL; checking the second title
        // proves that the whole document was read.
        assertEquals("Second", RssReader.read(file.toURI().toURL()).getItems().get(1).getTitle());
    }
}
