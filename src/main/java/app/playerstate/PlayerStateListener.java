/*
 * Bridges player position callbacks into an RxJava emitter, so positions can be consumed as a
 * stream.
 */
package app.playerstate;

import fr.m6.m6replay.media.player.PlayerState;

import io.reactivex.ObservableEmitter;

// Forwards each position update to the wrapped emitter.
public final class PlayerStateListener implements PlayerState.PositionListener {
    public final ObservableEmitter delegate;

    public PlayerStateListener(ObservableEmitter emitter) {
        this.delegate = emitter;
    }

    @Override
    public final void onPositionChanged(PlayerState playerState, long position) {
        // The position is boxed into a Long for the emitter, and the player state argument is not
        // used.
        this.delegate.onNext(Long.valueOf(position));
    }
}
