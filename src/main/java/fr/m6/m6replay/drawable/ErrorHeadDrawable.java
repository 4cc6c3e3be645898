package fr.m6.m6replay.drawable;

import android.animation.Animator;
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

import androidx.core.content.res.ResourcesCompat;

import app.ui.ConfigUpdateInfo;
import app.ui.FloatStyleProperty;
import fr.m6.m6replay.util.ViewUtils;

import hu.welnovik.android.rtlmost.R;

/**
 * Drawable to display an error head with an animated drop of sweat at a position relative to the head.
 */
public class ErrorHeadDrawable extends Drawable implements Animatable {

    /**
     * The setter invalidates the drawable, so every animator frame triggers a redraw.
     */
    public static final Property<ErrorHeadDrawable, Float> PROGRESS_PROPERTY = ConfigUpdateInfo.asFloatProperty(new FloatStyleProperty<ErrorHeadDrawable>("progress") {
        @Override
        public Float get(final ErrorHeadDrawable errorHeadDrawable) {
            return errorHeadDrawable.mProgress;
        }

        @Override
        public void setFloatValue(final ErrorHeadDrawable progressBarDrawable, final float value) {
            progressBarDrawable.mProgress = value;
            progressBarDrawable.invalidateSelf();
        }
    });

    public final Drawable mHeadDrawable;
    public final Drawable mSweatDrawable;

    public float mSweatStart;
    public float mSweatTop;
    public float mSweatPivotY;

    public final long mAnimationDuration;

    public Animator mAnimator;

    public int mIntrinsicWidth;
    public int mIntrinsicHeight;

    /**
     * A progress of 1 is the resting pose, which is shown whenever no animation runs.
     */
    public float mScale = 1f;
    public float mProgress = 1f;

    public ErrorHeadDrawable(Context context) {
        // Load Drawables in memory
        Drawable headDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ico_error_head, null);
        Drawable sweatDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ico_error_sweat, null);

        // Fails at construction rather than letting draw dereference a missing resource.
        if (headDrawable == null || sweatDrawable == null) {
            throw new IllegalArgumentException("One of the drawable is null");
        }

        mHeadDrawable = headDrawable;
        mSweatDrawable = sweatDrawable;
        // Children keep their intrinsic bounds because draw scales the whole canvas instead of
        // resizing them.
        mHeadDrawable.setBounds(0, 0, mHeadDrawable.getIntrinsicWidth(), mHeadDrawable.getIntrinsicHeight());
        mSweatDrawable.setBounds(0, 0, mSweatDrawable.getIntrinsicWidth(), mSweatDrawable.getIntrinsicHeight());

        // Compute sweat position
        mSweatStart = .766f * mHeadDrawable.getIntrinsicWidth();
        // The sweat position is a fraction of the head size. For example, a 100x100 head puts the
        // sweat at (76.6, 18.3).
        mSweatTop = .183f * mHeadDrawable.getIntrinsicHeight();
        // The pivot is negative, so it sits above the sweat origin. It uses the sweat width, not
        // its height.
        mSweatPivotY = -.578f * mSweatDrawable.getIntrinsicWidth();

        // Get the correct intrinsic Size
        mIntrinsicWidth = mHeadDrawable.getIntrinsicWidth();
        mIntrinsicHeight = mHeadDrawable.getIntrinsicHeight();

        // Store animation duration
        mAnimationDuration = 5 * 100;
    }

    @Override
    public void draw(final Canvas canvas) {
        canvas.save();

        // Scale the canvas according to the size (we maintain the ratio from the original Drawable overall size)
        canvas.scale(mScale, mScale);

        // Draw head
        mHeadDrawable.draw(canvas);

        // Translate canvas to the right position for the sweat drawable
        canvas.translate(mSweatStart, mSweatTop);

        // Scale and rotate the canvas around the sweat pivot according to the progress
        float scale = ViewUtils.lerp(.5f, 1f, mProgress);
        // Progress 0 gives a half-size sweat tilted by -15 degrees, and progress 1 gives full size
        // upright. For example, 0.5 gives scale 0.75 at -7.5 degrees.
        canvas.scale(scale, scale, 0f, mSweatPivotY);
        canvas.rotate(ViewUtils.lerp(-15f, 0f, mProgress), 0f, mSweatPivotY);

        // Draw sweat
        mSweatDrawable.draw(canvas);

        // Restore canvas
        canvas.restore();
    }

    @Override
    public void setAlpha(final int alpha) {
        mHeadDrawable.setAlpha(alpha);
        mSweatDrawable.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(final ColorFilter colorFilter) {
        mHeadDrawable.setColorFilter(colorFilter);
        mSweatDrawable.setColorFilter(colorFilter);
        invalidateSelf();
    }

    /**
     * Only the height sets the scale, so a bounds ratio unlike the head's leaves blank space or
     * crops. For example, a head 100 tall in bounds 50 tall gets scale 0.5.
     */
    @Override
    public void onBoundsChange(final Rect bounds) {
        super.onBoundsChange(bounds);
        // On bounds change, compute the new scale that we'll apply to the canvas
        mScale = bounds.height() / (float) mHeadDrawable.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return mIntrinsicWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mIntrinsicHeight;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        // Stopping first cancels any running animator, so a restart always replays 0 to 1 from the
        // beginning.
        stop();
        mAnimator = ObjectAnimator.ofFloat(this, PROGRESS_PROPERTY, 0f, 1f)
            .setDuration(mAnimationDuration);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.start();
    }

    @Override
    public void stop() {
        // Does nothing if the animation never started. Otherwise it resets the progress so the
        // drawable is left in the resting pose.
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
            // Reset value that would have changed during the animation
            mProgress = 1f;
            invalidateSelf();
        }
    }

    @Override
    public boolean isRunning() {
        return mAnimator != null && mAnimator.isRunning();
    }

    /**
     * Mutating the children keeps alpha and filter changes from reaching other users of the same
     * resources.
     */
    @Override
    public Drawable mutate() {
        mHeadDrawable.mutate();
        mSweatDrawable.mutate();
        return super.mutate();
    }
}
