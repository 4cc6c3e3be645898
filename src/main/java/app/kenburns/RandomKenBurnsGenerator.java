/*
 * Builds an endless chain of pan-and-zoom transitions over an image. Each nextTransition call
 * animates from the previous transition's end to a new crop from randomCropRect. A crop is the
 * drawable scaled to fit the view, shrunk by a random factor and placed at a random offset, so it
 * keeps the drawable's aspect ratio. The stored transition and view rectangle let consecutive
 * transitions join up until the view or the ratio changes.
 */
package app.kenburns;

import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.Random;

public final class RandomKenBurnsGenerator implements TransitionProvider {

    static final long DEFAULT_TRANSITION_DURATION = 10_000L;

    public final Random random = new Random(System.currentTimeMillis());

    public Transition transition;

    public RectF lastRect;

    public long duration;

    public Interpolator interpolator;


    public RandomKenBurnsGenerator() {

        this(DEFAULT_TRANSITION_DURATION, new AccelerateDecelerateInterpolator());
    }


    public RandomKenBurnsGenerator(long duration, Interpolator interpolator) {

        this.duration = duration;
        this.interpolator = interpolator;
    }


    @Override
    public final Transition nextTransition(RectF viewRect, RectF targetRect) {

        boolean viewRectChanged;
        boolean ratioChanged;

        RectF currentImage;
        RectF nextImage;

        final RectF lastImage;


        currentImage = null;

        if (null == transition) {
            viewRectChanged = true;
            ratioChanged = true;
        } else {
            lastImage = transition.end;
            viewRectChanged = !viewRect.equals(lastRect);
            ratioChanged = !RectUtils.isSameRatio(lastImage, targetRect);
            currentImage = lastImage;
        }

        // A new random start is needed on the first call, after the view rectangle changes, or
        // when the drawable's ratio no longer matches the last end crop, because Transition
        // rejects rectangles of different ratios.
        if (null == currentImage || viewRectChanged || ratioChanged) {
            currentImage = randomCropRect(viewRect, targetRect);
        }

        nextImage = randomCropRect(viewRect, targetRect);
        transition = new Transition(currentImage, nextImage, duration, interpolator);

        lastRect = new RectF(viewRect);

        return transition;
    }

    public final RectF randomCropRect(RectF view, RectF drawable) {

        RectF originalRect;
        RectF croppedRect;

        float viewAspectRatio;
        float drawableAspectRatio;

        final float scaleFactor;
        final float offsetFactor;

        float cutRectWidth;
        float cutRectHeight;

        int maxDx;
        int maxDy;

        int dx;
        int dy;


        viewAspectRatio = view.width() / view.height();
        drawableAspectRatio = drawable.width() / drawable.height();

        // Fits the drawable inside the view, scaling by height when the view is relatively wider
        // and by width otherwise. A 1000x500 view and a 400x400 drawable give scale 1.25 and a
        // 500x500 originalRect.
        if (viewAspectRatio > drawableAspectRatio) {
            scaleFactor = view.height() / drawable.height();

            originalRect = new RectF(0, 0, drawable.width() * scaleFactor, view.height());

        } else {
            scaleFactor = view.width() / drawable.width();

            originalRect = new RectF(0, 0, view.width(), drawable.height() * scaleFactor);
        }

        // The factor runs from 0.75 to 1.0, since rounding can lift the float to 1.0. A factor of
        // 0.85 turns the 500x500 example into a 425x425 crop, with maxDx 575 and maxDy 75.
        offsetFactor = 0.75f + 0.25f * RectUtils.roundTo(random.nextFloat(), 2);
        cutRectHeight = originalRect.height() * offsetFactor;
        cutRectWidth = originalRect.width() * offsetFactor;

        maxDx = (int) (view.width() - cutRectWidth);
        maxDy = (int) (view.height() - cutRectHeight);

        dx = 0;
        dy = 0;
        // nextInt needs a positive bound, so a crop that fills a dimension stays at offset 0 in
        // it.
        if (maxDx > 0) {
            dx = random.nextInt(maxDx);
        }
        if (maxDy > 0) {
            dy = random.nextInt(maxDy);
        }

        croppedRect = new RectF(dx, dy, dx + cutRectWidth, dy + cutRectHeight);

        return croppedRect;
    }
}
