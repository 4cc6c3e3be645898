/*
 * Touch listener with two shared instances: consuming swallows every touch and forwarding passes
 * it on.
 */
package app.player.listeners;

import android.view.MotionEvent;
import android.view.View;

import fr.m6.tornado.player.control.PlayingControlView;
import com.urbanairship.android.layout.view.LayoutTouchHelper;

public final class PlayingTouchListener implements View.OnTouchListener {
    public static final PlayingTouchListener consuming = new PlayingTouchListener(0);
    public static final PlayingTouchListener forwarding = new PlayingTouchListener(1);
    public final int kind;

    public PlayingTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        switch (this.kind) {
            // Hands the event to LayoutTouchHelper, then returns false so the view still processes
            // it.
            default:
                LayoutTouchHelper.onTouch(v, motionEvent);
                return false;
            // Returning true marks the event as consumed, so the view's own touch handling does
            // not run.
            case 0: {
                int defaultValue = PlayingControlView.DEFAULT_VALUE;
                return true;
            }
        }
    }
}
