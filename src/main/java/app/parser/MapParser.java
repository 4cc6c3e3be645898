package app.parser;

import fr.m6.m6replay.model.replay.AssetConfig;
import fr.m6.m6replay.parser.SimpleJsonReader;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the "playerParameters" config: a JSON object whose every entry maps an asset type to an
 * object with its player "name", "value" and "rank". Other fields are skipped; an entry that is
 * not an object is left out. When the input is not an object the map comes back empty.
 */
public final class MapParser extends ObjectParser<Map<String, AssetConfig>> {

    @Override
    public Map<String, AssetConfig> parse(SimpleJsonReader reader, ResponseHeaders headers) throws Exception {
        Map<String, AssetConfig> configs = new HashMap<>();
        if (reader.optBeginObject()) {
            while (reader.hasNext()) {
                String key = reader.nextName();
                if (reader.optBeginObject()) {
                    AssetConfig config = new AssetConfig();
                    while (reader.hasNext()) {
                        switch (reader.nextName()) {
                            case "name":
                                config.name = reader.optString();
                                break;
                            case "value":
                                config.value = reader.optString();
                                break;
                            case "rank":
                                config.rank = reader.nextIntOrDefault(0);
                                break;
                            default:
                                reader.skipValue();
                                break;
                        }
                    }
                    reader.endObject();
                    configs.put(key, config);
                }
            }
            reader.endObject();
        }
        return configs;
    }
}
