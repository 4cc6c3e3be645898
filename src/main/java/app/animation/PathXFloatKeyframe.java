/*
 * Exposes the x coordinate of a PathKeyframes curve as float keyframes, reading x from the shared
 * point that getValue fills for the given progress.
 */
package app.animation;

public final class PathXFloatKeyframe extends PathKeyframes.FloatKeyframes {
    public final PathKeyframes keyframes;

    public PathXFloatKeyframe(PathKeyframes pathKeyframes) {
        this.keyframes = pathKeyframes;
    }

    @Override
    public final float getFloatValue(float progress) {
        final PathKeyframes pathKeyframes = this.keyframes;
        return pathKeyframes.getValue(progress).x;
    }
}
