/*
 * Reads a live object into a LiveInfo. The channel's code_url becomes the label, and estat goes
 * through EStatParser. Assets go through ClipParser.parseAssets and ProgramAssets.playableAssets,
 * and other keys go through ClipParser.parseExtraData into badges.
 */
package app.replay.json;

import androidx.annotation.NonNull;
import app.data.ProgramAssets;
import fr.m6.m6replay.model.replay.Asset;
import fr.m6.m6replay.model.replay.ExtraDataInfo;
import fr.m6.m6replay.model.replay.LiveInfo;
import fr.m6.m6replay.parser.SimpleJsonReader;
import app.parser.ResponseHeaders;
import app.parser.ObjectParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the live object. parse() passes no ExtraDataInfo, so the LiveInfo constructor gets null.
 */
public final class LiveInfoParser extends ObjectParser {

    @NonNull
    @Override
    public final Object parse(@NonNull SimpleJsonReader reader, ResponseHeaders continuation) throws Exception {
        return parseLive(reader, null);
    }

    @NonNull
    public static LiveInfo parseLive(@NonNull SimpleJsonReader reader, ExtraDataInfo extraDataInfo) throws Exception {
        // The LiveInfo is built before the check, so a value that is not an object still gives a
        // non-null LiveInfo with nothing filled in.
        LiveInfo liveInfo = new LiveInfo(extraDataInfo);
        if (reader.optBeginObject()) {
            while (reader.hasNext()) {
                String name = reader.nextName();
                switch (name) {
                    case "channel": {
                        // The label ends up null when channel is not an object or has no code_url,
                        // and it overwrites any earlier label.
                        String label = null;
                        if (reader.optBeginObject()) {
                            while (reader.hasNext()) {
                                name = reader.nextName();
                                if ("code_url".equals(name)) {
                                    label = reader.optString();
                                } else {
                                    reader.skipValue();
                                }
                            }
                            reader.endObject();
                        }
                        liveInfo.label = label;
                        break;
                    }

                    case "estat": {
                        liveInfo.statInfo = EStatParser.parseEStat(reader);
                        break;
                    }

                    case "assets": {
                        // A temporary list receives only the assets with both a url and a uri. The
                        // playable ones are then appended to liveInfo.assets, and a null from
                        // playableAssets adds nothing.
                        List<Asset> assets = new ArrayList<Asset>();
                        ClipParser.parseAssets(reader, assets);

                        // Remove no playable assets
                        List<Asset> playableAssets = ProgramAssets.playableAssets(assets);
                        if (playableAssets != null) {
                            liveInfo.assets.addAll(playableAssets);
                        }
                        break;
                    }

                    default: {
                        ClipParser.parseExtraData(name, reader, liveInfo.extraData, false);
                        break;
                    }
                }
            }

            reader.endObject();
        }

        return liveInfo;
    }
}
