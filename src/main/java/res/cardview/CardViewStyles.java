/*
 * Holds integer style resource ids for card views; CardView alone is set in the static block, so
 * it is not a compile-time constant.
 */
package res.cardview;

public final class CardViewStyles {
    public static final int CardView;
    public static final int CardView_Light = 2132083022;
    public static final int CardView_Dark = 2132083021;
    public static final int Base_CardView = 2132082714;

    static {
        CardView = 2132083020;
    }
}
