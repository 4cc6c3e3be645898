/*
 * Holds four integer resource identifiers as static final constants, which the compiler inlines
 * into every class that reads them.
 */
package app.resources8;

public final class AttrIds2 {
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;
    public static final int mtrl_btn_textappearance_all_caps = 2131034132;
    public static final int showDetails_hero = 2131034135;
}
