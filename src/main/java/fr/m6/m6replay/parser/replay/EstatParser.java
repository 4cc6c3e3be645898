/*
 * Reads an estat JSON object into an EStatInfo by mapping each known key to a public field. Keys
 * nv1 through nv16 fill level1 through level16 in the same order, and domaine, gnr, diffusion,
 * flux, msDm, msCid and msCh fill domain, genre, broadcast, stream, mediaDiffusion, mediaContentId
 * and mediaChannel. Any other key is skipped, so a payload with added keys still parses and the
 * reader ends after the object's closing brace. The method is static and called from ClipParser
 * for assets and from LiveInfoParser for live info.
 */
package fr.m6.m6replay.parser.replay;

import fr.m6.m6replay.model.replay.EStatInfo;
import fr.m6.m6replay.parser.AbstractJsonPullParser;
import fr.m6.m6replay.parser.SimpleJsonReader;

public class EstatParser extends AbstractJsonPullParser<EStatInfo> {
    /**
     * Returns null when optBeginObject reports no object, so callers store null rather than an
     * empty EStatInfo; fields whose keys are absent stay unset.
     */
    public static EStatInfo parseEStatInfo(SimpleJsonReader reader) throws Exception {
        EStatInfo eStatInfo = null;
        // The instance is only created once an object has opened.
        if (reader.optBeginObject()) {
            eStatInfo = new EStatInfo();
            while (reader.hasNext()) {
                String name = reader.nextName();
                switch (name) {
                    case "nv1":
                        eStatInfo.level1 = reader.optString();
                        break;
                    case "nv2":
                        eStatInfo.level2 = reader.optString();
                        break;
                    case "nv3":
                        eStatInfo.level3 = reader.optString();
                        break;
                    case "nv4":
                        eStatInfo.level4 = reader.optString();
                        break;
                    case "nv5":
                        eStatInfo.level5 = reader.optString();
                        break;
                    case "nv6":
                        eStatInfo.level6 = reader.optString();
                        break;
                    case "nv7":
                        eStatInfo.level7 = reader.optString();
                        break;
                    case "nv8":
                        eStatInfo.level8 = reader.optString();
                        break;
                    case "nv9":
                        eStatInfo.level9 = reader.optString();
                        break;
                    case "nv10":
                        eStatInfo.level10 = reader.optString();
                        break;
                    case "nv11":
                        eStatInfo.level11 = reader.optString();
                        break;
                    case "nv12":
                        eStatInfo.level12 = reader.optString();
                        break;
                    case "nv13":
                        eStatInfo.level13 = reader.optString();
                        break;
                    case "nv14":
                        eStatInfo.level14 = reader.optString();
                        break;
                    case "nv15":
                        eStatInfo.level15 = reader.optString();
                        break;
                    case "nv16":
                        eStatInfo.level16 = reader.optString();
                        break;
                    case "domaine":
                        eStatInfo.domain = reader.optString();
                        break;
                    case "gnr":
                        eStatInfo.genre = reader.optString();
                        break;
                    case "diffusion":
                        eStatInfo.broadcast = reader.optString();
                        break;
                    case "flux":
                        eStatInfo.stream = reader.optString();
                        break;
                    case "msDm":
                        eStatInfo.mediaDiffusion = reader.optString();
                        break;
                    case "msCid":
                        eStatInfo.mediaContentId = reader.optString();
                        break;
                    case "msCh":
                        eStatInfo.mediaChannel = reader.optString();
                        break;
                    // Skipping keeps the reader aligned for the next nextName call.
                    default:
                        reader.skipValue();
                }
            }

            // Only closed when it was opened above, matching the optBeginObject result.
            reader.endObject();
        }

        return eStatInfo;
    }
}
