package fr.m6.m6replay.media.anim.bounds;

import android.view.View;
import android.view.animation.Animation;

import java.util.WeakHashMap;

/**
 * The views whose bounds an animation holds, each with the animation that holds it: a locked view
 * takes its new bounds from that animation alone until it is unlocked.
 */
public class BoundsLocker {
    public final WeakHashMap<View, Animation> map = new WeakHashMap<>();

    public void lock(View view, Animation animation) {
        unlock(view);
        map.put(view, animation);
        view.startAnimation(animation);
    }

    /**
     * Stops the animation that holds the view, if any.
     */
    public void unlock(View view) {
        Animation animation = map.remove(view);
        if (animation != null) {
            animation.cancel();
            view.clearAnimation();
        }
    }
}
