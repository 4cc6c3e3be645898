/*
 * Static helpers shared by the JSON pull parsers: an int read from response headers, images keyed
 * by role, services, content ratings, dates, colours and lenient booleans. The reader-based
 * helpers take the value at the reader's current position and move past it, so callers can use
 * them inside their own name/value loops. Overloads taking an Imageable forward to the map
 * returned by getImages(), so that map is filled in place. Parse failures for header ints, dates
 * and colours fall back to a default instead of propagating.
 */
package fr.m6.m6replay.parser;

import app.parser.ResponseHeaders;

import android.graphics.Color;

import fr.m6.m6replay.manager.M6ContentRatingManager;
import com.obnomex.feature.cast.domain.helper.Image;
import fr.m6.m6replay.model.Service;
import replay.filters.Imageable;
import fr.m6.m6replay.model.replay.rating.ContentRating;
import fr.m6.m6replay.provider.TimeProvider;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ParsingHelper {
    /**
     * Uses -1 when the header is absent, empty or not an integer.
     */
    public static int parseResponseHeaderValueAsInt(ResponseHeaders httpResponse, String key) {
        return parseResponseHeaderValueAsInt(httpResponse, key, -1);
    }

    public static int parseResponseHeaderValueAsInt(ResponseHeaders httpResponse, String key, int defaultValue) {
        try {
            List<String> values = httpResponse.getParams().get(key);
            // Only the first value of a repeated header counts: values ["5", "7"] give 5, and
            // ["abc"] throws NumberFormatException and falls through to the default.
            if (values != null && values.size() > 0) {
                return Integer.parseInt(values.get(0));
            }
        } catch (NumberFormatException e) {
            // return default value
        }
        return defaultValue;
    }

    public static void parseImages(SimpleJsonReader reader, Imageable imageCollection) throws Exception {
        parseImages(reader, imageCollection, true);
    }

    public static void parseImages(SimpleJsonReader reader, Imageable imageCollection, boolean overwrite) throws Exception {
        parseImages(reader, imageCollection.getImages(), overwrite);
    }

    /**
     * When optBeginArray returns false, the map is left unchanged.
     */
    public static void parseImages(SimpleJsonReader reader, Map<Image.Role, Image> imageMap, boolean overwrite) throws Exception {
        if (reader.optBeginArray()) {
            while (reader.hasNext()) {
                parseImage(reader, imageMap, overwrite);
            }
            // Closes the array only after every element was consumed by parseImage.
            reader.endArray();
        }
    }

    public static void parseImage(SimpleJsonReader reader, Imageable imageCollection) throws Exception {
        parseImage(reader, imageCollection, true);
    }

    public static void parseImage(SimpleJsonReader reader, Imageable imageCollection, boolean overwrite) throws Exception {
        parseImage(reader, imageCollection.getImages(), overwrite);
    }

    public static void parseImage(SimpleJsonReader reader, Map<Image.Role, Image> imageMap, boolean overwrite) throws Exception {
        // An image is stored only when it has a role and a non-empty external key, so entries
        // missing either are read and dropped.
        if (reader.optBeginObject()) {
            Image.Role role = null;
            Image image = new Image();

            while (reader.hasNext()) {
                String name = reader.nextName();
                switch (name) {
                    case "role":
                        role = Image.Role.fromValue(reader.optString());
                        break;
                    case "title":
                        image.title = reader.optString();
                        break;
                    case "external_key":
                        image.externalKey = reader.optString();
                        break;
                    default:
                        reader.skipValue();
                }
            }

            String externalKey = image.externalKey;
            // With overwrite false the first image for a role is kept. Two entries sharing a role
            // give the later one with overwrite true and the earlier one with overwrite false.
            if (role != null && externalKey != null && !externalKey.isEmpty() && (overwrite || !imageMap.containsKey(role))) {
                imageMap.put(role, image);
            }
            reader.endObject();
        }
    }

    public static List<Service> parseServiceList(SimpleJsonReader reader) throws Exception {
        reader.beginArray();

        List<Service> services = new ArrayList<>();
        while (reader.hasNext()) {
            // Entries that are not objects, or lack an "id", give null and are left out of the
            // list.
            Service service = parseService(reader);
            if (service != null) {
                services.add(service);
            }
        }

        reader.endArray();

        return services;
    }

    public static Service parseService(SimpleJsonReader reader) throws Exception {
        Service service = null;
        if (reader.optBeginObject()) {
            while (reader.hasNext()) {
                String key = reader.nextName();
                switch (key) {
                    case "id":
                        // A missing or non-int id becomes 0 before lookup, and a repeated "id" key
                        // keeps the last lookup.
                        service = Service.findById(reader.nextIntOrDefault(0));
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
        }
        return service;
    }

    public static ContentRating parseContentRating(SimpleJsonReader reader) throws Exception {
        // The manager's default rating is kept when the value is not an object or has no "code"; a
        // "code" replaces it with the manager's result for that code.
        ContentRating contentRating = M6ContentRatingManager.getInstance().getDefaultRating();
        if (reader.optBeginObject()) {
            while (reader.hasNext()) {
                String key = reader.nextName();
                switch (key) {
                    case "code":
                        contentRating = M6ContentRatingManager.getInstance().getContentRatingfromCode(reader.optString());
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
        }
        return contentRating;
    }

    public static DateFormat createDefaultDateFormatWithoutTimeZone() {
        // A new instance per call, since SimpleDateFormat keeps mutable state and is not
        // thread-safe; the pattern carries no zone, so the server time zone is applied.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        dateFormat.setTimeZone(TimeProvider.getServerTimeZone());
        return dateFormat;
    }

    public static long parseDate(SimpleJsonReader reader, DateFormat dateFormat) throws Exception {
        return parseDate(reader.optString(), dateFormat);
    }

    /**
     * Returns 0 for null, empty or unparseable text, so 0 stands for "no date" to callers.
     */
    public static long parseDate(String value, DateFormat dateFormat) {
        if (value != null && !value.isEmpty()) {
            try {
                return dateFormat.parse(value).getTime();
            } catch (ParseException e) {
                // Can't parse date, return default value
            }
        }
        return 0;
    }

    public static int parseColor(String colorString, int defaultValue) {
        try {
            // Color.parseColor throws IllegalArgumentException for text it does not recognise,
            // which maps to defaultValue.
            return Color.parseColor(colorString);
        } catch (IllegalArgumentException e) {
            return defaultValue;
        }
    }

    public static boolean parseAsBoolean(SimpleJsonReader reader, boolean defaultValue) throws Exception {
        // Accepts true/false or a number, where any non-zero number is true: 2 gives true, 0 gives
        // false. Any other token is skipped and the default returned.
        switch (reader.peek()) {
            case BOOLEAN:
                return reader.nextBoolean();
            case NUMBER:
                return reader.nextInt() != 0;
        }

        reader.skipValue();
        return defaultValue;
    }
}
