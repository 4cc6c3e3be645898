/*
 * Holds integer color resource ids for card views; the shadow ids are compile-time constants,
 * while the background ids are set in the static block and are not.
 */
package res.cardview;

public final class CardViewColors {
    public static final int cardview_shadow_start_color = 2131099720;
    public static final int cardview_shadow_end_color = 2131099719;
    public static final int cardview_dark_background;
    public static final int cardview_light_background;

    static {
        cardview_dark_background = 2131099717;
        cardview_light_background = 2131099718;
    }
}
