/*
 * Passes player status changes to an AudioFocusManagerImpl: when the status becomes PLAYING it
 * calls the manager's pause method, and any other status is ignored.
 */
package app.playback;

import kotlin.jvm.internal.Intrinsics;


import fr.m6.m6replay.media.AudioFocusManagerImpl;
import fr.m6.m6replay.media.player.PlayerState;

public final class PlayerStateListener implements
        PlayerState.StatusListener {
    public final AudioFocusManagerImpl manager;

    public PlayerStateListener(AudioFocusManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public final void onStatusChanged(final PlayerState state,
            final PlayerState.Status status) {
        final AudioFocusManagerImpl focusManager =
                this.manager;
        // Kotlin's checks throw on a null manager, state or status; the state is not used
        // otherwise.
        Intrinsics.checkNotNullParameter(focusManager, "this$0");
        Intrinsics.checkNotNullParameter(state, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(status, "status");
        if(status == PlayerState.Status.PLAYING) {
            focusManager.pause();
        }
    }
}
