/*
 * Maps drawable names to integer resource identifiers as static final constants, which the
 * compiler copies into each class that reads them, so changing a value needs every reader
 * recompiled. The names appear in ASCII order, with underscore sorting before letters, and the
 * values strictly increase down the list, so a name's place in the list matches its value's rank.
 * The values run in contiguous blocks separated by unassigned gaps, so an identifier can only be
 * found by its name, never by adding an offset to a neighbour.
 */
package app.resources8;

public final class DrawableIds {
    /**
     * The first block is contiguous: 79 names from 2131230775 through 2131230853, each exactly one
     * above the one before.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230775;
    public static final int abc_action_bar_item_background_material = 2131230776;
    public static final int abc_btn_borderless_material = 2131230777;
    public static final int abc_btn_check_material = 2131230778;
    public static final int abc_btn_check_material_anim = 2131230779;
    /**
     * Numeric suffixes in names do not track the values: the _000 and _015 entries get adjacent
     * identifiers 2131230780 and 2131230781.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230780;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230781;
    public static final int abc_btn_colored_material = 2131230782;
    public static final int abc_btn_default_mtrl_shape = 2131230783;
    public static final int abc_btn_radio_material = 2131230784;
    public static final int abc_btn_radio_material_anim = 2131230785;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230786;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230787;
    /**
     * Likewise 00001 and 00012 sit one apart as 2131230788 and 2131230789, not eleven apart.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230788;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230789;
    public static final int abc_cab_background_internal_bg = 2131230790;
    public static final int abc_cab_background_top_material = 2131230791;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230792;
    public static final int abc_control_background_material = 2131230793;
    public static final int abc_dialog_material_background = 2131230794;
    public static final int abc_edit_text_material = 2131230795;
    public static final int abc_ic_ab_back_material = 2131230796;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230797;
    public static final int abc_ic_clear_material = 2131230798;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230799;
    public static final int abc_ic_go_search_api_material = 2131230800;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230801;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230802;
    public static final int abc_ic_menu_overflow_material = 2131230803;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230804;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230805;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230806;
    public static final int abc_ic_search_api_material = 2131230807;
    public static final int abc_ic_voice_search_api_material = 2131230808;
    public static final int abc_item_background_holo_dark = 2131230809;
    public static final int abc_item_background_holo_light = 2131230810;
    public static final int abc_list_divider_material = 2131230811;
    public static final int abc_list_divider_mtrl_alpha = 2131230812;
    public static final int abc_list_focused_holo = 2131230813;
    public static final int abc_list_longpressed_holo = 2131230814;
    public static final int abc_list_pressed_holo_dark = 2131230815;
    public static final int abc_list_pressed_holo_light = 2131230816;
    /**
     * Long names get no special spacing; each entry takes exactly one value, here 2131230817 and
     * 2131230818 for the dark and light variants.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 2131230817;
    public static final int abc_list_selector_background_transition_holo_light = 2131230818;
    public static final int abc_list_selector_disabled_holo_dark = 2131230819;
    public static final int abc_list_selector_disabled_holo_light = 2131230820;
    public static final int abc_list_selector_holo_dark = 2131230821;
    public static final int abc_list_selector_holo_light = 2131230822;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230823;
    public static final int abc_popup_background_mtrl_mult = 2131230824;
    public static final int abc_ratingbar_indicator_material = 2131230825;
    public static final int abc_ratingbar_material = 2131230826;
    public static final int abc_ratingbar_small_material = 2131230827;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230828;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230829;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230830;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230831;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230832;
    public static final int abc_seekbar_thumb_material = 2131230833;
    public static final int abc_seekbar_tick_mark_material = 2131230834;
    public static final int abc_seekbar_track_material = 2131230835;
    public static final int abc_spinner_mtrl_am_alpha = 2131230836;
    public static final int abc_spinner_textfield_background_material = 2131230837;
    public static final int abc_star_black_48dp = 2131230838;
    public static final int abc_star_half_black_48dp = 2131230839;
    public static final int abc_switch_thumb_material = 2131230840;
    public static final int abc_switch_track_mtrl_alpha = 2131230841;
    public static final int abc_tab_indicator_material = 2131230842;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230843;
    public static final int abc_text_cursor_material = 2131230844;
    public static final int abc_text_select_handle_left_mtrl = 2131230845;
    public static final int abc_text_select_handle_middle_mtrl = 2131230846;
    public static final int abc_text_select_handle_right_mtrl = 2131230847;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230848;
    public static final int abc_textfield_default_mtrl_alpha = 2131230849;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230850;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230851;
    public static final int abc_textfield_search_material = 2131230852;
    /**
     * Last value of the first block; 2131230853 minus 2131230775 is 78, plus one gives the 79
     * entries.
     */
    public static final int abc_vector_test = 2131230853;
    /**
     * Gap of ten: 2131230854 through 2131230863 have no name here before the three asld_ entries
     * at 2131230864 to 2131230866.
     */
    public static final int asld_check = 2131230864;
    public static final int asld_play_pause = 2131230865;
    public static final int asld_roundcheck = 2131230866;
    /**
     * Seven values, 2131230867 to 2131230873, are skipped before this entry.
     */
    public static final int avatar_checked_icon_background = 2131230874;
    /**
     * Eleven skipped values precede this pair, which sits at 2131230886 and 2131230887.
     */
    public static final int avd_hide_password = 2131230886;
    public static final int avd_show_password = 2131230887;
    /**
     * Sixteen values are skipped here, 2131230888 through 2131230903.
     */
    public static final int bottom_navigation_item_background = 2131230904;
    public static final int bottom_navigation_item_pressed = 2131230905;
    public static final int bottom_navigation_item_selected = 2131230906;
    /**
     * Only 2131230907 is skipped; the eight btn_ entries then run contiguously from 2131230908 to
     * 2131230915.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230908;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230909;
    public static final int btn_checkbox_unchecked_mtrl = 2131230910;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230911;
    public static final int btn_radio_off_mtrl = 2131230912;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230913;
    public static final int btn_radio_on_mtrl = 2131230914;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230915;
    /**
     * Directly follows 2131230915 with no gap, though its name starts a new prefix.
     */
    public static final int carousel_image_round_background = 2131230916;
    /**
     * Gap of 57 values, 2131230917 through 2131230973.
     */
    public static final int circular_ripple = 2131230974;
    /**
     * After 40 skipped values, seven entries run without a gap from 2131231015 to 2131231021.
     */
    public static final int decoratedtext_rectangular = 2131231015;
    public static final int design_fab_background = 2131231016;
    public static final int design_ic_visibility = 2131231017;
    public static final int design_ic_visibility_off = 2131231018;
    public static final int design_password_eye = 2131231019;
    public static final int design_snackbar_background = 2131231020;
    public static final int dialog_background = 2131231021;
    /**
     * Gap of 89 values, 2131231022 through 2131231110.
     */
    public static final int ic_clock_black_24dp = 2131231111;
    /**
     * The widest gap in the list: 224 values, 2131231112 through 2131231335, lie between these two
     * neighbouring entries.
     */
    public static final int ic_delete = 2131231336;
    /**
     * Thirty-four values are skipped before this one, and only 2131231372 separates it from the
     * chip trio at 2131231373 to 2131231375.
     */
    public static final int ic_keyboard_black_24dp = 2131231371;
    public static final int ic_m3_chip_check = 2131231373;
    public static final int ic_m3_chip_checked_circle = 2131231374;
    public static final int ic_m3_chip_close = 2131231375;
    /**
     * Six values, 2131231376 to 2131231381, are skipped; the next two entries are adjacent.
     */
    public static final int ic_mic_grey600_24dp = 2131231382;
    public static final int ic_more = 2131231383;
    /**
     * A gap of 129 values, 2131231384 to 2131231512, precedes four contiguous entries ending at
     * 2131231516.
     */
    public static final int ic_mtrl_checked_circle = 2131231513;
    public static final int ic_mtrl_chip_checked_black = 2131231514;
    public static final int ic_mtrl_chip_checked_circle = 2131231515;
    public static final int ic_mtrl_chip_close_circle = 2131231516;
    /**
     * Six values are skipped before this entry, then a gap of 86 precedes the next entry at
     * 2131231610.
     */
    public static final int ic_thumb = 2131231523;
    /**
     * Because underscore sorts before letters, icon_ follows every ic_ name, and its value
     * 2131231610 is larger than all of theirs.
     */
    public static final int icon_gradientbackground = 2131231610;
    /**
     * After 29 skipped values, 18 entries run contiguously from 2131231640 to 2131231657 across
     * both the m3_ and material_ names; the digit 3 sorts before letters, so m3_ comes first.
     */
    public static final int m3_appbar_background = 2131231640;
    public static final int m3_popupmenu_background_overlay = 2131231641;
    public static final int m3_radiobutton_ripple = 2131231642;
    public static final int m3_selection_control_ripple = 2131231643;
    public static final int m3_tabs_background = 2131231644;
    public static final int m3_tabs_line_indicator = 2131231645;
    public static final int m3_tabs_rounded_line_indicator = 2131231646;
    public static final int m3_tabs_transparent_background = 2131231647;
    public static final int material_cursor_drawable = 2131231648;
    public static final int material_ic_calendar_black_24dp = 2131231649;
    public static final int material_ic_clear_black_24dp = 2131231650;
    public static final int material_ic_edit_black_24dp = 2131231651;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231652;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231653;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231654;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231655;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231656;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231657;
    /**
     * After 28 skipped values the longest later block begins: 50 entries from 2131231686 through
     * 2131231735, spanning mtrl_, navigation_, notification_ and notify_ names.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131231686;
    public static final int mtrl_checkbox_button = 2131231687;
    /**
     * Names compare character by character, so button_checked_ sorts before button_icon and
     * button_unchecked_ after it, and the values follow that order.
     */
    public static final int mtrl_checkbox_button_checked_unchecked = 2131231688;
    public static final int mtrl_checkbox_button_icon = 2131231689;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231690;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231691;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231692;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231693;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231694;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231695;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131231696;
    public static final int mtrl_dialog_background = 2131231697;
    public static final int mtrl_dropdown_arrow = 2131231698;
    public static final int mtrl_ic_arrow_drop_down = 2131231699;
    public static final int mtrl_ic_arrow_drop_up = 2131231700;
    public static final int mtrl_ic_cancel = 2131231701;
    public static final int mtrl_ic_check_mark = 2131231702;
    public static final int mtrl_ic_checkbox_checked = 2131231703;
    public static final int mtrl_ic_checkbox_unchecked = 2131231704;
    public static final int mtrl_ic_error = 2131231705;
    public static final int mtrl_ic_indeterminate = 2131231706;
    public static final int mtrl_navigation_bar_item_background = 2131231707;
    public static final int mtrl_popupmenu_background = 2131231708;
    public static final int mtrl_popupmenu_background_overlay = 2131231709;
    /**
     * Ten switch thumb entries run 2131231710 to 2131231719; the bare mtrl_switch_thumb sorts
     * first because a prefix precedes its own extensions.
     */
    public static final int mtrl_switch_thumb = 2131231710;
    public static final int mtrl_switch_thumb_checked = 2131231711;
    public static final int mtrl_switch_thumb_checked_pressed = 2131231712;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131231713;
    public static final int mtrl_switch_thumb_pressed = 2131231714;
    public static final int mtrl_switch_thumb_pressed_checked = 2131231715;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231716;
    public static final int mtrl_switch_thumb_unchecked = 2131231717;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131231718;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231719;
    public static final int mtrl_switch_track = 2131231720;
    public static final int mtrl_switch_track_decoration = 2131231721;
    public static final int mtrl_tabs_default_indicator = 2131231722;
    /**
     * Continues the block straight after mtrl_tabs_default_indicator, one above 2131231722.
     */
    public static final int navigation_empty_icon = 2131231723;
    /**
     * Twelve notification_ and notify_ entries fill 2131231724 to 2131231735; notification sorts
     * before notify because i precedes y.
     */
    public static final int notification_action_background = 2131231724;
    public static final int notification_bg = 2131231725;
    public static final int notification_bg_low = 2131231726;
    public static final int notification_bg_low_normal = 2131231727;
    public static final int notification_bg_low_pressed = 2131231728;
    public static final int notification_bg_normal = 2131231729;
    public static final int notification_bg_normal_pressed = 2131231730;
    public static final int notification_icon_background = 2131231731;
    public static final int notification_template_icon_bg = 2131231732;
    public static final int notification_template_icon_low_bg = 2131231733;
    public static final int notification_tile_bg = 2131231734;
    /**
     * End of the 50-entry block; 2131231735 minus 2131231686 is 49, plus one.
     */
    public static final int notify_panel_notification_icon_bg = 2131231735;
    /**
     * Five values, 2131231736 to 2131231740, are skipped; four contiguous entries follow up to
     * 2131231744.
     */
    public static final int player_seekbar_bg = 2131231741;
    public static final int player_storyboard_thumbnail_bg = 2131231742;
    public static final int player_storyboard_timecode_bg = 2131231743;
    public static final int popupmenu_background = 2131231744;
    /**
     * Gap of 59 values, 2131231745 through 2131231803.
     */
    public static final int roundbutton_background = 2131231804;
    /**
     * Only 2131231805 is skipped before this adjacent pair.
     */
    public static final int search_bar_background = 2131231806;
    public static final int seekbar_bg = 2131231807;
    /**
     * Twenty-two values, 2131231808 to 2131231829, are skipped before this pair.
     */
    public static final int tabbar_indicator = 2131231830;
    public static final int test_level_drawable = 2131231831;
    /**
     * Two values, 2131231832 and 2131231833, are skipped; 2131231835 is the largest identifier in
     * the class, 16251812 below Integer.MAX_VALUE.
     */
    public static final int tooltip_frame_dark = 2131231834;
    public static final int tooltip_frame_light = 2131231835;
}
