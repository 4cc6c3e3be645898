/*
 * Abstract volume control that lazily builds a platform VolumeProvider and forwards its adjust and
 * set-volume callbacks to this object's overridable hooks, which do nothing by default. The
 * provider is created on the first getVolumeProvider call and cached from then on. Its control
 * type, maximum and current volume are taken from the fields at that moment.
 */
package media.compat;

import android.media.VolumeProvider;
import android.os.Build;

public abstract class VolumeProviderCompat {
    /**
     * Optional listener; nothing here assigns or calls it.
     */
    public Callback callback;
    public final int controlType;
    public final String controlId;
    /**
     * Mutable, but only its value at provider creation is passed to the platform object.
     */
    public int currentVolume;
    public final int maxVolume;
    /**
     * Null until getVolumeProvider first runs, then reused.
     */
    public VolumeProvider volumeProvider;

    public static final class VolumeProviderApi23 {
        public static void setCurrentVolume(VolumeProvider volumeProvider, int currentVolume) {
            volumeProvider.setCurrentVolume(currentVolume);
        }
    }

    public static abstract class Callback {
        public abstract void onAttach(VolumeProviderCompat volumeProvider);
    }

    /**
     * Leaves controlId null.
     */
    public VolumeProviderCompat(int controlType, int maxVolume, int currentVolume) {
        this(controlType, maxVolume, currentVolume, null);
    }

    /**
     * No-op hook called when the platform reports a relative adjustment; subclasses override it to
     * react.
     */
    public void onAdjustVolume(int direction) {
    }

    /**
     * No-op hook called when the platform asks for an absolute volume.
     */
    public void onSetVolumeTo(int volume) {
    }

    public final Object getVolumeProvider() {
        // Creation runs only once, so fields changed afterwards do not reach the cached provider.
        if (this.volumeProvider == null) {
            // Only API 30 and above take a control id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                this.volumeProvider = new VolumeProvider(this.controlType, this.maxVolume, this.currentVolume, this.controlId) {
                    @Override
                    public final void onAdjustVolume(int direction) {
                        VolumeProviderCompat.this.onAdjustVolume(direction);
                    }

                    @Override
                    public final void onSetVolumeTo(int volume) {
                        VolumeProviderCompat.this.onSetVolumeTo(volume);
                    }
                };
            } else {
                // Below API 30, controlId is not passed on.
                this.volumeProvider = new VolumeProvider(this.controlType, this.maxVolume, this.currentVolume) {
                    @Override
                    public final void onAdjustVolume(int direction) {
                        VolumeProviderCompat.this.onAdjustVolume(direction);
                    }

                    @Override
                    public final void onSetVolumeTo(int volume) {
                        VolumeProviderCompat.this.onSetVolumeTo(volume);
                    }
                };
            }
        }
        // Declared as Object, so callers cast it to VolumeProvider themselves.
        return this.volumeProvider;
    }

    public VolumeProviderCompat(int controlType, int maxVolume, int currentVolume, String controlId) {
        this.controlType = controlType;
        this.maxVolume = maxVolume;
        this.currentVolume = currentVolume;
        this.controlId = controlId;
    }
}
