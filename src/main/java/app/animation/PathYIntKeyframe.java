/*
 * Exposes the y coordinate of a PathKeyframes curve as int keyframes, rounding it with Math.round,
 * so 2.5 becomes 3 and -2.5 becomes -2.
 */
package app.animation;

public final class PathYIntKeyframe extends PathKeyframes.IntKeyframes {
    public final PathKeyframes keyframes;

    public PathYIntKeyframe(PathKeyframes pathKeyframes) {
        this.keyframes = pathKeyframes;
    }

    @Override
    public final int getIntValue(float progress) {
        final PathKeyframes pathKeyframes = this.keyframes;
        return Math.round(pathKeyframes.getValue(progress).y);
    }
}
