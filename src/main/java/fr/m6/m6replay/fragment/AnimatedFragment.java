/*
 * Fragment base whose enter and exit animations come from a FragmentAnimationHelper. One-shot
 * overrides set through setAnimationOverrides are used up by the next onCreateAnimation, and the
 * framework default applies when the helper returns nothing. The status bar colour comes from
 * getTheme(), which subclasses can override.
 */
package fr.m6.m6replay.fragment;

import android.view.animation.Animation;

import fr.m6.m6replay.model.Theme;

public class AnimatedFragment extends BaseFragment implements FragmentAnimationHelper.AnimationAware {

    public FragmentAnimationHelper animationHelper = new FragmentAnimationHelper(this);

    @Override
    public final void setAnimationOverrides(Integer res, Long duration) {
        animationHelper.overrideAnimRes = res;
        animationHelper.overrideDuration = duration;
    }

    @Override
    public final Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // The enter flag is passed as the helper's useLayer argument, so only entering animations
        // get the listener's translation Z override.
        Animation anim = animationHelper.createAnimation(enter, nextAnim);
        if (anim == null) {
            anim = super.onCreateAnimation(transit, enter, nextAnim);
        }
        return anim;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops actions still waiting for the animation end, so the listener does not run them
        // after the view is gone.
        animationHelper.pendingActions.clear();
    }

    protected Theme getTheme() {
        return Theme.DEFAULT_THEME;
    }

    public int getDecorationColor() {
        return getTheme().getDecorationColor();
    }

    /**
     * Paints the status bar with this screen's decoration colour.
     */
    public final void updateDecorationColor() {
        getActivity().getWindow().setStatusBarColor(getDecorationColor());
    }

    public final boolean hasRunningAnimation() {
        // True only between start and end; the listener sets currentAnimation back to null when
        // the animation ends.
        return animationHelper.currentAnimation != null && animationHelper.currentAnimation.hasStarted() && !animationHelper.currentAnimation.hasEnded();
    }
    @Override
    public final void applyAnimationDuration(long duration) {
        animationHelper.applyDurationToChildren(duration);
    }
}
