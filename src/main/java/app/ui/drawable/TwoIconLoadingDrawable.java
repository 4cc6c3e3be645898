/*
 * Draws a head icon with a second sweat icon placed on it; both are loaded from resources and
 * scaled together to the bounds height. As an Animatable, start runs an ObjectAnimator over
 * PROGRESS_PROPERTY from 0 to 1. Each animation step sets progress and invalidates, so draw shows
 * the sweat growing from half size and turning from -15 degrees to upright. stop cancels the
 * animator and puts progress back to 1, its resting value.
 */
package app.ui.drawable;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.Property;
import android.view.animation.DecelerateInterpolator;

import app.res3.DrawableIds;

import app.ui.ConfigUpdateInfo;
import app.ui.FloatStyleProperty;

public final class TwoIconLoadingDrawable extends Drawable implements Animatable {
    public static final int HEAD_ICON_RES = DrawableIds.ico_error_head;
    public static final int SWEAT_ICON_RES = DrawableIds.ico_error_sweat;
    public ObjectAnimator animator;
    public final long duration;
    public final Drawable head;
    public int intrinsicHeight;
    public int intrinsicWidth;
    public float offsetX;
    public float offsetY;
    public float pivotY;
    public float progress = 1.0f;
    public float scale = 1.0f;
    public final Drawable sweat;

    public TwoIconLoadingDrawable(Context context) {
        this(context, HEAD_ICON_RES, SWEAT_ICON_RES, 500L);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        float currentScale = this.scale;
        // The head is drawn after scaling but before the translate, so only the sweat takes the
        // offset, pivot scale and rotation. save and restore keep all these transforms off the
        // caller's canvas.
        canvas.scale(currentScale, currentScale);
        this.head.draw(canvas);
        canvas.translate(this.offsetX, this.offsetY);
        float currentProgress = this.progress;
        // Progress 0 gives scale 0.5 and rotation -15 degrees, 0.5 gives 0.75 and -7.5, and 1
        // gives 1 and 0, all about the point (0, pivotY).
        float sweatScale = (currentProgress * 0.5f) + 0.5f;
        canvas.scale(sweatScale, sweatScale, 0.0f, this.pivotY);
        canvas.rotate(((currentProgress * 15.0f) + (-15.0f)), 0.0f, this.pivotY);
        this.sweat.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        ObjectAnimator objectAnimator = this.animator;
        return objectAnimator != null && objectAnimator.isRunning();
    }

    @Override
    public void start() {
        // Stopping first cancels any running animator, so at most one animator drives progress,
        // and a restart always begins from 0.
        stop();
        ObjectAnimator newAnimator = ObjectAnimator.ofFloat(this, PROGRESS_PROPERTY, 0.0f, 1.0f).setDuration(this.duration);
        this.animator = newAnimator;
        newAnimator.setInterpolator(new DecelerateInterpolator());
        this.animator.start();
    }

    @Override
    public void stop() {
        ObjectAnimator objectAnimator = this.animator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
            this.animator = null;
            this.progress = 1.0f;
            invalidateSelf();
        }
    }

    @Override
    public Drawable mutate() {
        // Both children are mutated too, because setAlpha and setColorFilter forward to them.
        this.head.mutate();
        this.sweat.mutate();
        return super.mutate();
    }

    @Override
    public void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // Scale comes from height alone and is applied to both axes, so the width follows the
        // head's aspect ratio. The division is in float, so a head with intrinsic height 0 yields
        // infinity or NaN instead of throwing.
        this.scale = (float) rect.height() / this.head.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        this.head.setAlpha(alpha);
        this.sweat.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.head.setColorFilter(colorFilter);
        this.sweat.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return this.intrinsicWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return this.intrinsicHeight;
    }

    public TwoIconLoadingDrawable(Context context, long duration) {
        this(context, HEAD_ICON_RES, SWEAT_ICON_RES, duration);
    }

    public TwoIconLoadingDrawable(Context context, int headRes, int sweatRes, long duration) {
        Drawable headDrawable = androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), headRes, null);
        Drawable sweatDrawable = androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), sweatRes, null);
        if (headDrawable == null || sweatDrawable == null) {
            // Both resources must resolve to a drawable, or construction fails here before any
            // field is assigned.
            throw new IllegalArgumentException("One of the drawable is null");
        }
        this.head = headDrawable;
        this.sweat = sweatDrawable;
        headDrawable.setBounds(0, 0, headDrawable.getIntrinsicWidth(), this.head.getIntrinsicHeight());
        this.sweat.setBounds(0, 0, this.sweat.getIntrinsicWidth(), this.sweat.getIntrinsicHeight());
        // Places the sweat at 76.6% of the head's width and 18.3% of its height, in the head's
        // unscaled units; a 100 by 120 head gives 76.6 and 21.96.
        this.offsetX = this.head.getIntrinsicWidth() * 0.766f;
        this.offsetY = this.head.getIntrinsicHeight() * 0.183f;
        // The pivot is derived from the sweat's width and is negative, so it lies above the
        // sweat's top edge.
        this.pivotY = this.sweat.getIntrinsicWidth() * (-0.578f);
        this.intrinsicWidth = this.head.getIntrinsicWidth();
        this.intrinsicHeight = this.head.getIntrinsicHeight();
        this.duration = duration;
    }

    public static final Property<TwoIconLoadingDrawable, Float> PROGRESS_PROPERTY = ConfigUpdateInfo.asFloatProperty(new FloatStyleProperty("progress") {
        @Override
        public Object get(Object obj) {
            return Float.valueOf(((TwoIconLoadingDrawable) obj).progress);
        }

        @Override
        public void setFloatValue(Object obj, float value) {
            TwoIconLoadingDrawable twoIconLoadingDrawable = (TwoIconLoadingDrawable) obj;
            // Invalidating on every set is what makes each animation frame redraw.
            twoIconLoadingDrawable.progress = value;
            twoIconLoadingDrawable.invalidateSelf();
        }
    });
}
