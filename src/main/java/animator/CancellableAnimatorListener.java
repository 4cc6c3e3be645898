package animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Animator listener that remembers whether the running animation was cancelled, so that
 * onAnimationEnd can tell a finished animation from a cancelled one. The flag is cleared at each
 * start.
 */
public abstract class CancellableAnimatorListener extends AnimatorListenerAdapter {
    public boolean cancelled;

    @Override
    public void onAnimationStart(Animator animation) {
        cancelled = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }
}
