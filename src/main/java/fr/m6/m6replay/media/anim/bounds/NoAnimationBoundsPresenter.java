package fr.m6.m6replay.media.anim.bounds;

import android.view.View;
import android.view.ViewGroup;

/**
 * {@link BoundsPresenter} implementation giving a view its new bounds at once, without animation:
 * the bounds become the view's margins and size in its parent.
 */
public class NoAnimationBoundsPresenter implements BoundsPresenter {

    @Override
    public void animateBounds(View view, int l, int t, int r, int b, long duration, boolean animated, Callback callback) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMargins(l, t, 0, 0);
            }
            params.width = r - l;
            params.height = b - t;
            view.setLayoutParams(params);
        }
        if (callback != null) {
            callback.onAnimationEnd();
        }
    }

    @Override
    public boolean isAnimating(View view) {
        return false;
    }

    @Override
    public void cancel(View view) {
        // Nothing runs, so nothing to stop
    }
}
