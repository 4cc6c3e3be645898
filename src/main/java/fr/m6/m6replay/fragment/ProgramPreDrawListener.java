/*
 * Waits for the program scroll view to have a non-zero width, then removes itself, loads the
 * parallax ad and cancels that draw pass by returning false. Until then it lets each draw go
 * ahead.
 */
package fr.m6.m6replay.fragment;

import android.view.ViewTreeObserver;

public final class ProgramPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ProgramFragment fragment;

    public ProgramPreDrawListener(ProgramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreDraw() {
        ProgramFragment.ProgramViews viewHolder = fragment.programViews;
        if (viewHolder != null && viewHolder.scrollView.getWidth() > 0) {
            fragment.programViews.scrollView.getViewTreeObserver().removeOnPreDrawListener(this);
            fragment.loadParallaxAd();
            return false;
        }

        return true;
    }
}
