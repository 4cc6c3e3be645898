package autohide;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

/**
 * Shows a view and hides it again after a delay. Pending hides are posted with the view as their
 * token, so each view's timer is cancelled on its own; removing the callbacks of a null token
 * drops them all.
 */
public final class AutoHider {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Callback callback;

    /**
     * Told when the hider shows or hides a view.
     */
    public interface Callback {
        void onShow(View view);

        void onHide(View view);
    }

    /**
     * Shows the view; it stays until schedule() or hide() takes it away.
     */
    public void open(View view) {
        cancel(view);
        view.setVisibility(View.VISIBLE);
        if (callback != null) {
            callback.onShow(view);
        }
    }

    /**
     * Hides the view after delayMs, replacing the view's earlier timer.
     */
    public void schedule(final View view, long delayMs) {
        cancel(view);
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                hide(view);
            }
        }, view, SystemClock.uptimeMillis() + delayMs);
    }

    public void cancel(View view) {
        handler.removeCallbacksAndMessages(view);
    }

    public void hide(View view) {
        cancel(view);
        view.setVisibility(View.GONE);
        if (callback != null) {
            callback.onHide(view);
        }
    }
}
