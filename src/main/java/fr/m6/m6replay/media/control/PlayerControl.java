package fr.m6.m6replay.media.control;

import fr.m6.m6replay.media.player.Player2;

/**
 * A queue item control that also follows the item's player: the media player hands it the player
 * right after attaching it.
 */
public interface PlayerControl extends QueueItemControl {
    void setPlayer(Player2<?> player);
}
