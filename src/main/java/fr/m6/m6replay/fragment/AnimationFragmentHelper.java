/*
 * Runs a fragment's enter and exit animations. A one-shot override can swap the next animation's
 * resource and duration, and a one-shot Z value can lift the fragment above others while it
 * enters. When an animation ends, the helper restores the earlier Z, clears the current animation,
 * and runs queued end callbacks once. prepareChildrenForNextAnimation sends an empty animation
 * with a set duration down through nested child fragments.
 */
package fr.m6.m6replay.fragment;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import fr.m6.m6replay.animation.SimpleAnimationListener;

import hu.welnovik.android.rtlmost.R;

import java.util.ArrayList;
import java.util.List;

public class AnimationFragmentHelper {
    /**
     * Used by fragments that host this helper, so that a parent can set up its children before its
     * own transition.
     */
    public interface Listener {
        void setNextFragmentAnimation(Integer nextFragmentAnimResId, Long nextFragmentAnimDuration);

        void prepareChildrenForNextAnimation(long duration);
    }

    public Fragment mFragment;

    /**
     * Overrides the animation resource for the next onCreateAnimation call only. It is reset there
     * whether or not an animation loads.
     */
    public Integer mNextFragmentAnimResId;

    public Long mNextFragmentAnimDuration = null;

    /**
     * Used only by the next enter animation, and cleared at its start.
     */
    public Float mNextEnterFragmentAnimTranslationZ = null;

    /**
     * Callbacks queued for the end of the next animation. Each runs once and is then removed.
     */
    public List<Runnable> mEndAnimationRunnableList = new ArrayList<>();

    /**
     * Set while an animation is in progress and cleared in onAnimationEnd.
     */
    public Animation mCurrentAnimation;

    public AnimationFragmentHelper(Fragment fragment) {
        mFragment = fragment;
    }

    public Animation onCreateAnimation(final boolean enter, int animResId) {
        if (mNextFragmentAnimResId != null) {
            animResId = mNextFragmentAnimResId;
        }

        // The duration is captured before the reset, so the override lives through exactly one
        // call. Example: with an override of R.anim.x and 300L, onCreateAnimation(true, 0) loads
        // R.anim.x and lasts 300 ms, and the next call goes back to its own animResId.
        final Long animDuration = mNextFragmentAnimDuration;

        mNextFragmentAnimResId = null;
        mNextFragmentAnimDuration = null;

        // A non-positive id means no animation: null is returned, and the overrides are already
        // used up.
        if (animResId > 0) {
            Animation anim = AnimationUtils.loadAnimation(mFragment.getContext(), animResId);
            if (animDuration != null) {
                anim.setDuration(animDuration);
            }

            anim.setAnimationListener(new SimpleAnimationListener() {
                private float mOldTranslationZ;

                private boolean mOldTranslationZSaved;

                @Override
                public void onAnimationStart(Animation animation) {
                    // Change the Z-order as the animation starts
                    if (enter && mNextEnterFragmentAnimTranslationZ != null && mFragment.getView() != null) {
                        // Records the view's existing Z so onAnimationEnd can put it back. The
                        // saved flag keeps a restore from happening when nothing was recorded.
                        mOldTranslationZ = ViewCompat.getTranslationZ(mFragment.getView());
                        mOldTranslationZSaved = true;

                        ViewCompat.setTranslationZ(mFragment.getView(), mNextEnterFragmentAnimTranslationZ);
                        mNextEnterFragmentAnimTranslationZ = null;
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Stop tracking animation
                    mCurrentAnimation = null;

                    // Reset Z-order to what it was initially only after an enter animation
                    if (enter && mOldTranslationZSaved && mFragment.getView() != null) {
                        // Runs only for enter animations whose Z was raised at the start. Exit
                        // animations never change Z.
                        ViewCompat.setTranslationZ(mFragment.getView(), mOldTranslationZ);
                    }

                    // Callbacks run after the Z reset, so they see the view's original elevation.
                    runEndAnimationRunnable();
                }
            });

            mCurrentAnimation = anim;

            return anim;
        }

        return null;
    }

    private void runEndAnimationRunnable() {
        // The list is copied and cleared before iterating. A runnable can therefore queue a new
        // callback for the next animation without running it now or changing the list during the
        // loop.
        List<Runnable> runnableList = new ArrayList<>(mEndAnimationRunnableList);
        mEndAnimationRunnableList.clear();

        for (Runnable runnable : runnableList) {
            runnable.run();
        }
    }

    /**
     * Only direct children that implement Listener get R.anim.none with this duration. Each of
     * them passes it on to its own children in turn.
     */
    public void prepareChildrenForNextAnimation(long duration) {
        FragmentManager fragmentManager = mFragment.getChildFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof Listener) {
                    Listener childListener = (Listener) fragment;
                    childListener.setNextFragmentAnimation(R.anim.none, duration);
                    childListener.prepareChildrenForNextAnimation(duration);
                }
            }
        }
    }
}
