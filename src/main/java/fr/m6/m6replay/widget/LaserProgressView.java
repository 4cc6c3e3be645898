/*
 * Draws a horizontal bar from a bitmap read out of the bundle, with a laser image marking the
 * progress point. progress is the fraction given to ViewUtils.lerp. It picks both which slice of
 * the wide bar bitmap is shown and where the split falls between the fully painted left part and
 * the faded right part. The laser is centered on that split. onMeasure scales both bitmaps to the
 * available height and fills in the rectangles that onDraw shifts, so the rectangles stay empty
 * until a measure pass.
 */
package fr.m6.m6replay.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import app.ui.FloatStyleProperty;
import app.ui.ConfigUpdateInfo;
import fr.m6.m6replay.helper.BundlePath;
import fr.m6.m6replay.provider.BundleProvider;
import app.resources4.DrawableIds;
import fr.m6.m6replay.util.ViewUtils;

import java.io.IOException;
import java.io.InputStream;

@Instrumented
public class LaserProgressView extends View {

    /**
     * Animation property named "progress"; values go through setProgress, so each animated step
     * also invalidates the view.
     */
    public static final Property<LaserProgressView, Float> PROGRESS_PROPERTY = ConfigUpdateInfo.asFloatProperty(new FloatStyleProperty("progress") {
        @Override
        public final void setFloatValue(Object target, float value) {
            ((LaserProgressView) target).setProgress(value);
        }

        @Override
        public final Object get(Object target) {
            return ((LaserProgressView) target).getProgress();
        }
    });

    /**
     * Loaded from the bundle image, or a one-pixel bitmap when none can be read; both bitmaps are
     * recycled and replaced when their height changes.
     */
    public Bitmap barBitmap;
    public Bitmap laserBitmap;

    public float progress;

    public Paint preProgressPaint;
    /**
     * Paints the part right of the split; init sets its alpha to 100 out of 255, while the left
     * part uses the opaque preProgressPaint.
     */
    public Paint postProgressPaint;

    /**
     * The destination rectangles hold the content area; onDraw changes their edges for a moment
     * and restores them before returning.
     */
    public Rect barDstRect;
    public Rect barSrcRect;
    public Rect laserDstRect;
    public Rect laserSrcRect;

    //------------------------------------------------------------------------
    //
    // Constructors and init
    //
    //------------------------------------------------------------------------

    public LaserProgressView(Context context) {
        super(context);

        init();
    }

    public LaserProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public LaserProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    public LaserProgressView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);

        init();
    }

    public final void init() {
        setWillNotDraw(false);

        preProgressPaint = new Paint();

        postProgressPaint = new Paint();
        postProgressPaint.setAlpha(100);

        // A height of 0 means load at natural size; onMeasure scales the bitmap later.
        loadBarBitmap(0);
        progress = 0;

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        barDstRect = new Rect();
        barSrcRect = new Rect();

        laserSrcRect = new Rect();
        laserDstRect = new Rect();

        loadLaserBitmap(0);
    }

    //------------------------------------------------------------------------
    //
    // Resources loading
    //
    //------------------------------------------------------------------------

    public final void loadBarBitmap(int height) {
        // Reloads only when there is no bitmap or the height differs, and recycles the old bitmap
        // first to free its pixels.
        if (barBitmap == null || barBitmap.getHeight() != height) {
            if (barBitmap != null) {
                barBitmap.recycle();
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 stores 2 bytes per pixel and no alpha.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap tmp = null;
            String postQualifListImage = BundlePath.postQualifListImage;
            if (postQualifListImage != null) {
                // A null path, a null stream or an IOException all leave tmp null, which the
                // fallback below handles.
                try (InputStream stream = BundleProvider.openBundleStream(postQualifListImage)) {
                    if (stream != null) {
                        tmp = BitmapFactoryInstrumentation.decodeStream(stream, null,
                                options);
                    }
                } catch (IOException e) {
                    // Ignore
                }
            }
            if (tmp == null) {
                // No bundle image could be read: one transparent pixel stands in, so the bar is
                // empty and the laser is still measured and drawn.
                tmp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            }
            // Keeps the aspect ratio: a 400x20 image asked for height 10 gets multiplier 0.5 and
            // becomes 200x10. tmp is recycled only when a scaled copy replaces it.
            if (height > 0 && tmp.getHeight() != height) {
                final float multiplier = (float) height / tmp.getHeight();
                barBitmap = Bitmap.createScaledBitmap(tmp, (int) (tmp.getWidth() * multiplier), height, true);
                tmp.recycle();
            } else {
                barBitmap = tmp;
            }
        }
    }

    public final void loadLaserBitmap(int height) {
        if (laserBitmap == null || laserBitmap.getHeight() != height) {
            if (laserBitmap != null) {
                laserBitmap.recycle();
            }
            // Scaled by the same rule as the bar bitmap.
            Bitmap tmp = BitmapFactoryInstrumentation.decodeResource(getContext().getResources(), DrawableIds.laser);
            if (height > 0 && tmp.getHeight() != height) {
                final float multiplier = (float) height / tmp.getHeight();
                laserBitmap = Bitmap.createScaledBitmap(tmp, (int) (tmp.getWidth() * multiplier), height, true);
                tmp.recycle();
            } else {
                laserBitmap = tmp;
            }
        }
    }

    //------------------------------------------------------------------------
    //
    // Main draw method
    //
    //------------------------------------------------------------------------

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Use a popped out rectangle to match the progress start pos and the bitmap start pos
        Rect srcRect = barSrcRect;
        // Slides the source window across the bar bitmap: its left edge moves between 0 and the
        // bitmap width minus the content width as progress changes.
        srcRect.offsetTo(ViewUtils.lerp(0, barBitmap.getWidth() - getWidth() + getPaddingRight() + getPaddingLeft(), progress), 0);

        // Update rectangle on the right to hide what should not be drawn
        int prevRight = srcRect.right;
        // The edges are saved so they can be restored after drawing; dstLeft holds the
        // destination's right edge and dstRight its left edge.
        int prevLeft = srcRect.left;
        int dstLeft = barDstRect.right;
        int dstRight = barDstRect.left;
        // Screen x of the progress split, between the left padding and the width minus the right
        // padding.
        int dstCreneau = ViewUtils.lerp(getPaddingLeft(), getWidth() - getPaddingRight(), progress);
        // Source x at the same distance from the source left as the split is from the destination
        // left, so the bitmap is copied one to one horizontally.
        int srcCreneau = srcRect.left + dstCreneau - dstRight;
        srcRect.right = srcCreneau;
        barDstRect.right = dstCreneau;
        canvas.drawBitmap(barBitmap, srcRect, barDstRect, preProgressPaint);
        // Restores the right edges before the second draw.
        srcRect.right = prevRight;
        barDstRect.right = dstLeft;

        // Draw now the part with post progress paint
        srcRect.left = srcCreneau + 1;
        barDstRect.left = dstCreneau + 1;
        canvas.drawBitmap(barBitmap, srcRect, barDstRect, postProgressPaint);

        // Restores the left edges so the next frame starts from the measured rectangles.
        srcRect.left = prevLeft;
        barDstRect.left = dstRight;

        // Draw laser at progress position
        laserDstRect.offsetTo(dstCreneau - laserSrcRect.width() / 2, laserDstRect.top);
        canvas.drawBitmap(laserBitmap, laserSrcRect, laserDstRect, preProgressPaint);
    }

    // Laser size management

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padding = getPaddingTop() + getPaddingBottom();
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec) - padding;
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // The taller of the two bitmaps sets the natural height.
        final int totalHeight = Math.max(barBitmap.getHeight(), laserBitmap.getHeight());
        switch (heightMode) {
            // EXACTLY keeps the given height minus padding, AT_MOST caps it at the natural height,
            // and UNSPECIFIED uses the natural height.
            case MeasureSpec.EXACTLY:
                break;

            case MeasureSpec.AT_MOST:
                maxHeight = Math.min(maxHeight, totalHeight);
                break;

            default:
                maxHeight = totalHeight;
        }
        
        // Both bitmaps scale by the same factor: bar 20 and laser 40 with room for 30 give
        // multiplier 0.75, so bar 15 and laser 30. After that the heights match, so later passes
        // skip reloading.
        if (totalHeight != maxHeight) {
            final float multiplier = (float) maxHeight / totalHeight;
            loadBarBitmap((int) (multiplier * barBitmap.getHeight()));
            loadLaserBitmap((int) (multiplier * laserBitmap.getHeight()));
        }

        // Set measured size
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(padding + maxHeight, MeasureSpec.EXACTLY));

        // Update bar bitmap rectangles
        int offsetY = barBitmap.getHeight() < maxHeight ? (maxHeight - barBitmap.getHeight()) / 2 : 0;
        // Centers the bar vertically: with 30 available and a bar of 15, offsetY is 7.
        barDstRect.set(getPaddingLeft(), getPaddingTop() + offsetY, getMeasuredWidth() - getPaddingRight(), getMeasuredHeight() - getPaddingBottom() - offsetY);
        // Same size as the destination, so the bar is never stretched and only its window moves.
        barSrcRect.set(0, 0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - offsetY * 2);

        // Update laser bitmap rectangles
        int height = Math.min(laserBitmap.getHeight(), maxHeight);
        // Keeps the laser's aspect ratio at the clamped height.
        int width = (int) ((float) height / laserBitmap.getHeight() * laserBitmap.getWidth());
        offsetY = height < maxHeight ? (maxHeight - height) / 2 : 0;
        laserDstRect.set(getPaddingLeft(), getPaddingTop() + offsetY, getPaddingLeft() + width, getPaddingTop() + offsetY + height);
        // The whole laser bitmap is always the source.
        laserSrcRect.set(0, 0, laserBitmap.getWidth(), laserBitmap.getHeight());
    }

    //------------------------------------------------------------------------
    //
    // Property setter/getter
    //
    //------------------------------------------------------------------------

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Invalidates so the split and laser move on the next frame.
        this.progress = progress;

        invalidate();
    }

    public void setPostProgressAlpha(int alpha) {
        // Takes an alpha from 0 to 255 and does not invalidate, so the change shows at the next
        // draw.
        postProgressPaint.setAlpha(alpha);
    }

    public void setPreProgressAlpha(int alpha) {
        preProgressPaint.setAlpha(alpha);
    }
}
