/*
 * Keeps one running animation per view in a shared map and sends each bounds change either to an
 * animation built by a subclass or to the immediate update of BaseAnimationController. Subclasses
 * build and start the animations, while the final animate and cancelAll make every request cancel
 * first and then restart.
 */
package app.animation2;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Helper class to animate view bounds.
 */
public abstract class AbstractViewAnimator<T> extends BaseAnimationController {
    /**
     * Keyed by view; entries are removed when an animation ends or is cancelled.
     */
    public final HashMap animations = new HashMap<>();

    public abstract T createAnimation(View view, int left, int top, int right, int bottom,
            boolean reverse, long duration, AnimationCallbacks animationCallbacks);

    public abstract void startAnimation(View view, T animation);

    @Override
    public final void animate(View view, int left, int top, int right, int bottom, long duration,
            boolean animate, AnimationCallbacks animationCallbacks) {
        // Read before cancel, because cancel in DefaultViewAnimator drops the map entry that
        // isAnimating checks, which would make this always true.
        boolean fast = !isAnimating(view);
        cancel(view);

        if (animate) {
            T animation = createAnimation(view, left, top, right, bottom, fast, duration, animationCallbacks);
            animations.put(view, animation);
            startAnimation(view, animation);
        } else {
            // Applies the bounds at once and fires onStart and onEnd directly, so the callbacks
            // object must not be null on this path.
            super.animate(view, left, top, right, bottom, duration, false, animationCallbacks);
        }
    }

    @Override
    public final void cancelAll() {
        super.cancelAll();

        // Loops over a copy of the keys, since cancel may remove entries from animations while the
        // loop runs.
        for (Object view : new ArrayList<>(animations.keySet())) {
            cancel((View) view);
        }
    }
}
