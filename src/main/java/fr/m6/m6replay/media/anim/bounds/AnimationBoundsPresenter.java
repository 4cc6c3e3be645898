/*
 * Moves and resizes a view with an Animation: the start bounds are read once, each frame's bounds
 * are worked out from them and applied at once by a NoAnimationBoundsPresenter, and the running
 * animation is locked to the view until it ends or is cancelled.
 */
package fr.m6.m6replay.media.anim.bounds;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * The default bounds presenter of MediaPlayerView: moves and resizes a view to its new bounds with
 * an {@link Animation}, from the bounds it has now.
 */
public class AnimationBoundsPresenter extends AbstractAnimatedBoundsPresenter<Animation> {
    /**
     * Gives the view each step's bounds.
     */
    private final NoAnimationBoundsPresenter mNoAnimationBoundsPresenter = new NoAnimationBoundsPresenter();

    @Override
    public Animation createAnimator(final View view, final int l, final int t, final int r, final int b, boolean slideIn, long duration, final Callback callback) {
        // The start bounds are read now and held fixed, so every frame interpolates from where the
        // view was when the animation was made.
        final int fromL = view.getLeft();
        final int fromT = view.getTop();
        final int fromR = view.getRight();
        final int fromB = view.getBottom();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float time, Transformation transformation) {
                // Each edge moves by its share of the distance, rounded; for example, fromL 0 and
                // l 100 at time 0.5 give a left of 50. The frame's bounds become margins and size.
                mNoAnimationBoundsPresenter.animateBounds(view,
                        fromL + Math.round((l - fromL) * time), fromT + Math.round((t - fromT) * time),
                        fromR + Math.round((r - fromR) * time), fromB + Math.round((b - fromB) * time), 0, false, null);
            }
        };
        animation.setDuration(duration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A newer animation may have replaced this one for the view; only the stored one
                // cleans up and calls back.
                if (getAnimator(view) != animation) {
                    return;
                }
                removeAnimator(view);
                // The entry is dropped without cancelling, as the animation has already ended.
                mBoundsLocker.map.remove(view);
                if (callback != null) {
                    callback.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return animation;
    }

    @Override
    protected void startAnimator(View view) {
        // Locking starts the stored animation on the view, stopping any other that held it.
        mBoundsLocker.lock(view, getAnimator(view));
    }
}
