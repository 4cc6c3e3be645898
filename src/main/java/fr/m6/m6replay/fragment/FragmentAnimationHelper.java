/*
 * Holds per-fragment animation state shared by the animated base fragments and
 * FragmentAnimationListener. createAnimation loads the animation, applies and then clears any
 * one-shot resource and duration overrides, and records the animation as currentAnimation until
 * the listener clears it. pendingActions collects work that the listener runs when the animation
 * ends, and applyDurationToChildren pushes a duration down through the child fragment tree.
 */
package fr.m6.m6replay.fragment;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

import app.resources4.AnimationResources;

import java.util.ArrayList;
import java.util.List;

public final class FragmentAnimationHelper {

    public interface AnimationAware {
        void setAnimationOverrides(Integer res, Long duration);

        void applyAnimationDuration(long duration);
    }

    public Animation currentAnimation;

    public Fragment fragment;

    public Integer overrideAnimRes;
    public Long    overrideDuration = null;
    /**
     * FragmentAnimationListener uses this as a one-shot translation Z for the view during an
     * entering animation.
     */
    public Float   overrideAlpha    = null;

    /**
     * Untyped list of Runnable, filled by callers such as PendingLiveRunnable and drained by the
     * listener when the animation ends.
     */
    public ArrayList pendingActions = new ArrayList();

    public FragmentAnimationHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    public final Animation createAnimation(boolean useLayer, int defAnimRes) {
        int finalAnimRes = overrideAnimRes != null ? overrideAnimRes : defAnimRes;
        Long passedOverrideDuration = overrideDuration;
        // Both overrides are cleared before loading, so they apply to this call only, even when
        // the call returns null.
        overrideDuration = null;
        overrideAnimRes = null;

        // A non-positive resource, for example a null overrideAnimRes with defAnimRes 0, gives
        // null, and the fragment then falls back to the framework animation.
        if (finalAnimRes > 0) {
            Animation anim = AnimationUtils.loadAnimation(fragment.getContext(), finalAnimRes);
            if (passedOverrideDuration != null) {
                anim.setDuration(passedOverrideDuration);
            }
            anim.setAnimationListener(new FragmentAnimationListener(this, useLayer));
            currentAnimation = anim;
            return anim;
        }

        return null;
    }

    public final void applyDurationToChildren(long duration) {
        List<Fragment> fragments = fragment.getChildFragmentManager().getFragments();
        if (fragments != null) {
            // Children get AnimationResources.none as the resource and the same duration, and pass it on to their
            // own children through applyAnimationDuration.
            int resToUse = AnimationResources.none;
            for (Fragment curFragment : fragments) {
                if (curFragment instanceof FragmentAnimationHelper.AnimationAware) {
                    FragmentAnimationHelper.AnimationAware delegate = (FragmentAnimationHelper.AnimationAware) curFragment;
                    delegate.setAnimationOverrides(resToUse, duration);
                    delegate.applyAnimationDuration(duration);
                }
            }
        }
    }
}
