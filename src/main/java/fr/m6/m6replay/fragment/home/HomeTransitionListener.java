/*
 * Animator listener that, when a home transition ends, clears the fragment's stored transition
 * animator and leaves the header and toolbar hidden and the content and footer shown, all at full
 * alpha. Any of the four views may be null and is then skipped. Animator calls onAnimationEnd
 * after onAnimationCancel, so a cancelled transition ends in the same state; the other callbacks
 * do nothing.
 */
package fr.m6.m6replay.fragment.home;

import android.animation.Animator;
import android.view.View;

public final class HomeTransitionListener implements Animator.AnimatorListener {
    public final View header;
    public final View toolbar;
    public final View contentView;
    public final View footer;
    public final BaseHomeFragment fragment;

    public HomeTransitionListener(BaseHomeFragment fragment, View header, View toolbar, View contentView, View footer) {
        this.fragment = fragment;
        this.header = header;
        this.toolbar = toolbar;
        this.contentView = contentView;
        this.footer = footer;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // fragment.views must still be non-null when the animation ends.
        fragment.views.transitionAnimator = null;
        if (header != null) {
            header.setAlpha(1f);
            header.setVisibility(View.INVISIBLE);
        }
        if (toolbar != null) {
            toolbar.setAlpha(1f);
            toolbar.setVisibility(View.INVISIBLE);
        }
        if (contentView != null) {
            contentView.setAlpha(1f);
            contentView.setVisibility(View.VISIBLE);
        }
        if (footer != null) {
            footer.setAlpha(1f);
            footer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {

    }
}
