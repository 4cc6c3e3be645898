package fr.m6.m6replay.media.control.widget;

/**
 * Ends a tap-dismissal of an end screen once its exit animation is over: the end views are reset,
 * autoplay is marked cancelled and the end state is worked out again.
 */
public final class EndScreenHideCallback implements EndScreen.EndScreenListener {
    public final PlayerStartListener clicksHandler;
    public final EndScreen endScreen;

    public EndScreenHideCallback(PlayerStartListener clicksHandler, EndScreen endScreen) {
        this.clicksHandler = clicksHandler;
        this.endScreen = endScreen;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEnd() {
        LegacyTouchClipControl control = clicksHandler.control;
        control.resetEndViews();
        control.autoplayCancelled = true;
        control.refreshEndState(false);
    }
}
