package app.json.map;

import app.parser.ObjectParser;
import app.parser.ResponseHeaders;

import fr.m6.m6replay.parser.SimpleJsonReader;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Reads a JSON object of named entries into a map; when optBeginObject is false the map comes
 * back empty, never null.
 */
public final class StringMapParser extends ObjectParser<Map<String, String>> {
    public StringMapParser() {
    }

    @Override
    public final Map<String, String> parse(SimpleJsonReader reader, ResponseHeaders context) throws Exception {
        Map<String, String> result = new HashMap<>();
        if (reader.optBeginObject()) {
            while (reader.hasNext()) {
                String key = reader.nextName();
                // Stays null when the entry is not an object or has no "value" field, and such
                // keys are left out.
                String value = null;
                // Each entry is an object whose "value" field holds the string
                if (reader.optBeginObject()) {
                    while (reader.hasNext()) {
                        String name = reader.nextName();
                        // A null field name throws NullPointerException here.
                        switch (Objects.requireNonNull(name)) {
                            case "value":
                                value = reader.optString();
                                break;
                            default:
                                reader.skipValue();
                                break;
                        }
                    }
                    reader.endObject();
                }
                if (key != null && value != null) {
                    // A repeated key keeps its last value, so {"a":{"value":"x"},"b":{}} gives
                    // {a=x}.
                    result.put(key, value);
                }
            }
            reader.endObject();
        }
        return result;
    }
}
