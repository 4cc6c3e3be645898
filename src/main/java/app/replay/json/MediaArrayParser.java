/*
 * Reads a JSON array of media, using one cache map for all items, and returns the non-null media
 * paired with the collected cache entries. MediaParser.parseMediaWithCache fills that map as it
 * reads each item.
 */
package app.replay.json;

import androidx.annotation.NonNull;
import profile.util.CacheEntry;
import android.util.LongSparseArray;
import config.Config;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.parser.SimpleJsonReader;
import app.parser.ResponseHeaders;
import app.parser.ObjectParser;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class MediaArrayParser extends ObjectParser<Pair<List<Media>, Collection<CacheEntry>>> {

    public Config config;

    public MediaArrayParser(Config config) {
        this.config = config;
    }

    @NonNull
    @Override
    public final Pair<List<Media>, Collection<CacheEntry>> parse(@NonNull SimpleJsonReader reader, ResponseHeaders continuation) throws Exception {
        final Config localConfig = config;

        reader.beginArray();

        List<Media> mediaList = new ArrayList<>();
        // Keyed by id, the map is shared by every item in the array.
        LongSparseArray<CacheEntry> cacheEntries = new LongSparseArray<>();

        while (reader.hasNext()) {
            Media media = MediaParser.parseMediaWithCache(reader, null, cacheEntries, continuation, localConfig);
            if (media != null) {
                mediaList.add(media);
            }
        }

        reader.endArray();

        // Prepare list of cache entries
        int count = cacheEntries.size();
        // LongSparseArray keeps its keys sorted, so entries come out in ascending id order, not in
        // array order.
        List<CacheEntry> cacheEntryList = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            cacheEntryList.add(cacheEntries.valueAt(i));
        }

        return new Pair<>(mediaList, cacheEntryList);
    }
}
