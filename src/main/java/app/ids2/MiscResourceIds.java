/*
 * Holds four named int constants; three are compile-time constants, while
 * interests_selector_enabled gets its value only in the static block.
 */
package app.ids2;

public final class MiscResourceIds {

	public static final int abc_action_bar_embed_tabs = 2131034112;

	public static final int abc_config_actionMenuItemAllCaps = 2131034113;

	public static final int interests_selector_enabled;

	public static final int mtrl_btn_textappearance_all_caps = 2131034132;

	static {
		interests_selector_enabled = 2131034127;
	}
}
