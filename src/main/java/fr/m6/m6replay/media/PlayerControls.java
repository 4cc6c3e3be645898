/*
 * Minimal playback controls: playing state, pause, autoplay, and a visibility-flag listener.
 */
package fr.m6.m6replay.media;

public interface PlayerControls {

    boolean isPlaying();

    void pause();

    void setAutoplay(final boolean autoplay);

    interface ControlsListener {

        void onFlagChanged(boolean visible);
    }
}
