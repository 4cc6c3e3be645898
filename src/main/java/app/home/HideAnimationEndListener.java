/*
 * Drops the tablet home's showAnimator reference when the animation it listens to ends, whether
 * finished or cancelled, as long as the view still exists.
 */
package app.home;

import android.animation.Animator;

import animator.CancellableAnimatorListener;

public final class HideAnimationEndListener extends CancellableAnimatorListener
{
    public final TabletHomeFragment fragment;

    public HideAnimationEndListener(TabletHomeFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        TabletHomeFragment fragment = this.fragment;

        if (fragment.tabletViews != null)
        {
            fragment.tabletViews.showAnimator = null;
        }
    }
}
