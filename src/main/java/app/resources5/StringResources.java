/*
 * Holds named int constants whose values all share the high half 0x7F14 and rise strictly from top
 * to bottom, so no two names map to the same value. Each is a static final int with a constant
 * initializer, which makes it a compile-time constant. Java copies such constants into the code of
 * every class that reads them, so after a value changes, those classes must be recompiled to see
 * it. The class has no methods or state, so there is no call order to respect.
 */
package app.resources5;

/**
 * Declared final so it cannot be subclassed. It still has the implicit public no-argument
 * constructor, though an instance would carry no data.
 */
public final class StringResources {
	/**
	 * The entries from here to abc_toolbar_collapse_description form one unbroken run, 0x7F140001
	 * through 0x7F14001B: 27 constants whose low part steps by one per line.
	 */
	public static final int abc_action_bar_home_description = 0x7F140001;
	public static final int abc_action_bar_up_description = 0x7F140002;
	public static final int abc_action_menu_overflow_description = 0x7F140003;
	public static final int abc_action_mode_done = 0x7F140004;
	public static final int abc_activity_chooser_view_see_all = 0x7F140005;
	public static final int abc_activitychooserview_choose_application = 0x7F140006;
	public static final int abc_capital_off = 0x7F140007;
	public static final int abc_capital_on = 0x7F140008;
	public static final int abc_menu_alt_shortcut_label = 0x7F140009;
	public static final int abc_menu_ctrl_shortcut_label = 0x7F14000A;
	public static final int abc_menu_delete_shortcut_label = 0x7F14000B;
	public static final int abc_menu_enter_shortcut_label = 0x7F14000C;
	public static final int abc_menu_function_shortcut_label = 0x7F14000D;
	public static final int abc_menu_meta_shortcut_label = 0x7F14000E;
	public static final int abc_menu_shift_shortcut_label = 0x7F14000F;
	public static final int abc_menu_space_shortcut_label = 0x7F140010;
	public static final int abc_menu_sym_shortcut_label = 0x7F140011;
	public static final int abc_prepend_shortcut_label = 0x7F140012;
	public static final int abc_search_hint = 0x7F140013;
	public static final int abc_searchview_description_clear = 0x7F140014;
	public static final int abc_searchview_description_query = 0x7F140015;
	public static final int abc_searchview_description_search = 0x7F140016;
	public static final int abc_searchview_description_submit = 0x7F140017;
	public static final int abc_searchview_description_voice = 0x7F140018;
	public static final int abc_shareactionprovider_share_with = 0x7F140019;
	public static final int abc_shareactionprovider_share_with_application = 0x7F14001A;
	public static final int abc_toolbar_collapse_description = 0x7F14001B;
	/**
	 * Numbering jumps here: 0x7F1400A7 minus 0x7F14001B is 0x8C, or 140. The values are therefore
	 * not positions in this list, and one constant cannot be derived from another by adding an
	 * offset.
	 */
	public static final int all_detailsHighlightSeparator_text = 0x7F1400A7;
	public static final int appbar_scrolling_view_behavior = 0x7F1400D7;
	/**
	 * bottom_sheet_behavior and the five bottomsheet_ constants after it are consecutive,
	 * 0x7F1400F6 to 0x7F1400FB.
	 */
	public static final int bottom_sheet_behavior = 0x7F1400F6;
	public static final int bottomsheet_action_collapse = 0x7F1400F7;
	public static final int bottomsheet_action_expand = 0x7F1400F8;
	public static final int bottomsheet_action_expand_halfway = 0x7F1400F9;
	public static final int bottomsheet_drag_handle_clicked = 0x7F1400FA;
	public static final int bottomsheet_drag_handle_content_description = 0x7F1400FB;
	/**
	 * The low parts skip 0x145 between character_counter_pattern and
	 * clear_text_end_icon_content_description, another sign that only part of a wider numbering
	 * appears here.
	 */
	public static final int character_counter_content_description = 0x7F140142;
	public static final int character_counter_overflowed_content_description = 0x7F140143;
	public static final int character_counter_pattern = 0x7F140144;
	public static final int clear_text_end_icon_content_description = 0x7F140146;
	public static final int close_drawer = 0x7F140147;
	public static final int close_sheet = 0x7F140148;
	/**
	 * The four dateInputLayout_ constants run 0x7F1401C6 to 0x7F1401C9 without a gap.
	 */
	public static final int dateInputLayout_day_text = 0x7F1401C6;
	public static final int dateInputLayout_formatError_text = 0x7F1401C7;
	public static final int dateInputLayout_month_text = 0x7F1401C8;
	public static final int dateInputLayout_year_text = 0x7F1401C9;
	/**
	 * default_error_message and default_popup_window_title sit side by side at 0x7F1401FE and
	 * 0x7F1401FF.
	 */
	public static final int default_error_message = 0x7F1401FE;
	public static final int default_popup_window_title = 0x7F1401FF;
	public static final int dropdown_menu = 0x7F140228;
	public static final int error_a11y_label = 0x7F14023F;
	public static final int error_icon_content_description = 0x7F140240;
	public static final int exposed_dropdown_menu_content_description = 0x7F140277;
	/**
	 * fab_transformation_scrim_behavior and fab_transformation_sheet_behavior follow
	 * exposed_dropdown_menu_content_description directly: 0x7F140277, 0x7F140278, 0x7F140279.
	 */
	public static final int fab_transformation_scrim_behavior = 0x7F140278;
	public static final int fab_transformation_sheet_behavior = 0x7F140279;
	public static final int hide_bottom_view_on_scroll_behavior = 0x7F1402F4;
	public static final int icon_content_description = 0x7F14030E;
	public static final int in_progress = 0x7F140319;
	public static final int indeterminate = 0x7F14031C;
	public static final int item_view_role_description = 0x7F140325;
	public static final int jumbotron_viewMore_action = 0x7F140328;
	/**
	 * The eleven m3_sys_motion_easing_ constants occupy 0x7F140341 through 0x7F14034B with no gap,
	 * each one above the line before it.
	 */
	public static final int m3_sys_motion_easing_emphasized = 0x7F140341;
	public static final int m3_sys_motion_easing_emphasized_accelerate = 0x7F140342;
	public static final int m3_sys_motion_easing_emphasized_decelerate = 0x7F140343;
	public static final int m3_sys_motion_easing_emphasized_path_data = 0x7F140344;
	public static final int m3_sys_motion_easing_legacy = 0x7F140345;
	public static final int m3_sys_motion_easing_legacy_accelerate = 0x7F140346;
	public static final int m3_sys_motion_easing_legacy_decelerate = 0x7F140347;
	public static final int m3_sys_motion_easing_linear = 0x7F140348;
	public static final int m3_sys_motion_easing_standard = 0x7F140349;
	public static final int m3_sys_motion_easing_standard_accelerate = 0x7F14034A;
	public static final int m3_sys_motion_easing_standard_decelerate = 0x7F14034B;
	/**
	 * The twenty material_ constants run without a gap from 0x7F140351 to 0x7F140364.
	 */
	public static final int material_clock_display_divider = 0x7F140351;
	public static final int material_clock_toggle_content_description = 0x7F140352;
	public static final int material_hour_selection = 0x7F140353;
	public static final int material_hour_suffix = 0x7F140354;
	public static final int material_minute_selection = 0x7F140355;
	public static final int material_minute_suffix = 0x7F140356;
	public static final int material_motion_easing_accelerated = 0x7F140357;
	public static final int material_motion_easing_decelerated = 0x7F140358;
	public static final int material_motion_easing_emphasized = 0x7F140359;
	public static final int material_motion_easing_linear = 0x7F14035A;
	public static final int material_motion_easing_standard = 0x7F14035B;
	public static final int material_slider_range_end = 0x7F14035C;
	public static final int material_slider_range_start = 0x7F14035D;
	public static final int material_timepicker_am = 0x7F14035E;
	public static final int material_timepicker_clock_mode_description = 0x7F14035F;
	public static final int material_timepicker_hour = 0x7F140360;
	public static final int material_timepicker_minute = 0x7F140361;
	public static final int material_timepicker_pm = 0x7F140362;
	public static final int material_timepicker_select_time = 0x7F140363;
	public static final int material_timepicker_text_input_mode_description = 0x7F140364;
	/**
	 * From here to mtrl_timepicker_confirm, 56 constants fill 0x7F140385 through 0x7F1403BC in
	 * unbroken order. The low part of each is 0x385 plus its distance from this line:
	 * mtrl_picker_cancel, 18 lines down, is 0x385 + 0x12 = 0x397.
	 */
	public static final int mtrl_badge_numberless_content_description = 0x7F140385;
	public static final int mtrl_checkbox_button_icon_path_checked = 0x7F140386;
	public static final int mtrl_checkbox_button_icon_path_group_name = 0x7F140387;
	public static final int mtrl_checkbox_button_icon_path_indeterminate = 0x7F140388;
	public static final int mtrl_checkbox_button_icon_path_name = 0x7F140389;
	public static final int mtrl_checkbox_button_path_checked = 0x7F14038A;
	public static final int mtrl_checkbox_button_path_group_name = 0x7F14038B;
	public static final int mtrl_checkbox_button_path_name = 0x7F14038C;
	public static final int mtrl_checkbox_button_path_unchecked = 0x7F14038D;
	public static final int mtrl_checkbox_state_description_checked = 0x7F14038E;
	public static final int mtrl_checkbox_state_description_indeterminate = 0x7F14038F;
	public static final int mtrl_checkbox_state_description_unchecked = 0x7F140390;
	public static final int mtrl_chip_close_icon_content_description = 0x7F140391;
	public static final int mtrl_exceed_max_badge_number_content_description = 0x7F140392;
	public static final int mtrl_exceed_max_badge_number_suffix = 0x7F140393;
	public static final int mtrl_picker_a11y_next_month = 0x7F140394;
	public static final int mtrl_picker_a11y_prev_month = 0x7F140395;
	public static final int mtrl_picker_announce_current_selection = 0x7F140396;
	public static final int mtrl_picker_cancel = 0x7F140397;
	public static final int mtrl_picker_confirm = 0x7F140398;
	public static final int mtrl_picker_date_header_selected = 0x7F140399;
	public static final int mtrl_picker_date_header_title = 0x7F14039A;
	public static final int mtrl_picker_date_header_unselected = 0x7F14039B;
	public static final int mtrl_picker_day_of_week_column_header = 0x7F14039C;
	public static final int mtrl_picker_invalid_format = 0x7F14039D;
	public static final int mtrl_picker_invalid_format_example = 0x7F14039E;
	public static final int mtrl_picker_invalid_format_use = 0x7F14039F;
	public static final int mtrl_picker_invalid_range = 0x7F1403A0;
	public static final int mtrl_picker_navigate_to_year_description = 0x7F1403A1;
	public static final int mtrl_picker_out_of_range = 0x7F1403A2;
	public static final int mtrl_picker_range_header_only_end_selected = 0x7F1403A3;
	public static final int mtrl_picker_range_header_only_start_selected = 0x7F1403A4;
	public static final int mtrl_picker_range_header_selected = 0x7F1403A5;
	public static final int mtrl_picker_range_header_title = 0x7F1403A6;
	public static final int mtrl_picker_range_header_unselected = 0x7F1403A7;
	public static final int mtrl_picker_save = 0x7F1403A8;
	public static final int mtrl_picker_text_input_date_hint = 0x7F1403A9;
	public static final int mtrl_picker_text_input_date_range_end_hint = 0x7F1403AA;
	public static final int mtrl_picker_text_input_date_range_start_hint = 0x7F1403AB;
	public static final int mtrl_picker_text_input_day_abbr = 0x7F1403AC;
	public static final int mtrl_picker_text_input_month_abbr = 0x7F1403AD;
	public static final int mtrl_picker_text_input_year_abbr = 0x7F1403AE;
	public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7F1403AF;
	public static final int mtrl_picker_toggle_to_day_selection = 0x7F1403B0;
	public static final int mtrl_picker_toggle_to_text_input_mode = 0x7F1403B1;
	public static final int mtrl_picker_toggle_to_year_selection = 0x7F1403B2;
	public static final int mtrl_switch_thumb_group_name = 0x7F1403B3;
	public static final int mtrl_switch_thumb_path_checked = 0x7F1403B4;
	public static final int mtrl_switch_thumb_path_morphing = 0x7F1403B5;
	public static final int mtrl_switch_thumb_path_name = 0x7F1403B6;
	public static final int mtrl_switch_thumb_path_pressed = 0x7F1403B7;
	public static final int mtrl_switch_thumb_path_unchecked = 0x7F1403B8;
	public static final int mtrl_switch_track_decoration_path = 0x7F1403B9;
	public static final int mtrl_switch_track_path = 0x7F1403BA;
	public static final int mtrl_timepicker_cancel = 0x7F1403BB;
	public static final int mtrl_timepicker_confirm = 0x7F1403BC;
	/**
	 * After 0x7F1403BC the run breaks: navigation_menu is 0x7F1403BF, skipping two values.
	 */
	public static final int navigation_menu = 0x7F1403BF;
	public static final int not_selected = 0x7F1403CA;
	/**
	 * off (0x7F1403CF) and on (0x7F140409) are separate values from abc_capital_off and
	 * abc_capital_on (0x7F140007 and 0x7F140008), so code comparing against one pair will not
	 * match the other.
	 */
	public static final int off = 0x7F1403CF;
	public static final int on = 0x7F140409;
	public static final int password_toggle_content_description = 0x7F140429;
	/**
	 * The four path_password_ constants run 0x7F14042C to 0x7F14042F with no gap, three above
	 * password_toggle_content_description at 0x7F140429.
	 */
	public static final int path_password_eye = 0x7F14042C;
	public static final int path_password_eye_mask_strike_through = 0x7F14042D;
	public static final int path_password_eye_mask_visible = 0x7F14042E;
	public static final int path_password_strike_through = 0x7F14042F;
	/**
	 * The two player_ constants are far apart, 0x7F140450 and 0x7F14048C, a distance of 0x3C or
	 * 60.
	 */
	public static final int player_audioTracksChange_title = 0x7F140450;
	public static final int player_subtitlesTracksChange_title = 0x7F14048C;
	/**
	 * range_end (0x7F140511) is below range_start (0x7F140512), just as material_slider_range_end
	 * is below material_slider_range_start. Code must not assume that a start value is the smaller
	 * one.
	 */
	public static final int range_end = 0x7F140511;
	public static final int range_start = 0x7F140512;
	public static final int search_menu_title = 0x7F14054F;
	public static final int selected = 0x7F14055C;
	public static final int status_bar_notification_info_overflow = 0x7F1405DF;
	public static final int tab = 0x7F1405E4;
	public static final int template_percent = 0x7F1405EA;
	/**
	 * The five tornadoPlayer_ constants close the list with its highest values, a consecutive run
	 * from 0x7F1405F3 to 0x7F1405F7.
	 */
	public static final int tornadoPlayer_nextButton_cd = 0x7F1405F3;
	public static final int tornadoPlayer_pause_cd = 0x7F1405F4;
	public static final int tornadoPlayer_play_cd = 0x7F1405F5;
	public static final int tornadoPlayer_restart_cd = 0x7F1405F6;
	public static final int tornadoPlayer_subtitlesShow_cd = 0x7F1405F7;
}
