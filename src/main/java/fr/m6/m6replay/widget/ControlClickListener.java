/*
 * Serves two click behaviours on a LegacySimpleTouchControl, picked by mode. Mode 0 opens the side
 * view at the anchor view with the current playing state, and any other mode opens the auto-hider
 * on the touch intercept view; both call scheduleHide first.
 */
package fr.m6.m6replay.widget;

import android.view.View;

public final class ControlClickListener implements View.OnClickListener {
    public final int mode;
    public final LegacySimpleTouchControl control;

    public ControlClickListener(LegacySimpleTouchControl control, int mode) {
        this.mode = mode;
        this.control = control;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                LegacySimpleTouchControl c = control;
                // With no anchor view set, mode 0 does nothing at all, not even scheduleHide.
                if (c.getAnchorView() != null) {
                    c.scheduleHide();
                    View anchor = c.getAnchorView();

                    boolean isPlaying = c.isPlaying();
                    c.sideViewPresenter.show(anchor, isPlaying);
                }
            }
            break;
            default: {
                LegacySimpleTouchControl c = control;
                c.scheduleHide();

                if (c.touchInterceptView != null) {
                    c.autoHider.open(c.touchInterceptView);
                }
            }
        }
    }
}
