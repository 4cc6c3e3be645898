/*
 * Feeds each frame's animated fraction to the tablet adapter's animatePageScroll, moving from
 * fromIndex to toIndex. Halfway through the click animation it passes 0.5. Frames that arrive
 * after the view is destroyed are ignored.
 */
package app.home;

import android.animation.ValueAnimator;

public final class SlideUpdateListener
    implements ValueAnimator.AnimatorUpdateListener
{
    public final int fromIndex;
    public final TabletHomeFragment fragment;
    public final int toIndex;

    public SlideUpdateListener(TabletHomeFragment fragment, int fromIndex, int toIndex)
    {
        this.fragment = fragment;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator)
    {
        TabletHomeFragment fragment = this.fragment;

        if (fragment.tabletViews != null)
        {
            float fraction = animator.getAnimatedFraction();
            fragment.adapter.animatePageScroll(
                fragment.tabletViews.layoutManager, fromIndex, toIndex, fraction);
        }
    }
}
