/*
 * Animates a set of white filled circles, each growing from zero radius to sizeRatio times the
 * drawable's height while fading to transparent. addCircle() queues circles, and start() launches
 * one ValueAnimator per circle, or sets pendingStart while the bounds have no height so that
 * onBoundsChange() starts them later. Each animator update writes its circle's radius and alpha
 * and invalidates the drawable, and draw() paints from those values combined with the drawable's
 * own alpha.
 */
package app.ui.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import androidx.core.graphics.ColorUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class CirclesDrawable extends Drawable implements Animatable {
    public static final int DEFAULT_VALUE = 0;
    /**
     * True while a start waits for a non-zero height; isRunning() reports it as running, and
     * stop() clears it.
     */
    public boolean pendingStart = false;
    private int drawableAlpha = 255;
    /**
     * Circles in insertion order, drawn in that order, so later circles paint over earlier ones.
     */
    public ArrayList circles = new ArrayList();

    public final class Circle implements Animatable {
        public long duration;
        public ValueAnimator animator;
        public float centerX;
        public float centerY;
        public float radius;
        public float sizeRatio;
        public float alpha;
        public Paint paint = new Paint();
        public long startDelay;

        public Circle() {
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        public final void start() {
            if (animator != null) {
                // Restarting ends the previous animator first, so two animators never update the
                // same circle.
                stop();
            }
            // The target radius is fixed from the height at start time; a bounds change during the
            // animation does not resize it.
            final float height = sizeRatio * ((float) getBounds().height());
            animator = ValueAnimator.ofFloat(1.0f);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(duration);
            // Grows the radius up to the target size while fading the circle out.
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    Circle circle = Circle.this;
                    int defaultValue = DEFAULT_VALUE;
                    // Only the animated fraction is used, not the animated value. Halfway through
                    // a 500 ms run on a 200 px tall drawable with sizeRatio 0.5, the radius is 50
                    // and alpha 0.5.
                    float radius = valueAnimator.getAnimatedFraction() * height + 0.0f;
                    float alpha = 1.0f - (valueAnimator.getAnimatedFraction() * 1.0f + 0.0f);
                    circle.radius = radius;
                    circle.alpha = alpha;
                    CirclesDrawable.this.invalidateSelf();
                }
            });
            animator.setStartDelay(startDelay);
            animator.start();
        }

        @Override
        public final void stop() {
            if (animator != null) {
                // end() jumps to the final frame, which runs the update listener once more and
                // leaves the circle at full radius with zero alpha, so it draws invisibly.
                animator.end();
                animator = null;
            }
        }

        @Override
        public final boolean isRunning() {
            return animator != null && animator.isRunning();
        }
    }

    public final void addCircle(float x, float y, float sizeRatio, long startDelay) {
        Circle circle = new Circle();
        circle.centerX = x;
        circle.centerY = y;
        circle.sizeRatio = sizeRatio;
        circle.paint.setColor(Color.WHITE);
        // Every circle lasts 500 ms and startDelay staggers them; a circle added after start()
        // only animates on the next start().
        circle.duration = 500;
        circle.startDelay = startDelay;
        circles.add(circle);
    }

    @Override
    public final void draw(Canvas canvas) {
        Iterator it = circles.iterator();
        while (it.hasNext()) {
            Circle circle = (Circle) it.next();
            // At full drawable alpha, alpha 0.6 becomes (int) 153 in the paint colour.
            circle.paint.setColor(ColorUtils.setAlphaComponent(circle.paint.getColor(), (int) (drawableAlpha * circle.alpha)));
            // Before its first animation update a circle still has radius 0 and alpha 0, so it
            // draws nothing.
            canvas.drawCircle(circle.centerX, circle.centerY, circle.radius, circle.paint);
        }
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final boolean isRunning() {
        Iterator it = circles.iterator();
        while (it.hasNext()) {
            if (((Circle) it.next()).isRunning()) {
                return true;
            }
        }
        return pendingStart;
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // Only a positive height clears the pending flag, so a bounds change to zero height keeps
        // waiting.
        if (rect.height() > 0 && pendingStart) {
            pendingStart = false;
            start();
        }
    }

    @Override
    public final void setAlpha(int alpha) {
        // The paint alpha set below is overwritten in draw(), which recomputes it from
        // drawableAlpha and the circle's alpha; drawableAlpha is what carries over.
        drawableAlpha = alpha;
        Iterator it = circles.iterator();
        while (it.hasNext()) {
            ((Circle) it.next()).paint.setAlpha(alpha);
        }
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        Iterator it = circles.iterator();
        while (it.hasNext()) {
            ((Circle) it.next()).paint.setColorFilter(colorFilter);
        }
        invalidateSelf();
    }

    // Without a height the circles can't be sized, so the start is deferred until bounds are set.
    @Override
    public final void start() {
        if (getBounds().height() == 0) {
            pendingStart = true;
            return;
        }
        Iterator it = circles.iterator();
        while (it.hasNext()) {
            ((Circle) it.next()).start();
        }
    }

    @Override
    public final void stop() {
        Iterator it = circles.iterator();
        while (it.hasNext()) {
            ((Circle) it.next()).stop();
        }
        pendingStart = false;
    }
}
