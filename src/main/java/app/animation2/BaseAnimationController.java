/*
 * Moves views to new bounds at once, with no animation, through a shared ViewLayoutHelper;
 * subclasses override these hooks to animate.
 */
package app.animation2;

import android.view.View;

import java.util.ArrayList;
import java.util.Set;

public class BaseAnimationController implements AnimationController {
    public final ViewLayoutHelper helper = new ViewLayoutHelper();

    @Override
    public boolean isAnimating(View view) {
        // Nothing here runs over time, so no view is ever reported as animating.
        return false;
    }

    @Override
    public void cancel(View view) {
        helper.cancel(view);
    }

    @Override
    public void animate(View view, int left, int top, int right, int bottom, long duration, boolean fast, AnimationController.AnimationCallbacks animationCallbacks) {
        cancel(view);
        helper.setBounds(view, left, top, right, bottom);
        // Both callbacks fire synchronously after the bounds are set, and a null callbacks object
        // throws here.
        animationCallbacks.onStart();
        animationCallbacks.onEnd();
    }

    public void cancelAll() {
        ViewLayoutHelper helper = this.helper;
        Set<View> views = helper.map.keySet();
        // Loops over a copy of the keys, since helper.cancel may change the map during the loop.
        for (View v : new ArrayList<>(views)) {
            helper.cancel(v);
        }
    }
}
