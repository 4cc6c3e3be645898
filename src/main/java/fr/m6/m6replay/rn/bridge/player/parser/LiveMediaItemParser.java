/*
 * Builds a LiveMediaItem from an object holding an integer "service" id, resolved through
 * Service.fromId. Any other key is skipped. The result is null when the value is not an object,
 * when the key is missing, or when fromId gives no service.
 */
package fr.m6.m6replay.rn.bridge.player.parser;

import fr.m6.m6replay.media.item.LiveMediaItem;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.parser.AbstractJsonPullParser;
import app.parser.ResponseHeaders;
import fr.m6.m6replay.parser.SimpleJsonReader;

public class LiveMediaItemParser extends AbstractJsonPullParser<LiveMediaItem> {
    @Override
    public LiveMediaItem parse(SimpleJsonReader reader, ResponseHeaders connection) throws Exception {
        Service service;

        String currentTag;

        if (reader.optBeginObject()) {
            service = null;

            while (reader.hasNext()) {
                currentTag = reader.nextName();
                switch (currentTag) {
                    case "service":
                        // If "service" appears twice, the later value replaces the earlier one.
                        service = Service.fromId(reader.nextInt());
                        break;
                    default:
                        reader.skipValue();
                        break;
                }

            }
            reader.endObject();
        } else {
            service = null;
        }

        return service != null ? new LiveMediaItem(service) : null;
    }
}
