/*
 * End listener for the footer-in fade that showFolderRunnable starts. On every end it clears the
 * fragment's hideAnimator slot. Only when the run was not cancelled, as tracked by the inherited
 * cancelled flag, does it hide the header, restore full alpha on the header and the given view,
 * and tell the callback the page change is done.
 */
package fr.m6.m6replay.fragment.home;

import android.animation.Animator;
import android.view.View;

import animator.CancellableAnimatorListener;

public final class PagerFadeListener extends CancellableAnimatorListener {
    public final BaseHomeFragment2 fragment;
    public final View view;

    public PagerFadeListener(BaseHomeFragment2 fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.animators.hideAnimator = null;
        if (!cancelled) {
            if (fragment.getHeaderView() != null) {
                fragment.getHeaderView().setAlpha(1.0f);
                fragment.getHeaderView().setVisibility(View.INVISIBLE);
            }
            view.setAlpha(1.0f);
            final BaseHomeFragment2.HomeCallback callback = fragment.getCallback();
            if (callback != null) {
                callback.onPageChangeDone();
            }
        }
    }
}
