package fr.m6.m6replay.widget;

import android.view.View;

/**
 * Cases of the merged class HideViewsRunnable whose callers are not in the start: library internals and other versions' classes; kept here verbatim.
 */
public final class HideViewsRunnableOthers implements Runnable {
    public final int mode;
    public final Object target;

    public HideViewsRunnableOthers(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
        		LegacySimpleTouchControl control = (LegacySimpleTouchControl) target;
                View messageView = control.messageView;
                // Either view may be null; each one is hidden on its own.
                if (messageView != null) {
                    messageView.setVisibility(View.GONE);
                }

                View messageContainer = control.messageContainer;
                if (messageContainer != null) {
                    messageContainer.setVisibility(View.GONE);
                }
            }
            break;
        }
    }
}
