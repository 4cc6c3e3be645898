package app.overlay;

/**
 * A component shown over the player.
 */
public interface OverlayComponent {

    /**
     * Told where the player is laid out on the screen, so an overlay can follow it.
     */
    interface Listener {
        void onLayout(int left, int top, int right, int bottom);
    }
}
