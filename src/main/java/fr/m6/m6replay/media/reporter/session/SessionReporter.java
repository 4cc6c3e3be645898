package fr.m6.m6replay.media.reporter.session;

import app.heartbeat.HeartbeatTracker;
import app.loader2.ContentLoader;
import fr.m6.m6replay.media.player.PlayerState;
import fr.m6.m6replay.media.reporter.Reporter;

/**
 * Heartbeats a queue item's playback in its session: the built {@link HeartbeatTracker}, on the
 * player from start until cleanup.
 */
public class SessionReporter implements Reporter {
    private final HeartbeatTracker mTracker;

    public SessionReporter(ContentLoader<?, ?> session) {
        mTracker = new HeartbeatTracker(session);
    }

    @Override
    public void start(PlayerState playerState) {
        mTracker.attach(playerState);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void cleanup() {
        mTracker.detach();
    }
}
