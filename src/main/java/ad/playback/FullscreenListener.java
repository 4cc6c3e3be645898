package ad.playback;

import event.PlayerEvent;
import fr.m6.m6replay.media.PlayerControls;

public final class FullscreenListener implements PlayerControls.ControlsListener {
    public final AdPresenter owner;

    /**
     * Each change is reported twice: as a named event through the reporter, and as a PlayerEvent
     * through the eventTracker.
     */
    @Override
    public final void onFlagChanged(boolean isFullscreen) {
        if (isFullscreen) {
            owner.reporter.emit(owner.collectEvents("fullscreen"));
            owner.eventTracker.emit(PlayerEvent.EnterFullscreen.INSTANCE);
        } else {
            owner.reporter.emit(owner.collectEvents("exitFullscreen"));
            owner.eventTracker.emit(PlayerEvent.ExitFullscreen.INSTANCE);
        }
    }

    public FullscreenListener(AdPresenter adPresenter) {
        this.owner = adPresenter;
    }
}
