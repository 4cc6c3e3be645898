package parser.viewinfo;

import app.parser.ObjectParser;
import app.parser.ResponseHeaders;

import fr.m6.m6replay.parser.SimpleJsonReader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import profile.util.CacheEntry;

/**
 * Reads the user's viewed videos (an array of objects) into cache entries: "id" is the clip id,
 * "duration" and "lasttcseen" (the position reached) are in seconds and kept in milliseconds, as
 * MediaParser does. When the input is not an array the list
 * comes back empty.
 */
public final class CacheEntryListParser extends ObjectParser<List<CacheEntry>> {

    @Override
    public List<CacheEntry> parse(SimpleJsonReader reader, ResponseHeaders headers) throws Exception {
        List<CacheEntry> entries = new ArrayList<>();
        if (reader.optBeginArray()) {
            while (reader.hasNext()) {
                if (reader.optBeginObject()) {
                    CacheEntry entry = new CacheEntry();
                    while (reader.hasNext()) {
                        switch (reader.nextName()) {
                            case "id":
                                entry.id = reader.nextLongOrDefault(0);
                                break;
                            case "duration":
                                entry.duration = TimeUnit.SECONDS.toMillis(reader.nextLongOrDefault(0));
                                break;
                            case "lasttcseen":
                                entry.position = TimeUnit.SECONDS.toMillis(reader.nextLongOrDefault(0));
                                break;
                            default:
                                reader.skipValue();
                                break;
                        }
                    }
                    reader.endObject();
                    entries.add(entry);
                }
            }
            reader.endArray();
        }
        return entries;
    }
}
