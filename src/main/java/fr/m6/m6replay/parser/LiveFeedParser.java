/*
 * Flattens a live feed response into one list of LiveFeedItem objects. parseContent looks only at
 * the data key of the top-level object. That value is itself an object whose every value is an
 * array of items, and all those arrays are appended in the order they arrive, with their keys
 * discarded. parseLiveFeedItem maps each item's keys to setters, converting id and date from text
 * to long and passing type and via through the fromName lookups.
 */
package fr.m6.m6replay.parser;

import app.parser.ResponseHeaders;

import fr.m6.m6replay.model.LiveFeedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses a live feed into a list of items.
 */
public class LiveFeedParser extends AbstractJsonPullParser<List<LiveFeedItem>> {
    @Override
    public List<LiveFeedItem> parse(final SimpleJsonReader pSimpleJsonReader, final ResponseHeaders pHttpResponse) throws Exception {
        // Headers are unused; the list comes entirely from the body.
        return parseContent(pSimpleJsonReader);
    }

    /**
     * Generate live feed item list
     *
     * @param pSimpleJsonReader reader to parse
     * @return LiveFeedItem list
     */
    private static List<LiveFeedItem> parseContent(final SimpleJsonReader pSimpleJsonReader) throws Exception {
        final List<LiveFeedItem> res = new ArrayList<>();

        // Parse result
        pSimpleJsonReader.beginObject();
        while (pSimpleJsonReader.hasNext()) {
            final String tagName = pSimpleJsonReader.nextName();
            switch (tagName) {
                case "data":
                    pSimpleJsonReader.beginObject();
                    while (pSimpleJsonReader.hasNext()) {
                        // The group key is read only to advance the reader, so items from two
                        // groups of three become one list of six with no record of their group.
                        pSimpleJsonReader.nextName(); // Ignore this name, because it's not necessary
                        pSimpleJsonReader.beginArray();
                        while (pSimpleJsonReader.hasNext()) {
                            res.add(parseLiveFeedItem(pSimpleJsonReader));
                        }
                        pSimpleJsonReader.endArray();
                    }
                    pSimpleJsonReader.endObject();
                    break;
                default:
                    // Any key other than data is consumed whole so the reader stays aligned.
                    pSimpleJsonReader.skipValue();
                    break;
            }
        }
        pSimpleJsonReader.endObject();
        return res;
    }

    /**
     * Generate a live feed item
     *
     * @param pSimpleJsonReader reader to parse
     * @return the parsed live feed item
     */
    private static LiveFeedItem parseLiveFeedItem(final SimpleJsonReader pSimpleJsonReader) throws Exception {
        final LiveFeedItem res = new LiveFeedItem();

        pSimpleJsonReader.beginObject();
        while (pSimpleJsonReader.hasNext()) {
            final String tagName = pSimpleJsonReader.nextName();
            switch (tagName) {
                case "id":
                    // The id arrives as a string; text that Long.parseLong rejects, including
                    // null, is logged and leaves the id unset rather than failing the whole feed.
                    try {
                        res.setId(Long.parseLong(pSimpleJsonReader.optString()));
                    } catch (NumberFormatException ignored) {
                        ignored.printStackTrace();
                    }
                    break;
                case "text":
                    res.setText(pSimpleJsonReader.optString());
                    break;
                case "source":
                    res.setSource(pSimpleJsonReader.optString());
                    break;
                case "avatar":
                    res.setAvatar(pSimpleJsonReader.optString());
                    break;
                case "date":
                    try {
                        // The date uses the same lenient conversion as the id: a non-numeric date
                        // is logged and the item is kept without a date.
                        res.setDate(Long.parseLong(pSimpleJsonReader.optString()));
                    } catch (NumberFormatException ignored) {
                        ignored.printStackTrace();
                    }
                    break;
                case "type":
                    // The raw type name is handed to fromName, so how unknown names are mapped is
                    // decided there.
                    res.setType(LiveFeedItem.LiveFeedType.fromName(pSimpleJsonReader.optString()));
                    break;
                case "via":
                    res.setVia(LiveFeedItem.Via.fromName(pSimpleJsonReader.optString()));
                    break;
                case "from":
                    res.setFrom(pSimpleJsonReader.optString());
                    break;
                case "screen_name":
                    res.setScreenName(pSimpleJsonReader.optString());
                    break;
                case "rt_from":
                    res.setRtFrom(pSimpleJsonReader.optString());
                    break;
                case "rt_screen_name":
                    res.setRtScreenName(pSimpleJsonReader.optString());
                    break;
                case "url":
                    res.setUrl(pSimpleJsonReader.optString());
                    break;
                default:
                    // Unrecognised item fields are skipped so that an added server field does not
                    // stop the parse.
                    pSimpleJsonReader.skipValue();
                    break;
            }
        }
        pSimpleJsonReader.endObject();

        return res;
    }
}
