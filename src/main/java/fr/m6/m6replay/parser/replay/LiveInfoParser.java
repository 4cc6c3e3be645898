/*
 * Builds a LiveInfo around the channel's ExtraDataInfo from an optional JSON object, reusing
 * EstatParser, ClipParser's asset and extra-data helpers and ReplayProvider's filter. Unknown keys
 * become badges on the live info's extra data or are skipped.
 */
package fr.m6.m6replay.parser.replay;

import fr.m6.m6replay.model.replay.Asset;
import fr.m6.m6replay.model.replay.ExtraDataInfo;
import fr.m6.m6replay.model.replay.LiveInfo;
import fr.m6.m6replay.parser.AbstractJsonPullParser;
import fr.m6.m6replay.parser.SimpleJsonReader;
import fr.m6.m6replay.provider.ReplayProvider;

import java.util.ArrayList;
import java.util.List;

public class LiveInfoParser extends AbstractJsonPullParser<LiveInfo> {
    public static LiveInfo parseLiveInfo(SimpleJsonReader reader, ExtraDataInfo channelExtraDataInfo) throws Exception {
        // Created before checking for an object, so a missing object still yields a LiveInfo with
        // no assets.
        LiveInfo liveInfo = new LiveInfo(channelExtraDataInfo);

        if (reader.optBeginObject()) {
            while (reader.hasNext()) {
                String name = reader.nextName();
                switch (name) {
                    case "estat":
                        liveInfo.setEStatInfo(EstatParser.parseEStatInfo(reader));
                        break;
                    case "assets":
                        // Assets are read into a temporary list so only the filtered result is
                        // appended; a null filter result adds nothing, and a repeated assets key
                        // appends again.
                        List<Asset> tmpAssets = new ArrayList<>();
                        ClipParser.parseAssets(reader, tmpAssets);
                        List<Asset> filteredAssets = ReplayProvider.filter(tmpAssets);
                        if (filteredAssets != null) {
                            liveInfo.getAssets().addAll(filteredAssets);
                        }
                        break;
                    default:
                        // Try to parse an potential extra data
                        ClipParser.parseExtraData(name, reader, liveInfo.getExtraDataInfo(), false);
                }
            }

            reader.endObject();
        }

        return liveInfo;
    }
}
