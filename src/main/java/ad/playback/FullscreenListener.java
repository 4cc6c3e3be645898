/*
 * Reports fullscreen enter and exit of the player controls twice: as the presenter's collected
 * events for "fullscreen" or "exitFullscreen", and as the matching AdEvent on its event tracker.
 */
package ad.playback;

import adtracking.AdEvent;
import fr.m6.m6replay.media.PlayerControls;

public final class FullscreenListener implements PlayerControls.ControlsListener {
    public final AdPresenter owner;

    @Override
    public final void onFlagChanged(boolean isFullscreen) {
        if (isFullscreen) {
            owner.getReporter().sendEvents(owner.collectEvents("fullscreen"));
            owner.getEventTracker().sendEvent(AdEvent.EnterFullscreen.INSTANCE);
        } else {
            owner.getReporter().sendEvents(owner.collectEvents("exitFullscreen"));
            owner.getEventTracker().sendEvent(AdEvent.ExitFullscreen.INSTANCE);
        }
    }

    public FullscreenListener(AdPresenter adPresenter) {
        this.owner = adPresenter;
    }
}
