/*
 * Parses the top-level media object, whose keys are tags such as "replay" or "live". For each key,
 * the first registered factory that accepts the tag supplies a sub-parser that reads that key's
 * value; keys that no factory accepts are skipped. The factory list is static and shared by all
 * instances, and CommonMediaItemParserFactory is added first when the class loads.
 */
package fr.m6.m6replay.rn.bridge.player.parser;

import fr.m6.m6replay.media.item.MediaItem;
import fr.m6.m6replay.parser.AbstractJsonPullParser;
import app.parser.ResponseHeaders;
import app.parser.JsonParser;
import fr.m6.m6replay.parser.SimpleJsonReader;

import java.util.ArrayList;
import java.util.List;

public class MediaItemParser extends AbstractJsonPullParser<MediaItem> {
    private static List<Factory> sFactories = new ArrayList<>();

    static {
        addFactory(new CommonMediaItemParserFactory());
    }

    public static void addFactory(Factory factory) {
        sFactories.add(factory);
    }

    private static JsonParser<? extends MediaItem> getParser(String tag) {
        JsonParser<? extends MediaItem> mediaItemParser = null;

        // Factories are tried in registration order, and the first one that can handle the tag
        // wins.
        for (Factory factory : sFactories) {
            if (factory.canHandle(tag)) {
                mediaItemParser = factory.createParser(tag);
                break;
            }
        }

        return mediaItemParser;
    }

    @Override
    public MediaItem parse(SimpleJsonReader reader, ResponseHeaders connection) throws Exception {
        MediaItem mediaItem = null;

        String currentTag;

        JsonParser<? extends MediaItem> mediaItemParser;

        // beginObject, unlike optBeginObject in the sub-parsers, throws when the value is not an
        // object; PlayerViewManager.parseMediaItem catches that.
        reader.beginObject();
        while (reader.hasNext()) {
            currentTag = reader.nextName();

            mediaItemParser = getParser(currentTag);
            if (mediaItemParser != null) {
                // Each handled key overwrites mediaItem, including with null: for
                // {"live":{...},"replay":{...}} the replay result is returned.
                mediaItem = mediaItemParser.parse(reader, connection);
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();

        return mediaItem;
    }

    public interface Factory {
        boolean canHandle(String tag);

        JsonParser<? extends MediaItem> createParser(String tag);
    }
}
