package app.resources4;

import hu.welnovik.android.rtlmost.R;

/**
 * The app's color resources that the code names through this class. Each field is the id that aapt gives
 * the resource in the generated R (public.xml fixes it where a constant class holds a number for it).
 */
public final class ColorResources {

    public static final int default_theme_h3 = R.color.default_theme_h3;
    public static final int account_qualification_section_separator_color = R.color.account_qualification_section_separator_color;
    public static final int default_theme_h3_transparent = R.color.default_theme_h3_transparent;
    public static final int player_buttons_bar_bg_color = R.color.player_buttons_bar_bg_color;
    public static final int account_selection_color = R.color.account_selection_color;
    public static final int pairing_code_edit_text_overlay_highlighted = R.color.pairing_code_edit_text_overlay_highlighted;
    public static final int pairing_code_edit_text_overlay_unhighlighted = R.color.pairing_code_edit_text_overlay_unhighlighted;
    public static final int airship_notification_color = R.color.airship_notification_color;
    public static final int color_player_error = R.color.color_player_error;
    public static final int default_theme_c2 = R.color.default_theme_c2;
    public static final int generic_switch = R.color.generic_switch;
    public static final int downloadcalltoaction_tint_override = R.color.downloadcalltoaction_tint_override;
    public static final int default_theme_c1 = R.color.default_theme_c1;
    public static final int default_theme_h1 = R.color.default_theme_h1;
    public static final int default_theme_h2 = R.color.default_theme_h2;
    public static final int default_theme_t1 = R.color.default_theme_t1;

    private ColorResources() {
    }
}
