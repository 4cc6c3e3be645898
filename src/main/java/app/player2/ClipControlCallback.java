package app.player2;

/**
 * Told when the next-video countdown of a clip control runs out.
 */
public interface ClipControlCallback {
    void onCountdownFinished();
}
