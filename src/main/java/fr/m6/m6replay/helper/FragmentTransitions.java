/*
 * Collects the shared elements and custom animation resources for one fragment transaction and
 * writes them into it with fill. createDefault turns on a slide-in/fade-behind animation set,
 * while the plain constructor leaves custom animations off, so fill then only adds shared
 * elements. With animations on, fill also reads the exit animation's duration for an outgoing
 * AnimatedFragment and gives an incoming AnimatedFragment a default Z translation.
 */
package fr.m6.m6replay.helper;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import fr.m6.m6replay.fragment.AnimatedFragment;

import hu.welnovik.android.rtlmost.R;

import java.util.HashMap;
import java.util.Map;

public class FragmentTransitions {

    /**
     * Has no members, so the two instances held in mOutTransitions and mInTransitions carry no
     * data.
     */
    public static class TransitionSet {
    }

    public boolean mUseCustomAnimations;
    public int enterAnimation;
    public int exitAnimation;
    public int popEnterAnimation;
    public int popExitAnimation;

    /**
     * Maps each shared view to its transition name; fill adds every entry to the transaction.
     */
    public Map<View, String> mSharedElements = new HashMap<>();

    public TransitionSet mOutTransitions;
    public TransitionSet mInTransitions;

    public FragmentTransitions() {
        mUseCustomAnimations = false;
        mOutTransitions = new TransitionSet();
        mInTransitions = new TransitionSet();
    }

    public static FragmentTransitions createDefault() {
        FragmentTransitions t = new FragmentTransitions();
        t.enterAnimation = R.anim.slide_in_right;
        t.exitAnimation = R.anim.fade_out_behind;
        t.popEnterAnimation = R.anim.fade_in_behind;
        t.popExitAnimation = R.anim.slide_out_right;
        t.mUseCustomAnimations = true;
        return t;
    }

    public void fill(Context context, Fragment outFragment, Fragment inFragment, FragmentTransaction transaction) {
        for (View view : mSharedElements.keySet()) {
            transaction.addSharedElement(view, mSharedElements.get(view));
        }

        // apply animations
        if (mUseCustomAnimations) {
            transaction.setCustomAnimations(enterAnimation, exitAnimation, popEnterAnimation, popExitAnimation);
            // The exit animation is loaded only to read its duration for the outgoing fragment.
            Animation outAnimation = AnimationUtils.loadAnimation(context, exitAnimation);
            if (outAnimation != null && outFragment instanceof AnimatedFragment) {
                AnimatedFragment animFragment = (AnimatedFragment) outFragment;
                long animDuration = outAnimation.getDuration();
                // The outgoing fragment's children are prepared for the same length as the exit
                // animation, e.g. 300ms if the animation lasts 300ms.
                animFragment.mAnimationFragmentHelper.prepareChildrenForNextAnimation(animDuration);
            }
            if (enterAnimation != 0 && inFragment instanceof AnimatedFragment) {
                AnimatedFragment animFragment = (AnimatedFragment) inFragment;
                // 100f is set only when no value is present, so a Z translation the fragment
                // already chose is kept.
                if (animFragment.mAnimationFragmentHelper.mNextEnterFragmentAnimTranslationZ == null) {
                    animFragment.mAnimationFragmentHelper.mNextEnterFragmentAnimTranslationZ = 100f;
                }
            }
        }
    }
}
