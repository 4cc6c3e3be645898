package fr.m6.m6replay.media.anim.bounds;

import android.view.View;

/**
 * A bounds presenter that animates: the running animators by view (mMap), and the views they hold
 * (mBoundsLocker). Cancelling a view unlocks it and drops its animator.
 */
public abstract class AbstractAnimatedBoundsPresenter<T> extends AbstractBoundsPresenter<T> {
    public final BoundsLocker mBoundsLocker = new BoundsLocker();

    @Override
    public boolean isAnimating(View view) {
        return getAnimator(view) != null;
    }

    @Override
    public void cancel(View view) {
        mBoundsLocker.unlock(view);
        removeAnimator(view);
    }
}
