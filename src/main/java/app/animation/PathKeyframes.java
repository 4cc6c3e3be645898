/*
 * Turns an Android Path into a flat float array of fraction, x and y triples, and answers point
 * queries by binary-searching the fractions and interpolating linearly between neighbours. Each
 * query writes into one reused PointF, which the x and y wrapper classes read at once. The nested
 * base classes give int and float keyframe sets shared handling for getKeyframes, the no-op value
 * callback, shallow cloning and boxing.
 */
package app.animation;

import android.graphics.Path;
import android.graphics.PointF;


import java.util.ArrayList;
import java.util.List;

public final class PathKeyframes implements Keyframes<PointF> {

    /**
     * One static empty list is returned by every instance, because the path data lives in points
     * rather than in keyframe objects.
     */
    public static final ArrayList<Keyframe<PointF>> EMPTY_KEYFRAMES = new ArrayList<>();

    /**
     * Holds fraction, x and y triples as read by getValue. The fractions must rise along the array
     * for the binary search, and the out-of-range cases need at least two points.
     */
    public final float[] points;
    /**
     * Reused by every query, so the next call overwrites a returned point, and a caller must copy
     * it to keep it.
     */
    public PointF tempPoint = new PointF();

    public PathKeyframes(Path path, float precision) {
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("The path must not be null or empty");
        }
        this.points = PathUtils.approximate(path, precision);
    }

    @Override public List<Keyframe<PointF>> getKeyframes() {
        return EMPTY_KEYFRAMES;
    }

    @Override public PointF getValue(float progress) {
        int size = points.length / 3;
        // Progress below 0 or above 1 extrapolates along the first or last segment, so t falls
        // outside 0 to 1.
        if (progress < 0) {
            return interpolateValue(progress, 0, 1);
        } else if (progress > 1) {
            return interpolateValue(progress, size - 2, size - 1);
        } else if(progress == 0f) {
            return getValueAt(0);
        } else if(progress == 1f) {
            return getValueAt(size - 1);
        }

        // Binary search for the correct step
        int startIndex = 0;
        int endIndex = size - 1;
        int index = 0;
        while (startIndex <= endIndex) {
            index = (startIndex + endIndex) / 2;
            float valueProgress = points[index * 3];
            if (progress < valueProgress) {
                endIndex = index - 1;
            } else if (progress > valueProgress) {
                startIndex = index + 1;
            } else {
                return getValueAt(index);
            }
        }
        // When no fraction matches, endIndex has dropped below startIndex, and the two name the
        // points on either side. With fractions 0, 0.5 and 1 and progress 0.25, the search ends
        // with endIndex 0 and startIndex 1, and t comes out as 0.5.
        return interpolateValue(progress, endIndex, startIndex);
    }

    public final PointF interpolateValue(float progress, int startIndex, int endIndex) {
        startIndex *= 3;
        endIndex *= 3;
        float startValue = points[startIndex];
        float endValue = points[endIndex];
        float t = (progress - startValue) / (endValue - startValue);
        float startX = points[startIndex + 1];
        float endX = points[endIndex + 1];
        float startY = points[startIndex + 2];
        float endY = points[endIndex + 2];
        float x = startX + t * (endX - startX);
        float y = startY + t * (endY - startY);
        tempPoint.set(x, y);
        return tempPoint;
    }

    public final PointF getValueAt(int index) {
        index *= 3;
        tempPoint.set(points[index + 1], points[index + 2]);
        return tempPoint;
    }

    @Override public Class<PointF> getType() {
        return PointF.class;
    }

    @Override public void setValueCallback(ValueCallback<PointF> valueCallback) {
        // Do nothing
    }

    /**
     * Object.clone copies fields shallowly, so the clone shares the points array and tempPoint
     * with this instance.
     */
    @Override
    public final Keyframes clone() {
        Keyframes clone = null;
        try {
            clone = (Keyframes) super.clone();
        } catch(CloneNotSupportedException ignored) {}
        return clone;
    }

    public static abstract class BaseKeyframes<T> implements Keyframes<T> {
        /**
         * getKeyframes hands out this list itself, so callers edit it in place, and a shallow
         * clone shares it.
         */
        public final ArrayList<Keyframe<T>> keyframes = new ArrayList<>();

        @Override public final List<Keyframe<T>> getKeyframes() {
            return keyframes;
        }

        @Override public final void setValueCallback(ValueCallback<T> valueCallback) {}

        @Override
        public final Keyframes<T> clone() {
            Keyframes<T> clone = null;
            try {
                clone = (Keyframes<T>) super.clone();
            } catch(CloneNotSupportedException ignored) {}
            return clone;
        }
    }

    public static abstract class IntKeyframes extends BaseKeyframes<Integer> implements Keyframes.IntKeyframes {
        /**
         * Boxes the subclass's getIntValue result; the float variant below does the same with
         * getFloatValue.
         */
        @Override public final Integer getValue(float progress) {
            return getIntValue(progress);
        }

        @Override public final Class<Integer> getType() {
            return Integer.class;
        }
    }

    public static abstract class FloatKeyframes extends BaseKeyframes<Float> implements Keyframes.FloatKeyframes {
        @Override public final Float getValue(float progress) {
            return getFloatValue(progress);
        }

        @Override public final Class<Float> getType() {
            return Float.class;
        }
    }
}
