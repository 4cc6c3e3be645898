package player;

import fr.m6.m6replay.media.control.Control;

/**
 * Player host that also reports clicks on an ad to a listener: the control the player screen
 * shows over an ad.
 */
public interface AdSupport extends PlayerHost, Control {
    @Override
    void reset();

    /**
     * Defines the callback which is called when the user click on the ad in the player
     */
    void setAdClickListener(AdClickListener listener);

    interface AdClickListener {
        void onAdClicked();
    }
}
