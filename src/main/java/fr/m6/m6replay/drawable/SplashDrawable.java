/*
 * Paints a splash screen: the whole canvas in a background color, with the logo bitmap centered on
 * top and shrunk to fit when it is larger than the bounds. The color, the logo and the placement
 * matrix live in a SplashState constant state. newDrawable shares that state rather than copying
 * it, so every drawable from one state shares the same matrix and logo bounds, and the last
 * onBoundsChange among them decides the layout.
 */
package fr.m6.m6replay.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import androidx.core.content.res.ResourcesCompat;

import hu.welnovik.android.rtlmost.R;

public class SplashDrawable extends Drawable {
    static final class SplashState extends ConstantState {

        private int mBgColor;

        private BitmapDrawable mLogoDrawable;

        private Matrix mMatrix;

        @Override
        public SplashDrawable newDrawable() {
            return new SplashDrawable(this);
        }

        @Override
        public int getChangingConfigurations() {
            return 0;
        }
    }

    private SplashState mSplashState;

    public SplashDrawable(Context context) {
        mSplashState = new SplashState();
        mSplashState.mBgColor = context.getResources().getColor(R.color.default_theme_h3);
        // The cast requires logo_splash to be a bitmap resource; any other drawable type throws
        // ClassCastException here.
        mSplashState.mLogoDrawable = (BitmapDrawable) ResourcesCompat.getDrawable(context.getResources(), R.drawable.logo_splash, null);
        mSplashState.mMatrix = new Matrix();
    }

    private SplashDrawable(SplashState splashState) {
        mSplashState = splashState;
    }

    @Override
    public void draw(Canvas canvas) {
        // Save canvas state
        canvas.save();

        // Fill background color
        canvas.drawColor(mSplashState.mBgColor);

        // Concatenate matrix and draw logo
        canvas.concat(mSplashState.mMatrix);
        // The logo is drawn in its own bounds, which run from 0,0 to its intrinsic size, so the
        // concatenated matrix alone positions and scales it.
        mSplashState.mLogoDrawable.draw(canvas);

        // Restore canvas state
        canvas.restore();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // Compute the image matrix
        mSplashState.mMatrix.reset();
        float dwidth = mSplashState.mLogoDrawable.getIntrinsicWidth();
        float dheight = mSplashState.mLogoDrawable.getIntrinsicHeight();
        float vwidth = bounds.width();
        float vheight = bounds.height();
        float scale;

        // If the drawable is bigger than its view, it must be scaled down to keep its right aspect ratio
        if (dwidth > vwidth || dheight > vheight) {
            // Example: a 400x200 logo in 300x600 bounds gives scale min(0.75, 3) = 0.75, so it
            // draws at 300x150 with dx = 0 and dy = round(450 * 0.5) = 225. Logos that fit keep
            // scale 1 and are never enlarged.
            scale = Math.min(vwidth / dwidth, vheight / dheight);
        } else {
            scale = 1;
        }

        // Translate to center
        float dx = Math.round((vwidth - dwidth * scale) * 0.5f);
        float dy = Math.round((vheight - dheight * scale) * 0.5f);

        // Scale and translate matrix
        mSplashState.mMatrix.setScale(scale, scale);
        mSplashState.mMatrix.postTranslate(dx, dy);

        // Set logo drawable bounds
        mSplashState.mLogoDrawable.setBounds(0, 0, (int) dwidth, (int) dheight);
    }

    @Override
    public ConstantState getConstantState() {
        return mSplashState;
    }

    @Override
    public void setAlpha(int alpha) {
        mSplashState.mLogoDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mSplashState.mLogoDrawable.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // OPAQUE holds because drawColor covers the whole clip and setAlpha only fades the logo,
        // never the background.
        return PixelFormat.OPAQUE;
    }
}
