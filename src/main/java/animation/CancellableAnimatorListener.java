package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * An AnimatorListenerAdapter that remembers whether its animation was cancelled, so that
 * onAnimationEnd (which also runs after a cancel) can tell a completed run from a cancelled one.
 */
public abstract class CancellableAnimatorListener extends AnimatorListenerAdapter {
    public boolean mCancelled;

    @Override
    public void onAnimationCancel(Animator animation) {
        mCancelled = true;
    }
}
