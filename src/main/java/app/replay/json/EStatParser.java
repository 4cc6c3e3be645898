/*
 * Reads an estat object into an EStatInfo, with every field a string. ClipParser uses it for each
 * asset and LiveInfoParser for the live object, both through the static parseEStat. parse() only
 * delegates to parseEStat, so a standalone parse of a non-object value also gives null.
 */
package app.replay.json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import fr.m6.m6replay.model.replay.EStatInfo;
import fr.m6.m6replay.parser.SimpleJsonReader;
import app.parser.ResponseHeaders;
import app.parser.ObjectParser;

public final class EStatParser extends ObjectParser {

    @Nullable
    @Override
    public final Object parse(@NonNull SimpleJsonReader reader, ResponseHeaders continuation) throws Exception {
        // Through parse(), the caller gets an Object that is either an EStatInfo or null.
        return parseEStat(reader);
    }

    /**
     * Returns null when optBeginObject() is false, and then reads nothing. There is no beginObject()
     * here; the loop relies on that check having entered the object. Keys are matched exactly,
     * including case, and every value is read as a string. Unknown keys are skipped so the reader
     * stays aligned, and fields whose key is absent keep their default values.
     */
    @Nullable
    public static EStatInfo parseEStat(@NonNull SimpleJsonReader reader) throws Exception {
        EStatInfo estat = null;
        if (reader.optBeginObject()) {
            estat = new EStatInfo();
            while (reader.hasNext()) {
                String name = reader.nextName();
                switch (name) {
                    // Keys nv1 to nv16 fill, in order, site, page, chapter, program, season,
                    // episode, genre, media type, video type, quality, broadcast date, provider,
                    // advertising id, device type, app version and OS version. The numbers stay
                    // strings.
                    case "nv1": {
                        estat.siteName = reader.optString();
                        break;
                    }

                    case "nv2": {
                        estat.pageName = reader.optString();
                        break;
                    }

                    case "nv3": {
                        estat.chapterName = reader.optString();
                        break;
                    }

                    // A key that appears twice keeps its last value, since each case only assigns.
                    case "nv4": {
                        estat.programName = reader.optString();
                        break;
                    }

                    case "nv5": {
                        estat.seasonNumber = reader.optString();
                        break;
                    }

                    case "nv6": {
                        estat.episodeNumber = reader.optString();
                        break;
                    }

                    case "nv7": {
                        estat.genre = reader.optString();
                        break;
                    }

                    case "nv8": {
                        estat.mediaType = reader.optString();
                        break;
                    }

                    case "nv9": {
                        estat.videoType = reader.optString();
                        break;
                    }

                    case "nv10": {
                        estat.quality = reader.optString();
                        break;
                    }

                    case "nv11": {
                        estat.broadcastDate = reader.optString();
                        break;
                    }

                    case "nv12": {
                        estat.provider = reader.optString();
                        break;
                    }

                    case "nv13": {
                        estat.advertisingId = reader.optString();
                        break;
                    }

                    case "nv14": {
                        estat.deviceType = reader.optString();
                        break;
                    }

                    case "nv15": {
                        estat.appVersion = reader.optString();
                        break;
                    }

                    case "nv16": {
                        estat.osVersion = reader.optString();
                        break;
                    }

                    // The named keys fill fields as each case shows. For example, diffusion fills
                    // sessionId and domaine fills userId.
                    case "diffusion": {
                        estat.sessionId = reader.optString();
                        break;
                    }

                    case "domaine": {
                        estat.userId = reader.optString();
                        break;
                    }

                    case "msCh": {
                        estat.errorMessage = reader.optString();
                        break;
                    }

                    case "msCid": {
                        estat.errorCode = reader.optString();
                        break;
                    }

                    case "msDm": {
                        estat.streamType = reader.optString();
                        break;
                    }

                    case "flux": {
                        estat.playerVersion = reader.optString();
                        break;
                    }

                    case "gnr": {
                        estat.playerName = reader.optString();
                        break;
                    }

                    default: {
                        reader.skipValue();
                        break;
                    }
                }
            }
            // endObject sits inside the check, matching the object that optBeginObject opened.
            reader.endObject();
        }
        return estat;
    }

}
