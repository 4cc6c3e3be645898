/*
 * Requests audio focus with the platform call that suits the running SDK. On API 26 and above, the
 * AudioFocusRequest held by the compat object goes through the nested helper. On older versions,
 * the legacy call receives the listener, the legacy stream type and the focus gain.
 */
package media.compat;

import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import androidx.media.AudioFocusRequestCompat;

public final class AudioManagerCompat {

    /**
     * Keeps the API 26 AudioManager calls in one nested class that is only called behind a version
     * check.
     */
    public static final class AudioFocusApi26 {
        public static int abandonAudioFocus(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
            return audioManager.abandonAudioFocusRequest(audioFocusRequest);
        }

        public static int requestAudioFocus(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
            return audioManager.requestAudioFocus(audioFocusRequest);
        }
    }

    public static int requestAudioFocus(AudioManager audioManager, AudioFocusRequestCompat audioFocusRequestCompat) {
        // A null request is rejected before the version branch, so it fails the same way on every
        // SDK.
        if (audioFocusRequestCompat == null) {
            throw new IllegalArgumentException("AudioFocusRequestCompat must not be null");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return AudioFocusApi26.requestAudioFocus(audioManager, (AudioFocusRequest) audioFocusRequestCompat.getAudioFocusRequest());
        }
        // Older platforms take a stream type rather than attributes, so it is derived from the
        // compat attributes.
        int streamType = audioFocusRequestCompat.getAudioAttributesCompat().getLegacyStreamType();
        return audioManager.requestAudioFocus(audioFocusRequestCompat.getOnAudioFocusChangeListener(), streamType, audioFocusRequestCompat.getFocusGain());
    }
}
