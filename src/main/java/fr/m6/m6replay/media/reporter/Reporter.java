package fr.m6.m6replay.media.reporter;

import fr.m6.m6replay.media.player.PlayerState;

/**
 * Reports on a queue item's playback. The item starts it with the player's state, pauses and
 * resumes it with the playback, and cleans it up when it ends.
 */
public interface Reporter {
    void start(PlayerState playerState);

    void pause();

    void resume();

    void cleanup();
}
