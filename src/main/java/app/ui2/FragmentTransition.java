package app.ui2;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.resources4.AnimationResources;
import fr.m6.m6replay.fragment.AnimatedFragment;

import java.util.HashMap;

/**
 * Holder for our {@link androidx.fragment.app.Fragment} {@link FragmentTransaction transitions}
 */
public final class FragmentTransition {
    /**
     * TransitionState has no members, so these two objects carry no data.
     */
    public TransitionState enterState;
    public TransitionState exitState;

    /**
     * Whether we execute fragment animations or not
     */
    public boolean animationsEnabled = false;
    /**
     * @see FragmentTransaction#setCustomAnimations(int, int, int, int)
     */
    public int enterAnim;
    public int exitAnim;
    public int popEnterAnim;
    public int popExitAnim;

    /**
     * Views to apply a shared element transition on
     */
    public HashMap<View, String> sharedElements = new HashMap<>();

    /**
     * Creates a {@link FragmentTransition} without animations
     */
    public FragmentTransition() {
        // animationsEnabled stays false, so apply() only registers shared elements.
        enterState = new TransitionState();
        exitState = new TransitionState();
    }

    @NonNull
    public static FragmentTransition createDefault() {
        FragmentTransition transition = new FragmentTransition();
        int enterAnim_ = AnimationResources.slide_in_right,
                exitAnim_ = AnimationResources.fade_out_behind,
                popEnterAnim = AnimationResources.fade_in_behind,
                popExitAnim = AnimationResources.slide_out_right;
        transition.enterAnim = enterAnim_;
        transition.exitAnim = exitAnim_;
        transition.popEnterAnim = popEnterAnim;
        transition.popExitAnim = popExitAnim;
        transition.animationsEnabled = true;
        return transition;
    }

    public final  void apply(Context context, Fragment fromFragment,
                             Fragment toFragment, androidx.fragment.app.FragmentTransaction toFragmentTransaction) {
        // Shared elements animations
        for (final View view : sharedElements.keySet()) {
            // Shared elements are registered whether or not animations are enabled.
            toFragmentTransaction.addSharedElement(view, sharedElements.get(view));
        }

        // Animations
        if (animationsEnabled) {
            // enter, exit, pop enter, pop exit
            toFragmentTransaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
            // exitAnim must be a loadable animation resource whenever animations are enabled. Its
            // duration is handed to an outgoing AnimatedFragment.
            final Animation animation = AnimationUtils.loadAnimation(context, exitAnim);
            if (animation != null && fromFragment instanceof AnimatedFragment) {
                final AnimatedFragment animatedFragment = (AnimatedFragment) fromFragment;
                animatedFragment.animationHelper.overrideDuration = animation.getDuration();
            }
            // An enterAnim of 0 leaves the incoming fragment's translation Z override untouched.
            if (enterAnim != 0 && toFragment instanceof AnimatedFragment) {
                final AnimatedFragment animatedFragment = (AnimatedFragment) toFragment;
                // overrideAlpha is the translation Z that FragmentAnimationListener gives the
                // entering view. The 100.0f default lifts it above the outgoing fragment, and is
                // only set when none exists, so an explicit value is kept.
                if (animatedFragment.animationHelper.overrideAlpha == null) {
                    @FloatRange(to = Float.MAX_VALUE) final float DEFAULT_ANIMATION_DELAY = 100.0f;
                    animatedFragment.animationHelper.overrideAlpha = DEFAULT_ANIMATION_DELAY;
                }
            }
        }
    }

    /**
     * Holds no state.
     */
    public static final class TransitionState {
    }
}
