package fr.m6.m6replay.media;

/**
 * Something that can leave the place it is anchored to, such as a presenter whose player view
 * stops following its anchor. Listeners hear each change of mode.
 */
public interface Detachable {

    boolean isDetachedModeEnabled();

    void setDetachedModeEnabled(boolean detachedModeEnabled);

    void addOnDetachedModeChangedListener(OnDetachedModeChangedListener listener);

    void removeOnDetachedModeChangedListener(OnDetachedModeChangedListener listener);

    interface OnDetachedModeChangedListener {
        void onDetachedModeChanged(boolean isDetachedModeEnabled);
    }
}
