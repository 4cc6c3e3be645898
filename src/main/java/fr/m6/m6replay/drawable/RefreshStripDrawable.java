/*
 * Draws a vertical strip filled with a top-to-bottom gradient: a thin band along the right edge
 * with a round bulge sticking out to the left at mid-height, joined to the band by concave curves.
 * The shape and the gradient both depend on the height, so onBoundsChange rebuilds them and draw
 * only paints the cached path. The constructor fixes the width and getIntrinsicWidth reports it;
 * the height follows the bounds.
 */
package fr.m6.m6replay.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import androidx.core.content.res.ResourcesCompat;
import android.util.TypedValue;

import hu.welnovik.android.rtlmost.R;

public class RefreshStripDrawable extends Drawable {

    private Paint mPaint;
    private Path mPath;
    private int mWidth;
    private int mBorderWidth;
    private int mLargeRoundBorderDiameter;
    private int mSmallRoundBorderDiameter;
    private int mTopColor;
    private int mBottomColor;

    private static final int DEFAULT_TOP_COLOR_RES_ID = R.color.refresh_color_splash_top;
    private static final int DEFAULT_BOTTOM_COLOR_RES_ID = R.color.refresh_color_splash_bottom;

    public RefreshStripDrawable(Context context) {
        // Default sizes are in dp and truncated to whole pixels: 61 wide, a 6 band, a 65 bulge
        // diameter and a 42 curve diameter; at density 2 these become 122, 12, 130 and 84.
        this(ResourcesCompat.getColor(context.getResources(), DEFAULT_TOP_COLOR_RES_ID, null),
             ResourcesCompat.getColor(context.getResources(), DEFAULT_BOTTOM_COLOR_RES_ID, null),
             (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 61, context.getResources().getDisplayMetrics()),
             (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics()),
             (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65, context.getResources().getDisplayMetrics()),
             (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42, context.getResources().getDisplayMetrics()));
    }

    public RefreshStripDrawable(int topColor, int bottomColor, int width, int borderWidth, int largeRoundBorderDiameter, int smallRoundBorderDiameter) {
        mTopColor = topColor;
        mBottomColor = bottomColor;
        mWidth = width;
        mBorderWidth = borderWidth;
        mLargeRoundBorderDiameter = largeRoundBorderDiameter;
        mSmallRoundBorderDiameter = smallRoundBorderDiameter;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onBoundsChange(final Rect bounds) {
        super.onBoundsChange(bounds);
        final int height = bounds.height();
        mPath = createPath(height);
        updatePaint(height);
    }

    private Path createPath(int height) {
        Path path = null;
        // A zero or negative height leaves the path null, and draw then paints nothing.
        if (height > 0) {
            path = new Path();
            int borderLeft = mWidth - mBorderWidth;
            // Integer halving centers the bulge vertically: at density 1 with height 200, top =
            // (200 - 65) / 2 = 67 and bottom = 265 / 2 = 132.
            int largeRoundBorderTop = (height - mLargeRoundBorderDiameter) / 2;
            int largeRoundBorderBottom = (height + mLargeRoundBorderDiameter) / 2;
            path.moveTo(mWidth, 0);
            path.lineTo(borderLeft, 0);
            path.lineTo(borderLeft, largeRoundBorderTop - mSmallRoundBorderDiameter/2);
            // Android arcs sweep clockwise from 0 at the right. This quarter of the small circle
            // left of the band runs from its right point down to its bottom, curving the band edge
            // inward toward the bulge.
            path.arcTo(new RectF(borderLeft - mSmallRoundBorderDiameter,
                            largeRoundBorderTop - mSmallRoundBorderDiameter,
                            borderLeft,
                            largeRoundBorderTop),
                    0,
                    90,
                    false
            );
            // Starting at the top of the large circle and sweeping -180 goes counterclockwise
            // through its leftmost point to its bottom. With forceMoveTo false, a straight segment
            // joins the previous arc's end, e.g. from x = 55 - 21 = 34 to x = 32.5 at density 1.
            path.arcTo(new RectF(0,
                            largeRoundBorderTop,
                            mLargeRoundBorderDiameter,
                            largeRoundBorderBottom),
                    270,
                    -180,
                    false
            );
            path.arcTo(new RectF(borderLeft - mSmallRoundBorderDiameter,
                            largeRoundBorderBottom,
                            borderLeft ,
                            largeRoundBorderBottom + mSmallRoundBorderDiameter),
                    270,
                    90,
                    false
            );
            path.lineTo(borderLeft, height);
            path.lineTo(mWidth, height);
            path.lineTo(mWidth, 0);
        }
        return path;
    }

    private void updatePaint(int height) {
        // The gradient runs from y = 0 to y = height, matching the path's coordinates, which start
        // at the origin rather than at bounds.top.
        Shader shader = new LinearGradient(0, 0, 0, height, mTopColor, mBottomColor, Shader.TileMode.CLAMP);
        mPaint.setShader(shader);
    }

    @Override
    public void draw(Canvas canvas) {
        if (mPath!= null) {
            canvas.drawPath(mPath, mPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return mWidth;
    }
}
