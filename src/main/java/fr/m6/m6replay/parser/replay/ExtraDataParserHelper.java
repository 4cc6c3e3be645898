/*
 * Looks up a parser registered in ExtraDataParserLocator for a JSON key and adds its result to the
 * info's labels when keepPrevious is true, otherwise to its badges.
 */
package fr.m6.m6replay.parser.replay;

import fr.m6.m6replay.common.locator.ExtraDataParserLocator;
import fr.m6.m6replay.model.ExtraData;
import fr.m6.m6replay.model.replay.ExtraDataInfo;
import app.parser.JsonParser;
import fr.m6.m6replay.parser.SimpleJsonReader;

public class ExtraDataParserHelper {
    public static boolean parseExtraData(ExtraDataInfo info, String name, SimpleJsonReader reader, boolean keepPrevious) throws Exception {
        JsonParser<? extends ExtraData> parser = ExtraDataParserLocator.sParserMap.get(name);
        if (parser != null) {
            ExtraData extraData = parser.parse(reader, null);
            if (extraData != null) {
                (keepPrevious ? info.labels : info.badges).add(extraData);
            }

            // True means the value was consumed, even when the parser produced null and nothing
            // was added.
            return true;
        }

        return false;
    }
}
