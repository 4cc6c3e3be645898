/*
 * Turns the "hits" array of a search response into a list of items, leaving each hit's reading to
 * a subclass through parseHit. parse skips every top-level key except "hits" and hands that one to
 * parseHits, which calls parseHit once per array element. The result is null when the body is not
 * an object or has no "hits" key.
 */
package fr.m6.m6replay.search.parser;

import fr.m6.m6replay.model.Item;
import fr.m6.m6replay.parser.AbstractJsonPullParser;
import app.parser.ResponseHeaders;
import fr.m6.m6replay.parser.SimpleJsonReader;

import java.util.ArrayList;
import java.util.List;

/**
 * A parser for the results returned by Algolia search
 */
public abstract class AbstractAlgoliaHitsParser<T extends Item> extends AbstractJsonPullParser<List<T>> {
    @Override
    public List<T> parse(SimpleJsonReader reader, ResponseHeaders response) throws Exception {
        // Stays null unless a "hits" key is seen; if the key appears twice, the later list
        // replaces the earlier one.
        List<T> items = null;
        if (reader.optBeginObject()) {
            while (reader.hasNext()) {
                String name = reader.nextName();
                switch (name) {
                    case "hits":
                        items = parseHits(reader, response);
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
        }
        return items;
    }

    protected List<T> parseHits(SimpleJsonReader reader, ResponseHeaders response) throws Exception {
        List<T> hits = new ArrayList<>();

        // When optBeginArray returns false, an empty list is returned rather than null.
        if (reader.optBeginArray()) {
            while (reader.hasNext()) {
                T hit = parseHit(reader, response);
                // Hits for which parseHit returns null are dropped, so the list can be shorter
                // than the array.
                if (hit != null) {
                    hits.add(hit);
                }
            }
            reader.endArray();
        }

        return hits;
    }

    protected abstract T parseHit(SimpleJsonReader reader, ResponseHeaders response) throws Exception;
}
