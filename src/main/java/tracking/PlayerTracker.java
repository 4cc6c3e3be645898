package tracking;

import fr.m6.m6replay.media.player.PlayerState;

/**
 * Follows a player from start() on: each status the player takes is handed to the callback.
 * BasePlayer starts its tracker in prepare(); the player drops the callback with its other
 * status listeners on reset(), and the next prepare() hands it again.
 */
public final class PlayerTracker {
    public final PlayerState player;
    public final PlayerState.StatusListener callback;

    public PlayerTracker(PlayerState player, PlayerState.StatusListener callback) {
        this.player = player;
        this.callback = callback;
    }

    public void start() {
        // addStatusListener ignores a listener it already holds, so a second start changes nothing.
        player.addStatusListener(callback);
    }
}
