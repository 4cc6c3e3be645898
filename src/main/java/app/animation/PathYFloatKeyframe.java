/*
 * Exposes the y coordinate of a PathKeyframes curve as float keyframes, reading y from the shared
 * point that getValue fills for the given progress.
 */
package app.animation;

public final class PathYFloatKeyframe extends PathKeyframes.FloatKeyframes {
    public final PathKeyframes keyframes;

    public PathYFloatKeyframe(PathKeyframes pathKeyframes) {
        this.keyframes = pathKeyframes;
    }

    @Override
    public final float getFloatValue(float progress) {
        final PathKeyframes pathKeyframes = this.keyframes;
        return pathKeyframes.getValue(progress).y;
    }
}
