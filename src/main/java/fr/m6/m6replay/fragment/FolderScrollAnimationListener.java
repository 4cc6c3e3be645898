/*
 * Updates the list on each frame of the folder-switch animator from onFolderClick. It reads the
 * current keyframed value and has the adapter move the list between the two positions by that
 * fraction.
 */
package fr.m6.m6replay.fragment;

import android.animation.ValueAnimator;

public final class FolderScrollAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final FolderListDialogFragment mFragment;
    public final int mFromPosition;
    public final int mToPosition;

    public FolderScrollAnimationListener(FolderListDialogFragment fragment,
                                         int fromPosition,
                                         int toPosition) {
        mFragment = fragment;
        mFromPosition = fromPosition;
        mToPosition = toPosition;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Skipped once onDestroyView has nulled views, because the animator can keep ticking after
        // the view is gone.
        if (mFragment.views != null) {
            float fraction = (Float) animation.getAnimatedValue();
            FolderListDialogFragment.FolderListViews views = mFragment.views;
            views.adapter.animatePageScroll(views.layoutManager, mFromPosition, mToPosition, fraction);
        }
    }
}
