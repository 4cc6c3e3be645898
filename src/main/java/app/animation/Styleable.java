package app.animation;

/**
 * The attribute sets that the interpolators of this package read from XML.
 */
final class Styleable {

    /**
     * An accelerating interpolator's one attribute, its factor (index 0).
     */
    static final int[] ACCELERATE_INTERPOLATOR = {android.R.attr.factor};

    private Styleable() {
    }
}
