/*
 * Parses RSS XML into an RssFeed from a URL, a string or a stream, all of which funnel into the
 * stream overload. That overload sets up a SAX reader with external entity resolution turned off,
 * feeds it through an RssHandler, and returns whatever the handler built. Parser setup failures
 * surface as SAXException, so callers only handle SAX and IO errors.
 */
package com.zaldetia.mind.tricks.rss;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class RssReader {

    /**
     * Opens the URL's stream, parses it with the stream overload and closes it.
     */
    public static RssFeed read(URL url) throws SAXException, IOException {
        try (InputStream in = url.openStream()) {
            return read(in);
        }
    }

    public static RssFeed read(String xml) throws SAXException, IOException {
        // getBytes() with no argument encodes using the platform default charset, so non-ASCII
        // text depends on the device setting.
        return read(new ByteArrayInputStream(xml.getBytes()));
    }

    public static RssFeed read(InputStream in) throws SAXException,IOException {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            XMLReader reader = parser.getXMLReader();
            // Feeds are untrusted input, so external entities are not resolved
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

            RssHandler handler = new RssHandler();
            InputSource input = new InputSource(in);
            reader.setContentHandler(handler);
            reader.parse(input);

            // The handler has collected the parsed data during parse(), so its result is read only
            // after parsing finishes.
            return handler.getResult();
        } catch (ParserConfigurationException pce) {
            // Rethrown without the original cause or message, keeping the declared throws list to
            // SAX and IO exceptions.
            throw new SAXException();
        }
    }
}
