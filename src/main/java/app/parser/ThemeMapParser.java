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
public final class ThemeMapParser extends ObjectParser {

    /**
     * Maps each service code to its theme. A repeated code keeps the last theme, and objects
     * without "service_code" share the null key.
     */
    @WorkerThread
    @Override
    public Object parse(@NonNull SimpleJsonReader reader, ResponseHeaders headers) throws Exception {
        Map<String, Theme> themeMap = new HashMap<>();
        reader.beginArray();
        while (reader.hasNext()) {
            String serviceCode = null;

            reader.beginObject();
            // A new builder per object, so no value carries from one service to the next.
            Theme.ThemeBuilder builder = new Theme.ThemeBuilder();
            while (reader.hasNext()) {

                switch (reader.nextName()) {
                    case "service_code":
                        serviceCode = reader.nextStringOrDefault(Service.getCode(Service.defaultService));
                        break;

                    case "c1": {
                        String value = reader.optString();
                        // A string Color.parseColor rejects falls back to the default for this
                        // name. A name that is absent is not set here at all.
                        int c1 = Theme.defaultC1;
                        try {
                            c1 = Color.parseColor(value);
                        } catch (IllegalArgumentException e) {
                            // ignore: use default instead
                        }
                        builder.checkNotBuilt();
                        // c1 is set through setC1, while the others are assigned as fields.
                        builder.theme.setC1(c1);
                        break;
                    }
                    case "c2": {
                        String value = reader.optString();
                        int c2 = Theme.defaultC2;
                        try {
                            c2 = Color.parseColor(value);
                        } catch (IllegalArgumentException e) {
                            // ignore: use default instead
                        }
                        builder.checkNotBuilt();
                        builder.theme.c2 = c2;
                        break;
                    }
                    case "h1": {
                        String value = reader.optString();
                        int h1 = Theme.defaultH1;
                        try {
                            h1 = Color.parseColor(value);
                        } catch (IllegalArgumentException e) {
                            // ignore: use default instead
                        }
                        builder.checkNotBuilt();
                        builder.theme.h1 = h1;
                        break;
                    }
                    case "h2": {
                        String value = reader.optString();
                        int h2 = Theme.defaultH2;
                        try {
                            h2 = Color.parseColor(value);
                        } catch (IllegalArgumentException e) {
                            // ignore: use default instead
                        }
                        builder.checkNotBuilt();
                        builder.theme.h2 = h2;
                        break;
                    }
                    case "h3": {
                        String value = reader.optString();
                        int h3 = Theme.defaultH3;
                        try {
                            h3 = Color.parseColor(value);
                        } catch (IllegalArgumentException e) {
                            // ignore: use default instead
                        }
                        builder.checkNotBuilt();
                        builder.theme.h3 = h3;
                        break;
                    }
                    case "t1": {
                        String value = reader.optString();
                        int t1 = Theme.defaultT1;
                        try {
                            t1 = Color.parseColor(value);
                        } catch (IllegalArgumentException e) {
                            // ignore: use default instead
                        }
                        builder.checkNotBuilt();
                        builder.theme.t1 = t1;
                        break;
                    }
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            builder.checkNotBuilt();
            Theme theme = builder.theme;
            // Clears the builder's reference once its theme has been taken out.
            builder.theme = null;
            themeMap.put(serviceCode, theme);
        }
        reader.endArray();
        return themeMap;
    }
}
