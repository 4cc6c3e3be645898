/*
 * Reads one JSON object into a Theme: each member name is handed, with one shared Theme.Builder,
 * to ThemeParsingHelper.parseColorValue, and the builder produces the Theme after the object
 * closes.
 */
package fr.m6.m6replay.parser;

import fr.m6.m6replay.model.Theme;

public class PackThemeParser extends AbstractJsonPullParser<Theme> {
    public static Theme parseTheme(SimpleJsonReader reader) throws Exception {
        reader.beginObject();

        Theme.Builder builder = new Theme.Builder();
        while (reader.hasNext()) {
            String name = reader.nextName();

            ThemeParsingHelper.parseColorValue(reader, builder, name);
        }
        reader.endObject();

        return builder.create();
    }
}
