/*
 * Defines three public static int constants under fixed names; the class has no behaviour of its
 * own.
 */
package app.playback;

public final class PlayerResources {
    public static final int default_csa = 2131951616;
    public static final int license = 2131951618;
    public static final int omsdk_v1 = 2131951619;
}
