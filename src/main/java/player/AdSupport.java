package player;

/**
 * Player host that also reports clicks on an ad to a listener.
 */
public interface AdSupport extends PlayerHost {
    /**
     * Defines the callback which is called when the user click on the ad in the player
     */
    void setAdClickListener(AdClickListener listener);

    interface AdClickListener {
        void onAdClicked();
    }
}
