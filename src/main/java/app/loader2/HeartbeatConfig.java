package app.loader2;

import fr.m6.m6replay.helper.session.HeartbeatV2Data;

/**
 * The settings that a video item's Heartbeat V2 data gives a generic heartbeat session: the
 * position its views start from.
 */
public final class HeartbeatConfig {
    public final long offset;

    public HeartbeatConfig(long offset) {
        this.offset = offset;
    }

    /**
     * Such settings come with the V2 session's own id and token, which this version's
     * HeartbeatV2SessionData does not carry: the data gives none.
     */
    public static HeartbeatConfig from(HeartbeatV2Data data) {
        return null;
    }
}
