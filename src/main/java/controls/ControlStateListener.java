package controls;

/**
 * Told by a control action when the player should resume and when a cast session is connecting.
 */
public interface ControlStateListener {
    void onResumeRequested();

    void onCastConnecting();
}
