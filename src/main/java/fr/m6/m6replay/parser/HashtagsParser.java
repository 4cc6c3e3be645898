/*
 * Turns a JSON array of tag objects into Hashtag models by pulling tokens from a SimpleJsonReader
 * one at a time. parse hands the body to parseTags, which loops parseTag over the array. parseTag
 * fills id, title and code directly, and passes images to ParsingHelper and attribute lists to
 * parseTagAttributes. Each attribute pair is then routed by name through handleAttribute, whose
 * lenient parseInt and parseColor helpers turn malformed values into defaults instead of aborting
 * the parse.
 */
package fr.m6.m6replay.parser;

import app.parser.ResponseHeaders;

import android.graphics.Color;
import android.text.TextUtils;

import fr.m6.m6replay.model.Hashtag;

import java.util.ArrayList;
import java.util.List;

public class HashtagsParser extends AbstractJsonPullParser<List<Hashtag>> {

    @Override
    public List<Hashtag> parse(SimpleJsonReader pSimpleJsonReader, ResponseHeaders httpResponse) throws Exception {
        // The response headers are not consulted; the result depends only on the body.
        return parseTags(pSimpleJsonReader);
    }

    public static List<Hashtag> parseTags(SimpleJsonReader pSimpleJsonReader) throws Exception {
        // Expects the body to start with an array whose every element is a tag object; an empty
        // array yields an empty list.
        pSimpleJsonReader.beginArray();
        List<Hashtag> result = new ArrayList<>();
        while (pSimpleJsonReader.hasNext()) {
            result.add(parseTag(pSimpleJsonReader));
        }
        pSimpleJsonReader.endArray();
        return result;
    }

    public static Hashtag parseTag(SimpleJsonReader pSimpleJsonReader) throws Exception {
        pSimpleJsonReader.beginObject();
        Hashtag tag = new Hashtag();
        while (pSimpleJsonReader.hasNext()) {
            String name = pSimpleJsonReader.nextName();
            switch (name) {
                case "id":
                    tag.setId(pSimpleJsonReader.nextLongOrDefault(0));
                    break;
                case "title":
                    tag.setTitle(pSimpleJsonReader.optString());
                    break;
                case "code":
                    tag.setCode(pSimpleJsonReader.optString());
                    break;
                case "images":
                    ParsingHelper.parseImages(pSimpleJsonReader, tag);
                    break;
                case "attributes":
                    parseTagAttributes(pSimpleJsonReader, tag);
                    break;
                default:
                    // Skipping an unrecognised value consumes it whole, so the next nextName call
                    // lands on a key rather than inside a nested value.
                    pSimpleJsonReader.skipValue();
                    break;
            }
        }
        pSimpleJsonReader.endObject();
        return tag;
    }

    private static void parseTagAttributes(SimpleJsonReader pSimpleJsonReader, Hashtag tag) throws Exception {
        pSimpleJsonReader.beginArray();
        while (pSimpleJsonReader.hasNext()) {
            pSimpleJsonReader.beginObject();
            // Reset for each object so that a pair lacking a key cannot inherit the previous
            // pair's attribute or value.
            String attribute = null;
            String value = null;
            while (pSimpleJsonReader.hasNext()) {
                String name = pSimpleJsonReader.nextName();
                switch (name) {
                    case "attribute":
                        attribute = pSimpleJsonReader.optString();
                        break;
                    case "value":
                        value = pSimpleJsonReader.optString();
                        break;
                    default:
                        pSimpleJsonReader.skipValue();
                        break;
                }
            }
            // Pairs without an attribute name are dropped, but a missing value still goes through:
            // "menu" then becomes false and the number and color handlers fall back to 0.
            if (attribute != null) {
                handleAttribute(tag, attribute, value);
            }
            pSimpleJsonReader.endObject();
        }
        pSimpleJsonReader.endArray();
    }

    private static boolean handleAttribute(Hashtag pTag, String pAttribute, String pValue) {
        boolean handled = true;
        switch (pAttribute) {
            case "menu_sort_index":
                pTag.setSortIndex(parseInt(pValue));
                break;
            case "menu":
                pTag.setMenu(pValue != null && "1".equals(pValue));
                break;
            case "color":
                pTag.setColor(parseColor(pValue, 0));
                break;
            case "bgcolor":
                pTag.setBgColor(parseColor(pValue, 0));
                break;
            default:
                handled = false;
                break;
        }

        return handled;
    }

    private static int parseColor(String pColor, int pDefault) {
        if (!TextUtils.isEmpty(pColor)) {
            // A value such as ff0000 is given a leading # so Color.parseColor sees #ff0000 and
            // returns opaque red; anything it still rejects leaves pDefault.
            if (!pColor.startsWith("#")) {
                pColor = String.format("#%s", pColor);
            }

            try {
                pDefault = Color.parseColor(pColor);
            } catch (IllegalArgumentException e) {
                // Do nothing
            }
        }
        return pDefault;
    }

    private static int parseInt(String pString) {
        return parseInt(pString, 0);
    }

    private static int parseInt(String pString, int pDefault) {
        int value = pDefault;
        try {
            // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text,
            // so any of these yields pDefault, which is 0 through the one-argument overload.
            value = Integer.parseInt(pString);
        } catch (NumberFormatException ignored) {
            // Do nothing
        }
        return value;
    }
}
