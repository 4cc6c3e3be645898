/*
 * Static helpers read common values from a SimpleJsonReader: flags, content ratings, dates, images
 * and services, plus an integer parameter from response headers. The object readers walk every
 * key, keep the ones they know and skipValue the rest, so the reader ends past the object and the
 * caller can go on. Bad or missing data gives a fallback instead of an error: the default rating,
 * 0 for a date, null for a service, -1 for a parameter. readImages drives readImage over an array,
 * and readDate expects a format like the one createDateFormat builds.
 */
package fr.m6.m6replay.parser;

import app.data.ServerClock;

import com.obnomex.feature.cast.domain.helper.Image;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.rating.ContentRating;

import replay.filters.Imageable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.parser.ResponseHeaders;

import app.policy.ContentRatingInitializer;

public final class JsonModelParsers {

    /**
     * Builds a new formatter on each call, reading "year-month-day hour:minute:second" text in the
     * US locale and the server clock's time zone; SimpleDateFormat keeps mutable parse state, so
     * one instance shouldn't be shared across threads.
     */
    public static DateFormat createDateFormat() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        dateFormat.setTimeZone(ServerClock.clock.getTimeZone());
        return dateFormat;
    }

    public static boolean readFlag(SimpleJsonReader jsonReader, boolean defaultValue)
            throws Exception {
        boolean value;
        // Numbers count as true when non-zero (2 gives true, 0 gives false); strings, nulls or
        // objects are skipped and yield defaultValue.
        switch (jsonReader.peek()) {
            case NUMBER:
                value = jsonReader.nextInt() != 0;
                break;
            case BOOLEAN:
                value = jsonReader.nextBoolean();
                break;
            default:
                jsonReader.skipValue();
                value = defaultValue;
                break;
        }
        return value;
    }

    public static ContentRating readContentRating(SimpleJsonReader jsonReader) throws Exception {
        // Starting from the manager's default means a missing object or a missing "code" returns
        // it; each "code" goes through findRatingOrDefault, and the last one seen wins.
        ContentRating contentRating = ContentRatingInitializer.manager.defaultRating;
        if (jsonReader.optBeginObject()) {
            while (jsonReader.hasNext()) {
                switch (jsonReader.nextName()) {
                    case "code":
                        contentRating =
                                ContentRatingInitializer.manager.findRatingOrDefault(jsonReader.optString());
                        break;
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
        }
        return contentRating;
    }

    public static long readDate(SimpleJsonReader jsonReader, DateFormat dateFormat)
            throws Exception {
        // Null, empty or unparseable text leaves 0; the ParseException is swallowed, so one bad
        // date doesn't abort the surrounding parse.
        long dateMillis = 0;
        String value = jsonReader.optString();
        if (value != null && !value.isEmpty()) {
            try {
                dateMillis = dateFormat.parse(value).getTime();
            } catch (ParseException e) {
                // ignore
            }
        }
        return dateMillis;
    }

    public static void readImage(SimpleJsonReader jsonReader, Map<Image.Role, Image> images,
            boolean overwriteValue) throws Exception {
        if (jsonReader.optBeginObject()) {
            Image.Role role = null;
            Image image = new Image();

            while (jsonReader.hasNext()) {
                switch (jsonReader.nextName()) {
                    case "title":
                        image.title = jsonReader.optString();
                        break;
                    case "role":
                        role = Image.Role.fromValue(jsonReader.optString());
                        break;
                    case "external_key":
                        image.externalKey = jsonReader.optString();
                        break;
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }

            String externalKey = image.externalKey;
            // The image is kept only with a recognized role and a non-empty external_key; title
            // may stay null. With overwriteValue false, the first image for a role wins and later
            // ones are dropped.
            if (role != null && externalKey != null && !externalKey.isEmpty()) {
                if (overwriteValue || !images.containsKey(role)) {
                    images.put(role, image);
                }
            }

            jsonReader.endObject();
        }
    }

    public static void readImages(SimpleJsonReader jsonReader, Imageable imageable) throws Exception {
        // Entries go straight into the map returned by getImages; overwrite is true, so the later
        // of two images with the same role replaces the earlier.
        Map<Image.Role, Image> images = imageable.getImages();
        if (jsonReader.optBeginArray()) {
            while (jsonReader.hasNext()) {
                readImage(jsonReader, images, true);
            }

            jsonReader.endArray();
        }
    }

    public static int getIntParam(ResponseHeaders continuation, String key) {
        try {
            // Only the first value is parsed: ["12","7"] gives 12, while a missing key, an empty
            // list or "abc" gives -1.
            List<String> values = (List<String>) continuation.getParams().get(key);
            if (values != null && values.size() > 0) {
                return Integer.parseInt(values.get(0));
            }
        } catch (NumberFormatException e) {
            // ignore
        }
        return -1;
    }

    public static Service readService(SimpleJsonReader jsonReader) throws Exception {
        Service service = null;
        if (jsonReader.optBeginObject()) {
            while (jsonReader.hasNext()) {
                switch (jsonReader.nextName()) {
                    case "id":
                        // Service stays null when the value isn't an object or has no "id"; if
                        // "id" repeats, the last one decides.
                        service = Service.findById(jsonReader.nextIntOrDefault(0));
                        break;
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }

            jsonReader.endObject();
        }

        return service;
    }

}
