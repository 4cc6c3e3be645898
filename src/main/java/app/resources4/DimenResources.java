/*
 * Gives Java code one place to name the app's dimension resources; each field copies the matching
 * R.dimen id, so its value is an id to resolve, not a size in pixels.
 */
package app.resources4;

import hu.welnovik.android.rtlmost.R;

/**
 * The app's dimen resources that the code names through this class. Each field is the id that aapt gives
 * the resource in the generated R (public.xml fixes it where a constant class holds a number for it).
 */
public final class DimenResources {

    /**
     * Resources resolves each id for the current configuration, so one field can give different
     * sizes on different screens; read it through methods such as getDimensionPixelSize.
     */
    public static final int settings_pairing_account_view_size_small = R.dimen.settings_pairing_account_view_size_small;
    public static final int settings_pairing_account_view_size_big = R.dimen.settings_pairing_account_view_size_big;
    public static final int program_subcategory_media_item_width = R.dimen.program_subcategory_media_item_width;
    public static final int program_subcategory_media_item_height = R.dimen.program_subcategory_media_item_height;
    public static final int settings_default_horizontal_margin = R.dimen.settings_default_horizontal_margin;
    public static final int account_qualification_item_spacing = R.dimen.account_qualification_item_spacing;
    public static final int account_qualification_section_spacing = R.dimen.account_qualification_section_spacing;
    public static final int account_qualification_separator_thickness = R.dimen.account_qualification_separator_thickness;
    public static final int program_details_horizontal_padding = R.dimen.program_details_horizontal_padding;
    public static final int sponsor_height = R.dimen.sponsor_height;
    public static final int home_recycler_view_item_padding = R.dimen.home_recycler_view_item_padding;
    public static final int home_selection_media_item_height = R.dimen.home_selection_media_item_height;
    public static final int home_recycler_view_item_padding_negative = R.dimen.home_recycler_view_item_padding_negative;
    public static final int home_recycler_view_item_semi_padding = R.dimen.home_recycler_view_item_semi_padding;
    public static final int pairing_prompt_edit_text_margin_right = R.dimen.pairing_prompt_edit_text_margin_right;
    public static final int pairing_prompt_edit_text_margin_left = R.dimen.pairing_prompt_edit_text_margin_left;
    public static final int player_right_side_view_width = R.dimen.player_right_side_view_width;
    public static final int player_paused_small_text_size = R.dimen.player_paused_small_text_size;
    public static final int player_paused_large_text_size = R.dimen.player_paused_large_text_size;
    public static final int home_tablet_recycler_view_bottom_padding_negative = R.dimen.home_tablet_recycler_view_bottom_padding_negative;
    public static final int home_tablet_recycler_view_top_padding_negative = R.dimen.home_tablet_recycler_view_top_padding_negative;
    public static final int width_block_titleBreakpoint = R.dimen.width_block_titleBreakpoint;
    public static final int marginHorizontal_block_list = R.dimen.marginHorizontal_block_list;
    public static final int marginVertical_block_list = R.dimen.marginVertical_block_list;
    public static final int marginStart_offerCard_offerVariableText = R.dimen.marginStart_offerCard_offerVariableText;
    public static final int alias_program_subcategory_media_image_height = R.dimen.alias_program_subcategory_media_image_height;
    public static final int program_playlist_clip_item_height = R.dimen.program_playlist_clip_item_height;
    public static final int program_subcategory_link_item_height = R.dimen.program_subcategory_link_item_height;
    public static final int program_subcategory_no_media_height = R.dimen.program_subcategory_no_media_height;
    public static final int program_subcategory_media_image_height = R.dimen.program_subcategory_media_image_height;
    public static final int program_details_vertical_padding = R.dimen.program_details_vertical_padding;
    public static final int player_large_end_view_anchor_width = R.dimen.player_large_end_view_anchor_width;
    public static final int player_large_end_view_anchor_height = R.dimen.player_large_end_view_anchor_height;
    public static final int player_large_end_view_padding = R.dimen.player_large_end_view_padding;
    public static final int player_error_title_text_size = R.dimen.player_error_title_text_size;
    public static final int marginVertical_formItem_textInputLayout = R.dimen.marginVertical_formItem_textInputLayout;
    public static final int marginVertical_formItem_button = R.dimen.marginVertical_formItem_button;
    public static final int width_player_tornadoSideView = R.dimen.width_player_tornadoSideView;

    /**
     * Holds only static ids, so no instance is needed.
     */
    private DimenResources() {
    }
}
