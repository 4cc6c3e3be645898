package lifecycle;

/**
 * Told by the player host when its screen pauses and resumes, so that a control can drop and take
 * again what it listens to while hidden.
 */
public interface ControlLifecycleListener {
    void onPause();

    void onResume();
}
