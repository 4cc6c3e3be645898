/*
 * Adds per-view animators of a subclass-chosen type to a presenter that otherwise moves bounds
 * without animation, keeping them in a weak map so entries go away once a view is collected.
 * animateBounds cancels any running animation, then either creates, stores and starts an animator
 * or applies the bounds at once through the parent.
 */
package fr.m6.m6replay.media.anim.bounds;

import android.view.View;

import java.util.WeakHashMap;

public abstract class AbstractBoundsPresenter<T> extends NoAnimationBoundsPresenter {
    public final WeakHashMap<View, T> mMap = new WeakHashMap<>();

    @Override
    public void animateBounds(View view, int l, int t, int r, int b, long duration, boolean animated, Callback callback) {
        // Read before cancel clears it, and passed as slideIn = !isAnimating, so slideIn is true
        // only when no animation was running on the view.
        boolean isAnimating = isAnimating(view);
        cancel(view);
        if (animated) {
            T animator = createAnimator(view, l, t, r, b, !isAnimating, duration, callback);
            // Stored before startAnimator, which receives only the view and can find its animator
            // through getAnimator.
            mMap.put(view, animator);
            startAnimator(view);
        } else {
            super.animateBounds(view, l, t, r, b, duration, false, callback);
        }
    }

    protected T getAnimator(View view) {
        return mMap.get(view);
    }

    protected void removeAnimator(View view) {
        mMap.remove(view);
    }

    public abstract T createAnimator(View view, int l, int t, int r, int b, boolean slideIn, long duration, Callback callback);

    protected abstract void startAnimator(View view);
}
