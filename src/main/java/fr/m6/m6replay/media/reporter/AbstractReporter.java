package fr.m6.m6replay.media.reporter;

import fr.m6.m6replay.media.player.PlayerState;

/**
 * Base reporter that subscribes itself to a PlayerState for state changes and/or ticks, as chosen
 * at construction. Subclasses override only the callbacks they need.
 */
public abstract class AbstractReporter implements Reporter, PlayerState.OnTickListener, PlayerState.OnStateChangedListener {
    public final boolean mShouldRegisterState;
    public final boolean mShouldRegisterTick;
    public volatile boolean mIsAttached;
    public PlayerState mPlayerState;

    public AbstractReporter(boolean shouldRegisterState, boolean shouldRegisterTick) {
        mShouldRegisterState = shouldRegisterState;
        mShouldRegisterTick = shouldRegisterTick;
    }

    /**
     * Does nothing when already attached or before start has set a player state, so repeated calls
     * never register the listeners twice.
     */
    public void attach() {
        if (!mIsAttached && mPlayerState != null) {
            if (mShouldRegisterState) {
                mPlayerState.addOnStateChangedListener(this);
            }

            if (mShouldRegisterTick) {
                mPlayerState.addOnTickListener(this);
            }

            mIsAttached = true;
        }
    }

    @Override
    public void cleanup() {
        // Detach must run before the state is cleared, because it needs mPlayerState to remove the
        // listeners.
        detach();

        mPlayerState = null;
    }

    public void detach() {
        if (mIsAttached && mPlayerState != null) {
            if (mShouldRegisterState) {
                mPlayerState.removeOnStateChangedListener(this);
            }

            if (mShouldRegisterTick) {
                mPlayerState.removeOnTickListener(this);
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
    public void onTick(PlayerState playerState, long timeMs) {
        // Nothing
    }

    @Override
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
