/*
 * Parses an object holding "main" and "other" media arrays into a NextMedia, handing each array to
 * the program media-list parser with no program and with the caller's response headers and config.
 * A missing key leaves its list empty, and any other key is skipped.
 */
package app.replay.json;

import config.Config;
import app.parser.ResponseHeaders;
import app.parser.ObjectParser;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.NextMedia;
import fr.m6.m6replay.parser.SimpleJsonReader;

import java.util.Collections;
import java.util.List;

public final class NextMediaParser extends ObjectParser {
    public Config mConfig;

    public NextMediaParser(Config config) {
        mConfig = config;
    }

    @Override
    public final Object parse(SimpleJsonReader reader, ResponseHeaders continuation) throws Exception {
        NextMedia nextMedia;

        // Immutable empty lists serve as defaults, so an absent key gives an empty list instead of
        // null.
        List<Media> mainMedias = Collections.emptyList();
        List<Media> otherMedias = Collections.emptyList();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "main":
                    mainMedias = ProgramMediaListParser.parseMediaList(reader, null, continuation, mConfig);
                    break;
                case "other":
                    otherMedias = ProgramMediaListParser.parseMediaList(reader, null, continuation, mConfig);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        nextMedia = new NextMedia(mainMedias, otherMedias);

        return nextMedia;
    }
}
