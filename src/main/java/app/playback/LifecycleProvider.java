/*
 * Supplies an androidx Lifecycle through a single getter.
 */
package app.playback;

public interface LifecycleProvider {
    androidx.lifecycle.Lifecycle getLifecycle();
}
