package events;

import android.util.Log;

import fr.m6.m6replay.media.player.BasePlayer;
import fr.m6.m6replay.media.player.PlayerState;

/**
 * The callback a player hands its PlayerTracker (BasePlayer: new PlayerEventCallback(this, 5)):
 * each status of the tracked player is logged under the player's name, with the position it was
 * reached at.
 */
public final class PlayerEventCallback implements PlayerState.StatusListener {
    public final Object target;
    public final int kind;

    public PlayerEventCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onStatusChanged(PlayerState player, PlayerState.Status status) {
        BasePlayer<?> basePlayer = (BasePlayer<?>) target;
        Log.d(basePlayer.getPlayerName(), status + " at " + player.getCurrentPosition() + " ms");
    }
}
