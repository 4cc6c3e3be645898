/*
 * A single-method callback that receives one boolean result through onResult.
 */
package app.playback;

public interface BooleanCallback {
    void onResult(final boolean value);
}
