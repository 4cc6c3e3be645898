package app.replay.json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import fr.m6.m6replay.model.replay.EStatInfo;
import fr.m6.m6replay.parser.SimpleJsonReader;
import app.parser.Continuation2;
import app.parser.ObjectParser;

/**
 * Reads the statistics object attached to assets and live info.
 */
public final class EStatParser extends ObjectParser {

    @Nullable
    @Override
    public final Object read(@NonNull SimpleJsonReader reader, Continuation2 continuation) throws Exception {
        return parseEStat(reader);
    }

    /**
     * Returns null when isNextDouble() is false, and then reads nothing. There is no beginObject()
     * here; the loop relies on that check having entered the object. Keys are matched exactly,
     * including case, and every value is read as a string. Unknown keys are skipped so the reader
     * stays aligned, and fields whose key is absent keep their default values.
     */
    @Nullable
    public static EStatInfo parseEStat(@NonNull SimpleJsonReader reader) throws Exception {
        EStatInfo estat = null;
        if (reader.isNextDouble()) {
            estat = new EStatInfo();
            while (reader.hasNext()) {
                String name = reader.nextName();
                switch (name) {
                    case "nv1": {
                        estat.siteName = reader.nextStringValue();
                        break;
                    }

                    case "nv2": {
                        estat.pageName = reader.nextStringValue();
                        break;
                    }

                    case "nv3": {
                        estat.chapterName = reader.nextStringValue();
                        break;
                    }

                    case "nv4": {
                        estat.programName = reader.nextStringValue();
                        break;
                    }

                    case "nv5": {
                        estat.seasonNumber = reader.nextStringValue();
                        break;
                    }

                    case "nv6": {
                        estat.episodeNumber = reader.nextStringValue();
                        break;
                    }

                    case "nv7": {
                        estat.genre = reader.nextStringValue();
                        break;
                    }

                    case "nv8": {
                        estat.mediaType = reader.nextStringValue();
                        break;
                    }

                    case "nv9": {
                        estat.videoType = reader.nextStringValue();
                        break;
                    }

                    case "nv10": {
                        estat.quality = reader.nextStringValue();
                        break;
                    }

                    case "nv11": {
                        estat.broadcastDate = reader.nextStringValue();
                        break;
                    }

                    case "nv12": {
                        estat.provider = reader.nextStringValue();
                        break;
                    }

                    case "nv13": {
                        estat.advertisingId = reader.nextStringValue();
                        break;
                    }

                    case "nv14": {
                        estat.deviceType = reader.nextStringValue();
                        break;
                    }

                    case "nv15": {
                        estat.appVersion = reader.nextStringValue();
                        break;
                    }

                    case "nv16": {
                        estat.osVersion = reader.nextStringValue();
                        break;
                    }

                    case "diffusion": {
                        estat.sessionId = reader.nextStringValue();
                        break;
                    }

                    case "domaine": {
                        estat.userId = reader.nextStringValue();
                        break;
                    }

                    case "msCh": {
                        estat.errorMessage = reader.nextStringValue();
                        break;
                    }

                    case "msCid": {
                        estat.errorCode = reader.nextStringValue();
                        break;
                    }

                    case "msDm": {
                        estat.streamType = reader.nextStringValue();
                        break;
                    }

                    case "flux": {
                        estat.playerVersion = reader.nextStringValue();
                        break;
                    }

                    case "gnr": {
                        estat.playerName = reader.nextStringValue();
                        break;
                    }

                    default: {
                        reader.skipValue();
                        break;
                    }
                }
            }
            reader.endObject();
        }
        return estat;
    }

}
