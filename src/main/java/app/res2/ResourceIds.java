/*
 * Exposes one drawable resource id as a constant set in a static block.
 */
package app.res2;

/**
 * Drawable resource ids.
 */
public final class ResourceIds {
    public static final int abc_vector_test;

    static {
        abc_vector_test = 2131230853;
    }
}
