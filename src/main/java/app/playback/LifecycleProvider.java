package app.playback;

/**
 * Implemented by objects that can hand out their lifecycle.
 */
public interface LifecycleProvider {
    androidx.lifecycle.m_2 getLifecycle();
}
