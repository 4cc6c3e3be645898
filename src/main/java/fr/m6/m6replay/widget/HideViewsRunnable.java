package fr.m6.m6replay.widget;

import ad.playback.BasePlayer;

/**
 * The type of target depends on mode: mode 0 expects a LegacySimpleTouchControl and any other mode
 * a BasePlayer. A mismatch throws ClassCastException when run.
 */
public final class HideViewsRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public HideViewsRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            default: ((BasePlayer) target).release();
        }
    }
}
