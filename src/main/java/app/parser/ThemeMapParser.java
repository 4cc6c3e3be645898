/*
 * Parses a JSON array of per-service colour themes into a map from service code to Theme. Each
 * object supplies up to six colour strings, each read through Color.parseColor. Any colour that is
 * absent or that the parser rejects falls back to its Theme default, so every entry holds six
 * colours.
 */
package app.parser;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.Theme;
import fr.m6.m6replay.parser.SimpleJsonReader;

import java.util.HashMap;
import java.util.Map;

/**
 * Class used to parse the themes of each service from their JSON representation.
 */
public final class ThemeMapParser extends ObjectParser<Map<String, Theme>> {

    @WorkerThread
    @Override
    public Map<String, Theme> parse(@NonNull SimpleJsonReader reader, ResponseHeaders headers) throws Exception {
        // The themes are returned in a HashMap, so iteration order carries no meaning.
        Map<String, Theme> themeMap = new HashMap<>();
        reader.beginArray();
        while (reader.hasNext()) {
            // serviceCode stays null when the object lacks service_code, and the HashMap then
            // stores that theme under the null key.
            String serviceCode = null;

            reader.beginObject();
            // New values per object, so no value carries from one service to the next.
            int c1 = Theme.DEFAULT_C1;
            int c2 = Theme.DEFAULT_C2;
            int h1 = Theme.DEFAULT_H1;
            int h2 = Theme.DEFAULT_H2;
            int h3 = Theme.DEFAULT_H3;
            int t1 = Theme.DEFAULT_T1;
            while (reader.hasNext()) {

                switch (reader.nextName()) {
                    case "service_code":
                        serviceCode = reader.nextStringOrDefault(Service.getCode(Service.defaultService));
                        break;

                    case "c1": {
                        String value = reader.optString();
                        // Resetting to the default before parsing means a bad value yields the
                        // default even when the same key came earlier with a good one; for
                        // example, c1 "#FF0000" followed by c1 "bad" ends at DEFAULT_C1.
                        c1 = Theme.DEFAULT_C1;
                        try {
                            c1 = Color.parseColor(value);
                        } catch (IllegalArgumentException | IndexOutOfBoundsException | NullPointerException e) {
                            // ignore: use default instead
                        }
                        break;
                    }
                    case "c2": {
                        String value = reader.optString();
                        c2 = Theme.DEFAULT_C2;
                        try {
                            c2 = Color.parseColor(value);
                        } catch (IllegalArgumentException | IndexOutOfBoundsException | NullPointerException e) {
                            // ignore: use default instead
                        }
                        break;
                    }
                    case "h1": {
                        String value = reader.optString();
                        h1 = Theme.DEFAULT_H1;
                        try {
                            h1 = Color.parseColor(value);
                        } catch (IllegalArgumentException | IndexOutOfBoundsException | NullPointerException e) {
                            // ignore: use default instead
                        }
                        break;
                    }
                    case "h2": {
                        String value = reader.optString();
                        h2 = Theme.DEFAULT_H2;
                        try {
                            h2 = Color.parseColor(value);
                        } catch (IllegalArgumentException | IndexOutOfBoundsException | NullPointerException e) {
                            // ignore: use default instead
                        }
                        break;
                    }
                    case "h3": {
                        String value = reader.optString();
                        h3 = Theme.DEFAULT_H3;
                        try {
                            h3 = Color.parseColor(value);
                        } catch (IllegalArgumentException | IndexOutOfBoundsException | NullPointerException e) {
                            // ignore: use default instead
                        }
                        break;
                    }
                    case "t1": {
                        String value = reader.optString();
                        t1 = Theme.DEFAULT_T1;
                        try {
                            t1 = Color.parseColor(value);
                        } catch (IllegalArgumentException | IndexOutOfBoundsException | NullPointerException e) {
                            // ignore: use default instead
                        }
                        break;
                    }
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            // Duplicate service codes keep the theme of the last object.
            Theme theme = new Theme(c1, c2, h1, h2, h3, t1);
            themeMap.put(serviceCode, theme);
        }
        reader.endArray();
        return themeMap;
    }
}
