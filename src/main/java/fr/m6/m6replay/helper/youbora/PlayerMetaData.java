/*
 * Packs a context and the media or live unit being played into a map with string keys, and reads
 * them back with type-checked getters. The two short overloads set the other unit to null, so a
 * map built by them holds only one of the two.
 */
package fr.m6.m6replay.helper.youbora;

import android.content.Context;

import fr.m6.m6replay.model.replay.LiveUnit;
import fr.m6.m6replay.model.replay.MediaUnit;
import fr.m6.m6replay.model.replay.PlayableLiveUnit;

import java.util.HashMap;
import java.util.Map;

public class PlayerMetaData {
    private static final String KEY_CONTEXT = "KEY_CONTEXT";
    private static final String KEY_MEDIA_UNIT = "KEY_MEDIA_UNIT";
    private static final String KEY_LIVE_UNIT = "KEY_LIVE_UNIT";

    public static Map<String, Object> createMetadata(Context context,
                                                     PlayableLiveUnit liveUnit) {
        return createMetadata(context, null, liveUnit);
    }

    public static Map<String, Object> createMetadata(Context context,
                                                     MediaUnit mediaUnit) {
        return createMetadata(context, mediaUnit, null);
    }

    public static Map<String, Object> createMetadata(Context context,
                                                     MediaUnit mediaUnit,
                                                     PlayableLiveUnit liveUnit) {
        Map<String, Object> metaData = new HashMap<>();
        // The application context is stored, so the map keeps no reference to the caller's
        // Activity.
        metaData.put(KEY_CONTEXT, context.getApplicationContext());
        metaData.put(KEY_MEDIA_UNIT, mediaUnit);
        metaData.put(KEY_LIVE_UNIT, liveUnit);
        return metaData;
    }

    public static Context getContext(Map<String, Object> metadata) {
        // Each getter returns null for a null map, a missing key or a value of another type,
        // instead of throwing.
        Object context = metadata != null ? metadata.get(KEY_CONTEXT) : null;
        return context instanceof Context ? (Context) context : null;
    }

    public static MediaUnit getMediaUnit(Map<String, Object> metadata) {
        Object mediaUnit = metadata != null ? metadata.get(KEY_MEDIA_UNIT) : null;
        return mediaUnit instanceof MediaUnit ? (MediaUnit) mediaUnit : null;
    }

    public static PlayableLiveUnit getLiveUnit(Map<String, Object> metadata) {
        Object liveUnit = metadata != null ? metadata.get(KEY_LIVE_UNIT) : null;
        return liveUnit instanceof LiveUnit ? (PlayableLiveUnit) liveUnit : null;
    }
}
