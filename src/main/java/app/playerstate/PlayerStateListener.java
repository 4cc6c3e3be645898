package app.playerstate;

import fr.m6.m6replay.media.player.PlayerState;

import observable.CreateObservable;

import reactive.Emitter;

// Forwards each position update to the wrapped emitter.
public final class PlayerStateListener implements PlayerState.PositionListener {
    public final Emitter delegate;

    public PlayerStateListener(Emitter emitter) {
        this.delegate = emitter;
    }

    /**
     * The emitter must be a CreateObservable.SourceEmitter; any other type fails with
     * ClassCastException on the first update.
     */
    @Override
    public final void onPositionChanged(PlayerState playerState, long j) {
        ((CreateObservable.SourceEmitter) this.delegate).emit(Long.valueOf(j));
    }
}
