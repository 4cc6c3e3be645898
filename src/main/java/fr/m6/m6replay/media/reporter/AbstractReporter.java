/*
 * Base class for playback reporters. start stores the player state, and attach subscribes this
 * object to status and/or position notifications as chosen by the two constructor flags. detach
 * removes the same listeners. The listener callbacks forward to onTick and onStateChanged, which
 * subclasses override. pause and resume do nothing here.
 */
package fr.m6.m6replay.media.reporter;

import fr.m6.m6replay.media.player.PlayerState;

public abstract class AbstractReporter implements Reporter, PlayerState.PositionListener, PlayerState.StatusListener {
    public final boolean mShouldRegisterState;
    public final boolean mShouldRegisterTick;
    /**
     * Volatile so a change made on one thread is seen by others; it stops attach and detach from
     * registering or removing listeners twice.
     */
    public volatile boolean mIsAttached;
    public PlayerState mPlayerState;

    public AbstractReporter(boolean shouldRegisterState, boolean shouldRegisterTick) {
        mShouldRegisterState = shouldRegisterState;
        mShouldRegisterTick = shouldRegisterTick;
    }

    /**
     * Does nothing if already attached or if start has not yet supplied a state, so repeated calls
     * register each listener only once.
     */
    public void attach() {
        if (!mIsAttached && mPlayerState != null) {
            if (mShouldRegisterState) {
                mPlayerState.addStatusListener(this);
            }

            if (mShouldRegisterTick) {
                mPlayerState.addPositionListener(this);
            }

            mIsAttached = true;
        }
    }

    @Override
    public void cleanup() {
        // detach must run before the reference is cleared, because its null check would otherwise
        // skip unregistering and the state would keep calling this reporter.
        detach();

        mPlayerState = null;
    }

    public void detach() {
        if (mIsAttached && mPlayerState != null) {
            if (mShouldRegisterState) {
                mPlayerState.removeStatusListener(this);
            }

            if (mShouldRegisterTick) {
                mPlayerState.removePositionListener(this);
            }

            mIsAttached = false;
        }
    }

    @Override
    public void start(PlayerState playerState) {
        mPlayerState = playerState;
        attach();
    }

    @Override
    public void onPositionChanged(PlayerState playerState, long position) {
        onTick(playerState, position);
    }

    @Override
    public void onStatusChanged(PlayerState playerState, PlayerState.Status status) {
        onStateChanged(playerState, status);
    }

    public void onTick(PlayerState playerState, long timeMs) {
        // Nothing
    }

    public void onStateChanged(PlayerState playerState, PlayerState.Status status) {
        // Nothing
    }

    public void onVolumeChanged(PlayerState playerState, float volume) {
        // Nothing
    }

    @Override
    public void pause() {
        // Nothing
    }

    @Override
    public void resume() {
        // Nothing
    }
}
