/*
 * Maps the "replay" tag to ReplayMediaItemParser and the "live" tag to LiveMediaItemParser.
 * canHandle and createParser accept the same two tags, so createParser never returns null after
 * canHandle returned true. MediaItemParser registers this factory in its static initializer.
 */
package fr.m6.m6replay.rn.bridge.player.parser;

import fr.m6.m6replay.media.item.MediaItem;
import app.parser.JsonParser;
public class CommonMediaItemParserFactory implements MediaItemParser.Factory {
    @Override
    public boolean canHandle(String tag) {
        boolean canHandle;

        // Switching on a null tag throws NullPointerException.
        switch (tag) {
            case "replay":
            case "live":
                canHandle = true;
                break;
            default:
                canHandle = false;
                break;
        }

        return canHandle;
    }

    @Override
    public JsonParser<? extends MediaItem> createParser(String tag) {
        JsonParser<? extends MediaItem> parser;

        switch (tag) {
            case "replay":
                parser = new ReplayMediaItemParser();
                break;
            case "live":
                parser = new LiveMediaItemParser();
                break;
            default:
                parser = null;
                break;
        }

        return parser;
    }
}
