/*
 * Receives each new player instance when the active player is replaced.
 */
package player;

import fr.m6.m6replay.media.player.Player2;

public interface PlayerHost extends Format2 {
    void onPlayerChanged(Player2<?> player);
}
