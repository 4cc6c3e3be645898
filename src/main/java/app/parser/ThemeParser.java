/*
 * Reads one offer theme object of six colour strings into an Offer.Extra.Theme. parse only
 * delegates to the static readTheme, which is public and can also be called on a reader already
 * positioned at such an object.
 */
package app.parser;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.obnomex.feature.premium.domain.offer.model.Offer;
import fr.m6.m6replay.parser.SimpleJsonReader;

/**
 * Class used to parse an offer theme from its JSON representation.
 */
public final class ThemeParser extends ObjectParser {

    @WorkerThread
    @Override
    public Object parse(@NonNull SimpleJsonReader reader, ResponseHeaders headers) throws Exception {
        return readTheme(reader);
    }

    public static Offer.Extra.Theme readTheme(@NonNull SimpleJsonReader reader) throws Exception {
        // Each colour stays -1 when its key is absent from the object.
        int c1 = -1;
        int c2 = -1;
        int h1 = -1;
        int h2 = -1;
        int h3 = -1;
        int t1 = -1;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "c1":
                    // Unlike ThemeMapParser, no exception is caught here: a colour string that
                    // Color.parseColor rejects ends the whole read, and the exception reaches the
                    // caller.
                    c1 = Color.parseColor(reader.optString());
                    break;
                case "c2":
                    c2 = Color.parseColor(reader.optString());
                    break;
                case "h1":
                    h1 = Color.parseColor(reader.optString());
                    break;
                case "h2":
                    h2 = Color.parseColor(reader.optString());
                    break;
                case "h3":
                    h3 = Color.parseColor(reader.optString());
                    break;
                case "t1":
                    t1 = Color.parseColor(reader.optString());
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return new Offer.Extra.Theme(c1, c2, h1, h2, h3, t1);
    }
}
