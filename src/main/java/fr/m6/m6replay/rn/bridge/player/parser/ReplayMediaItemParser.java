/*
 * Builds a ReplayMediaItem from an optional object with a "video" media, read by MediaParser, and
 * an "expiration" date. Other keys are skipped. Without a media, null is returned and any parsed
 * expiration is dropped.
 */
package fr.m6.m6replay.rn.bridge.player.parser;

import fr.m6.m6replay.media.item.ReplayMediaItem;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.parser.AbstractJsonPullParser;
import app.parser.ResponseHeaders;
import fr.m6.m6replay.parser.ParsingHelper;
import fr.m6.m6replay.parser.SimpleJsonReader;
import app.replay.json.MediaParser;

public class ReplayMediaItemParser extends AbstractJsonPullParser<ReplayMediaItem> {
    @Override
    public ReplayMediaItem parse(SimpleJsonReader reader, ResponseHeaders connection) throws Exception {
        ReplayMediaItem replayMediaItem = null;
        Media media = null;
        // Stays 0 when no "expiration" key is present, and 0 is then stored on the media.
        long expirationDate = 0;

        String currentTag;

        if (reader.optBeginObject()) {
            while (reader.hasNext()) {
                currentTag = reader.nextName();

                switch (currentTag) {
                    case "video":
                        media = MediaParser.parseMedia(reader, null, connection);
                        break;
                    case "expiration":
                        // Parsed with ParsingHelper's default date format into a long.
                        expirationDate = ParsingHelper.parseDate(reader, ParsingHelper.createDefaultDateFormat());
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
        }

        if (media != null) {
            // Applied after the loop, so "expiration" may come before or after "video" in the
            // JSON.
            media.setExpirationDate(expirationDate);
            replayMediaItem = new ReplayMediaItem(media);
        }

        return replayMediaItem;
    }
}
