/*
 * Holds a flat table of int constants, one per named string resource, that other code can pass
 * wherever a resource id is expected. Nothing here computes or looks anything up, and each value
 * is fixed once the class is initialized. The names are declared in ascending alphabetical order,
 * and their values ascend in the same order. Values are consecutive inside most name groups, with
 * gaps between groups. Two fields are assigned in the static block rather than inline, which
 * changes how Java treats them but not their values.
 */
package app.download2;

/**
 * Declared final and holding only static members, the class acts as a namespace. Every field is a
 * plain int, so the compiler will not catch one id passed where another was meant.
 */
public final class StringRes {
    /**
     * The abc_ entries form one unbroken run: the 27 names from here through
     * abc_toolbar_collapse_description take 0x7f130001 to 0x7f13001b, each one more than the
     * previous.
     */
    public static final int abc_action_bar_home_description = 0x7f130001;
    public static final int abc_action_bar_up_description = 0x7f130002;
    public static final int abc_action_menu_overflow_description = 0x7f130003;
    public static final int abc_action_mode_done = 0x7f130004;
    public static final int abc_activity_chooser_view_see_all = 0x7f130005;
    public static final int abc_activitychooserview_choose_application = 0x7f130006;
    public static final int abc_capital_off = 0x7f130007;
    public static final int abc_capital_on = 0x7f130008;
    public static final int abc_menu_alt_shortcut_label = 0x7f130009;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f13000a;
    public static final int abc_menu_delete_shortcut_label = 0x7f13000b;
    public static final int abc_menu_enter_shortcut_label = 0x7f13000c;
    public static final int abc_menu_function_shortcut_label = 0x7f13000d;
    public static final int abc_menu_meta_shortcut_label = 0x7f13000e;
    public static final int abc_menu_shift_shortcut_label = 0x7f13000f;
    public static final int abc_menu_space_shortcut_label = 0x7f130010;
    public static final int abc_menu_sym_shortcut_label = 0x7f130011;
    public static final int abc_prepend_shortcut_label = 0x7f130012;
    public static final int abc_search_hint = 0x7f130013;
    public static final int abc_searchview_description_clear = 0x7f130014;
    public static final int abc_searchview_description_query = 0x7f130015;
    public static final int abc_searchview_description_search = 0x7f130016;
    public static final int abc_searchview_description_submit = 0x7f130017;
    public static final int abc_searchview_description_voice = 0x7f130018;
    public static final int abc_shareactionprovider_share_with = 0x7f130019;
    public static final int abc_shareactionprovider_share_with_application = 0x7f13001a;
    public static final int abc_toolbar_collapse_description = 0x7f13001b;
    /**
     * Values jump here from 0x7f13001b to 0x7f1300a7, so the numbers in between have no name in
     * this table and cannot be reached through it.
     */
    public static final int all_detailsHighlightSeparator_text = 0x7f1300a7;
    public static final int appbar_scrolling_view_behavior = 0x7f1300d7;
    /**
     * bottom_sheet_behavior at 0x7f1300f6 comes directly before the five bottomsheet_ names at
     * 0x7f1300f7 to 0x7f1300fb, because an underscore sorts before the letter s.
     */
    public static final int bottom_sheet_behavior = 0x7f1300f6;
    public static final int bottomsheet_action_collapse = 0x7f1300f7;
    public static final int bottomsheet_action_expand = 0x7f1300f8;
    public static final int bottomsheet_action_expand_halfway = 0x7f1300f9;
    public static final int bottomsheet_drag_handle_clicked = 0x7f1300fa;
    public static final int bottomsheet_drag_handle_content_description = 0x7f1300fb;
    /**
     * The three character_counter entries take 0x7f130142 to 0x7f130144. The next name is
     * 0x7f130146, so 0x7f130145 is left without a name here.
     */
    public static final int character_counter_content_description = 0x7f130142;
    public static final int character_counter_overflowed_content_description = 0x7f130143;
    public static final int character_counter_pattern = 0x7f130144;
    public static final int clear_text_end_icon_content_description = 0x7f130146;
    public static final int close_drawer = 0x7f130147;
    public static final int close_sheet = 0x7f130148;
    /**
     * dateInputLayout_ names sort ahead of default_ because "da" precedes "de". The four entries
     * take 0x7f1301c6 to 0x7f1301c9 in day, formatError, month, year order.
     */
    public static final int dateInputLayout_day_text = 0x7f1301c6;
    public static final int dateInputLayout_formatError_text = 0x7f1301c7;
    public static final int dateInputLayout_month_text = 0x7f1301c8;
    public static final int dateInputLayout_year_text = 0x7f1301c9;
    public static final int default_error_message = 0x7f1301fe;
    public static final int default_popup_window_title = 0x7f1301ff;
    public static final int dropdown_menu = 0x7f130228;
    public static final int error_a11y_label = 0x7f13023f;
    public static final int error_icon_content_description = 0x7f130240;
    public static final int exposed_dropdown_menu_content_description = 0x7f130277;
    public static final int fab_transformation_scrim_behavior = 0x7f130278;
    public static final int fab_transformation_sheet_behavior = 0x7f130279;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f1302f4;
    public static final int icon_content_description = 0x7f13030e;
    public static final int in_progress = 0x7f130319;
    public static final int indeterminate = 0x7f13031c;
    public static final int item_view_role_description = 0x7f130325;
    public static final int jumbotron_viewMore_action = 0x7f130328;
    /**
     * m3_ entries come before material_ because the digit 3 sorts ahead of letters. The eleven
     * names take 0x7f130341 to 0x7f13034b without gaps.
     */
    public static final int m3_sys_motion_easing_emphasized = 0x7f130341;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 0x7f130342;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 0x7f130343;
    public static final int m3_sys_motion_easing_emphasized_path_data = 0x7f130344;
    public static final int m3_sys_motion_easing_legacy = 0x7f130345;
    public static final int m3_sys_motion_easing_legacy_accelerate = 0x7f130346;
    public static final int m3_sys_motion_easing_legacy_decelerate = 0x7f130347;
    public static final int m3_sys_motion_easing_linear = 0x7f130348;
    public static final int m3_sys_motion_easing_standard = 0x7f130349;
    public static final int m3_sys_motion_easing_standard_accelerate = 0x7f13034a;
    public static final int m3_sys_motion_easing_standard_decelerate = 0x7f13034b;
    /**
     * The twenty material_ names run without gaps from 0x7f130351 to 0x7f130364.
     */
    public static final int material_clock_display_divider = 0x7f130351;
    public static final int material_clock_toggle_content_description = 0x7f130352;
    public static final int material_hour_selection = 0x7f130353;
    public static final int material_hour_suffix = 0x7f130354;
    public static final int material_minute_selection = 0x7f130355;
    public static final int material_minute_suffix = 0x7f130356;
    public static final int material_motion_easing_accelerated = 0x7f130357;
    public static final int material_motion_easing_decelerated = 0x7f130358;
    public static final int material_motion_easing_emphasized = 0x7f130359;
    public static final int material_motion_easing_linear = 0x7f13035a;
    public static final int material_motion_easing_standard = 0x7f13035b;
    public static final int material_slider_range_end = 0x7f13035c;
    public static final int material_slider_range_start = 0x7f13035d;
    public static final int material_timepicker_am = 0x7f13035e;
    public static final int material_timepicker_clock_mode_description = 0x7f13035f;
    public static final int material_timepicker_hour = 0x7f130360;
    public static final int material_timepicker_minute = 0x7f130361;
    public static final int material_timepicker_pm = 0x7f130362;
    public static final int material_timepicker_select_time = 0x7f130363;
    public static final int material_timepicker_text_input_mode_description = 0x7f130364;
    /**
     * The mtrl_ block is the longest run: 56 names, 0x7f130385 through 0x7f1303bc, each one more
     * than the previous.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f130385;
    public static final int mtrl_checkbox_button_icon_path_checked = 0x7f130386;
    public static final int mtrl_checkbox_button_icon_path_group_name = 0x7f130387;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 0x7f130388;
    public static final int mtrl_checkbox_button_icon_path_name = 0x7f130389;
    public static final int mtrl_checkbox_button_path_checked = 0x7f13038a;
    public static final int mtrl_checkbox_button_path_group_name = 0x7f13038b;
    public static final int mtrl_checkbox_button_path_name = 0x7f13038c;
    public static final int mtrl_checkbox_button_path_unchecked = 0x7f13038d;
    public static final int mtrl_checkbox_state_description_checked = 0x7f13038e;
    public static final int mtrl_checkbox_state_description_indeterminate = 0x7f13038f;
    public static final int mtrl_checkbox_state_description_unchecked = 0x7f130390;
    public static final int mtrl_chip_close_icon_content_description = 0x7f130391;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f130392;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f130393;
    public static final int mtrl_picker_a11y_next_month = 0x7f130394;
    public static final int mtrl_picker_a11y_prev_month = 0x7f130395;
    public static final int mtrl_picker_announce_current_selection = 0x7f130396;
    public static final int mtrl_picker_cancel = 0x7f130397;
    public static final int mtrl_picker_confirm = 0x7f130398;
    public static final int mtrl_picker_date_header_selected = 0x7f130399;
    public static final int mtrl_picker_date_header_title = 0x7f13039a;
    public static final int mtrl_picker_date_header_unselected = 0x7f13039b;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f13039c;
    public static final int mtrl_picker_invalid_format = 0x7f13039d;
    public static final int mtrl_picker_invalid_format_example = 0x7f13039e;
    public static final int mtrl_picker_invalid_format_use = 0x7f13039f;
    public static final int mtrl_picker_invalid_range = 0x7f1303a0;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f1303a1;
    public static final int mtrl_picker_out_of_range = 0x7f1303a2;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f1303a3;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f1303a4;
    public static final int mtrl_picker_range_header_selected = 0x7f1303a5;
    public static final int mtrl_picker_range_header_title = 0x7f1303a6;
    public static final int mtrl_picker_range_header_unselected = 0x7f1303a7;
    public static final int mtrl_picker_save = 0x7f1303a8;
    public static final int mtrl_picker_text_input_date_hint = 0x7f1303a9;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1303aa;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1303ab;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f1303ac;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f1303ad;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f1303ae;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1303af;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f1303b0;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1303b1;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f1303b2;
    public static final int mtrl_switch_thumb_group_name = 0x7f1303b3;
    public static final int mtrl_switch_thumb_path_checked = 0x7f1303b4;
    public static final int mtrl_switch_thumb_path_morphing = 0x7f1303b5;
    public static final int mtrl_switch_thumb_path_name = 0x7f1303b6;
    public static final int mtrl_switch_thumb_path_pressed = 0x7f1303b7;
    public static final int mtrl_switch_thumb_path_unchecked = 0x7f1303b8;
    public static final int mtrl_switch_track_decoration_path = 0x7f1303b9;
    public static final int mtrl_switch_track_path = 0x7f1303ba;
    public static final int mtrl_timepicker_cancel = 0x7f1303bb;
    public static final int mtrl_timepicker_confirm = 0x7f1303bc;
    public static final int navigation_menu = 0x7f1303bf;
    public static final int not_selected = 0x7f1303ca;
    /**
     * Declared without an initializer, this is a blank final that must be assigned exactly once in
     * the static block. Unlike the inline entries it is not a compile-time constant, so it cannot
     * be used as a switch case label, and other classes read it at run time instead of copying the
     * value in.
     */
    public static final int notificationCenter_empty_message;
    /**
     * Follows the same blank-final pattern. Its value, 0x7f1303cd, sits between
     * notificationCenter_empty_message at 0x7f1303cc and the title entry at 0x7f1303ce, so the
     * three names stay contiguous.
     */
    public static final int notificationCenter_generic_error;
    public static final int notificationCenter_notificationCenter_title = 0x7f1303ce;
    /**
     * off is 0x7f1303cf and on is 0x7f130409. The ordering holds because "of" sorts before "on",
     * and no named entries fall in the gap between them.
     */
    public static final int off = 0x7f1303cf;
    public static final int on = 0x7f130409;
    public static final int password_toggle_content_description = 0x7f130429;
    public static final int path_password_eye = 0x7f13042c;
    public static final int path_password_eye_mask_strike_through = 0x7f13042d;
    public static final int path_password_eye_mask_visible = 0x7f13042e;
    public static final int path_password_strike_through = 0x7f13042f;
    public static final int player_audioTracksChange_title = 0x7f130450;
    public static final int player_subtitlesTracksChange_title = 0x7f13048c;
    public static final int range_end = 0x7f130511;
    public static final int range_start = 0x7f130512;
    public static final int search_menu_title = 0x7f13054f;
    public static final int selected = 0x7f13055c;
    public static final int status_bar_notification_info_overflow = 0x7f1305df;
    public static final int tab = 0x7f1305e4;
    public static final int template_percent = 0x7f1305ea;
    /**
     * The five tornadoPlayer_ names close the table at 0x7f1305f3 to 0x7f1305f7, the highest
     * values declared.
     */
    public static final int tornadoPlayer_nextButton_cd = 0x7f1305f3;
    public static final int tornadoPlayer_pause_cd = 0x7f1305f4;
    public static final int tornadoPlayer_play_cd = 0x7f1305f5;
    public static final int tornadoPlayer_restart_cd = 0x7f1305f6;
    public static final int tornadoPlayer_subtitlesShow_cd = 0x7f1305f7;

    static {
        // Runs on first class initialization, before any code can read either field, so readers
        // never see the default zero. Dropping an assignment would fail compilation, because a
        // blank static final must be definitely assigned.
        notificationCenter_empty_message = 0x7f1303cc;
        notificationCenter_generic_error = 0x7f1303cd;
    }
}
