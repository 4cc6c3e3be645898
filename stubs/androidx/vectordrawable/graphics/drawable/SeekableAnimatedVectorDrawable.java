// Stand-in for SeekableAnimatedVectorDrawable of androidx.vectordrawable:vectordrawable-seekable,
// which no registry here serves: an animated vector drawable whose animation is moved by seeking.
// It draws the resource's drawable as inflated (its first frame); no animator is read or run here,
// so the total duration is 0 and a seek only keeps the play time.
package androidx.vectordrawable.graphics.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

public class SeekableAnimatedVectorDrawable extends Drawable {
    private final Drawable frame;
    private long currentPlayTime;

    private SeekableAnimatedVectorDrawable(Drawable frame) {
        this.frame = frame;
    }

    @Nullable
    public static SeekableAnimatedVectorDrawable create(@NonNull Context context, @DrawableRes int resId) {
        Drawable frame = ContextCompat.getDrawable(context, resId);
        return frame == null ? null : new SeekableAnimatedVectorDrawable(frame.mutate());
    }

    public long getTotalDuration() {
        return 0L;
    }

    public long getCurrentPlayTime() {
        return currentPlayTime;
    }

    public void setCurrentPlayTime(long playTime) {
        currentPlayTime = Math.max(0L, Math.min(playTime, getTotalDuration()));
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(@NonNull Rect bounds) {
        frame.setBounds(bounds);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        frame.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        frame.setAlpha(alpha);
    }

    @Override
    public int getAlpha() {
        return frame.getAlpha();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        frame.setColorFilter(colorFilter);
    }

    @Override
    public int getIntrinsicWidth() {
        return frame.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frame.getIntrinsicHeight();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
