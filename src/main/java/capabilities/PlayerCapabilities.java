package capabilities;

import fr.m6.m6replay.media.PlayerControls;

/**
 * What the media player's controller offers its host fragments: whether it is casting, and the
 * cast and controls listeners they register on it.
 */
public interface PlayerCapabilities {
    boolean isCasting();

    void attach(CastListener listener);

    void addControlsListener(PlayerControls.ControlsListener listener);

    /** Removes the listener from every list it was registered in. */
    void removeListeners(Object listener);

    void attachPosition(PositionListener listener);

    interface CastListener {
        void onCastConnectionChanged(boolean connected);

        void onCastDisconnected();
    }

    interface PositionListener {
        void onPlayerVisibilityChanged(boolean visible);
    }
}
