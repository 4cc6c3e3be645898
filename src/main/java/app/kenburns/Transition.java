/*
 * Holds one animation between two crop rectangles of matching aspect ratio, together with its
 * duration and interpolator. It precomputes how width, height and center change from start to end.
 */
package app.kenburns;

import android.graphics.RectF;
import android.view.animation.Interpolator;

import com.flaviofaria.kenburnsview.IncompatibleRatioException;

public final class Transition {

    public final RectF tempRect = new RectF();
    public RectF start;
    public RectF end;
    public long duration;
    public Interpolator interpolator;
    public float widthDelta;
    public float heightDelta;
    public float centerXDelta;
    public float centerYDelta;


    public Transition(RectF start, RectF end, long duration, Interpolator interpolator) {
        // If the rounded ratios differ by more than 0.01, IncompatibleRatioException is thrown
        // before any field is set.
        if (!RectUtils.isSameRatio(start, end)) {
            throw new IncompatibleRatioException();
        }
        this.start = start;
        this.end = end;
        this.duration = duration;
        this.interpolator = interpolator;

        widthDelta = end.width() - start.width();
        heightDelta = end.height() - start.height();
        centerXDelta = end.centerX() - start.centerX();
        centerYDelta = end.centerY() - start.centerY();
    }
}
