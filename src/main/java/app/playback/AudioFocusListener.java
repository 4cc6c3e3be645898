/*
 * Reacts to audio focus changes for an AudioFocusManagerImpl, reaching the player through the
 * manager's focusChangeListener, which is cast to a DispatchingListener and unwrapped by the type
 * of its target. A full or transient loss pauses that target and clears hasAudioFocus. A gain sets
 * the flag and resumes the service's player. Any other change, such as a duckable loss or a
 * transient gain, is ignored.
 */
package app.playback;

import kotlin.jvm.internal.Intrinsics;

import android.media.AudioManager;


import fr.m6.m6replay.media.AudioFocusManagerImpl;
import com.obnomex.feature.player.presentation.mediaplayer.MediaPlayerImpl;
import fr.m6.m6replay.media.MediaFragment;
import fr.m6.m6replay.media.PlaybackController;
import fr.m6.m6replay.media.player.PlaybackControls;

import app.glue.DispatchingListener;

import player.PlayerOverlay;

public final class AudioFocusListener implements
        AudioManager.OnAudioFocusChangeListener {
    public final AudioFocusManagerImpl manager;

    public AudioFocusListener(AudioFocusManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        final AudioFocusManagerImpl focusManager =
                this.manager;
        // Kotlin's null check throws when the manager is missing, before any focus logic runs.
        Intrinsics.checkNotNullParameter(focusManager, "this$0");
        if(focusChange != AudioManager.AUDIOFOCUS_LOSS &&
                focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            if(focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                // The flag is set even when there is no listener or no player to resume.
                focusManager.hasAudioFocus = true;
                // A gain resumes the service's player.
                final PlaybackController.PlaybackListener playbackListener =
                        focusManager.focusChangeListener;
                if(playbackListener != null &&
                        ((DispatchingListener) playbackListener).target instanceof MediaPlayerImpl) {
                    ((MediaPlayerImpl) ((DispatchingListener) playbackListener).target).resume();
                }
            }
        }
        else {
            final PlaybackController.PlaybackListener playbackListener =
                    focusManager.focusChangeListener;
            // The two player classes named MediaPlayerImpl come from different packages and are
            // tested in turn before the code falls back to a MediaFragment.
            if(playbackListener != null &&
                    ((DispatchingListener) playbackListener).target instanceof MediaPlayerImpl) {
                // The service's player pauses itself.
                ((MediaPlayerImpl) ((DispatchingListener) playbackListener).target).pause();
            } else if(playbackListener != null &&
                    ((DispatchingListener) playbackListener).target instanceof fr.m6.m6replay.media.MediaPlayerImpl) {
                // The refresh feed's player (MediaPlayerView) pauses itself.
                ((fr.m6.m6replay.media.MediaPlayerImpl) ((DispatchingListener) playbackListener).target).pause();
            } else if(playbackListener != null) {
                // The cast requires the listener to be a DispatchingListener whose target is a
                // MediaFragment or the service's player; anything else throws ClassCastException.
                final MediaFragment mediaFragment =
                        (MediaFragment) ((DispatchingListener) playbackListener).target;
                final PlaybackControls playbackControls = mediaFragment.getPlaybackControls();
                // The overlay is told to pause only when playback controls exist.
                if(playbackControls != null) {
                    playbackControls.pause();
                    final PlayerOverlay playerOverlay = mediaFragment.getPlayerOverlay();
                    if(playerOverlay != null) {
                        playerOverlay.onPause();
                    }
                }
            }
            // Cleared for both kinds of loss, including when no listener is set.
            focusManager.hasAudioFocus = false;
        }
    }
}
