// Stand-in for the Gemius stream player tracker (com.gemius.sdk.stream.Player), which no registry
// here serves. An analytics stand-in: declared programs are kept in memory and events are logged
// while user tracking is on; nothing is sent anywhere.
package com.gemius.sdk.stream;

import android.content.Context;
import com.gemius.sdk.Config;
import java.util.LinkedHashMap;
import java.util.Map;

public class Player {
    public enum EventType {
        PLAY, PAUSE, STOP, CLOSE, BUFFER, BREAK, SEEK, COMPLETE, SKIP, NEXT, PREV, CHANGE_VOL, CHANGE_QUAL, CHANGE_RES
    }

    private final String playerId;
    private final String hitCollectorHost;
    private final String gemiusId;
    private final PlayerData playerData;
    private final Map<String, ProgramData> programs = new LinkedHashMap<>();
    private Context context;

    public Player(String playerId, String hitCollectorHost, String gemiusId, PlayerData playerData) {
        this.playerId = playerId;
        this.hitCollectorHost = hitCollectorHost;
        this.gemiusId = gemiusId;
        this.playerData = playerData;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void newProgram(String programId, ProgramData data) {
        programs.put(programId, data);
        com.gemius.sdk.a.a.a.a("Player " + playerId + " new program " + programId + " " + data);
    }

    public void programEvent(String programId, Integer offset, EventType type, EventProgramData data) {
        if (!Config.isUserTrackingEnabled()) return;
        com.gemius.sdk.a.a.a.a("Player " + playerId + " (" + gemiusId + "@" + hitCollectorHost + ") " + type
                + " program=" + programId + " offset=" + offset + " " + data);
    }

    public ProgramData getProgram(String programId) {
        return programs.get(programId);
    }
}
