/*
 * Holds Android string resource identifiers as public static final int constants, each marked
 * @StringRes so lint can check that callers pass it where a string resource id is expected.
 * Nothing here loads or formats text: a caller hands a constant to an API such as
 * Context.getString or Resources.getString, which looks the id up in the app's resources. The
 * values are literal numbers, so they keep their values however the resources are rebuilt, and
 * nothing in this class checks them against the resource table.
 */
package app.library.strings;

import androidx.annotation.StringRes;

/**
 * Every member is static, so callers use the class name and never need an instance. Because each
 * field is a static final int set to a literal, Java treats it as a compile-time constant and
 * copies the number into every class that reads it. For example, a caller compiled against
 * form_generic_error carries the number 2132017818 in its own bytecode. If that value is edited
 * here and the caller is not recompiled, the caller keeps asking for 2132017818.
 */
public final class LibraryStringResources {

    /**
     * AppStringResources.all_appDisplayName holds the same number, 2132017308, so both constants
     * resolve to the same string. Changing only one of them would make the two names point at
     * different resources.
     */
    @StringRes
    public static final int all_appDisplayName = 2132017308;

    /**
     * Resources.getString throws Resources.NotFoundException when the id is not in the resource
     * table. So if 2132017662 stops matching a packaged string, the failure shows up only at
     * runtime, on the first lookup.
     */
    @StringRes
    public static final int default_error_message = 2132017662;

    @StringRes
    public static final int default_popup_window_title = 2132017663;

    /**
     * Declaration order does not follow numeric order. player_sideViewClose_cd, 2132018307, lies
     * between the audio title, 2132018256, and the subtitles title, 2132018316, yet it is declared
     * after both. Compute nothing from a field's position or from a neighbour's value.
     */
    @StringRes
    public static final int player_audioTracksChange_title = 2132018256;

    @StringRes
    public static final int player_subtitlesTracksChange_title = 2132018316;

    @StringRes
    public static final int player_sideViewClose_cd = 2132018307;

    @StringRes
    public static final int jumbotronOverlay_socialNetworks_title = 2132017958;

    /**
     * The three social-network continue actions have distinct ids: Apple 2132017300, Facebook
     * 2132017301 and Google 2132017302. A caller that picks one by provider therefore gets a
     * different string for each.
     */
    @StringRes
    public static final int account_socialNetworkFacebookContinue_action = 2132017301;

    @StringRes
    public static final int account_socialNetworkGoogleContinue_action = 2132017302;

    @StringRes
    public static final int account_socialNetworkAppleContinue_action = 2132017300;

    @StringRes
    public static final int form_field_defaultError = 2132017812;

    @StringRes
    public static final int form_optional_hint = 2132017824;

    @StringRes
    public static final int form_genderDefault_hint = 2132017814;

    @StringRes
    public static final int form_genderMale_text = 2132017816;

    @StringRes
    public static final int form_genderFemale_text = 2132017815;

    @StringRes
    public static final int form_titleDefault_hint = 2132017833;

    @StringRes
    public static final int form_titleMr_text = 2132017834;

    @StringRes
    public static final int form_titleMrs_text = 2132017835;

    /**
     * The success and error strings are separate ids, 2132017819 and 2132017818. The error id also
     * appears, with the same value, as AppStringResources.form_generic_error, so callers of either
     * class get the same text for it.
     */
    @StringRes
    public static final int form_generic_success = 2132017819;

    @StringRes
    public static final int form_generic_error = 2132017818;

    @StringRes
    public static final int form_cancel_action = 2132017803;

    @StringRes
    public static final int form_discardChanges_action = 2132017808;

    @StringRes
    public static final int form_discardChanges_message = 2132017809;

    @StringRes
    public static final int form_date_error = 2132017806;

    /**
     * The day, month and year labels use 2132017606, 2132017608 and 2132017609. The format error,
     * 2132017607, sits between them numerically but is declared last.
     */
    @StringRes
    public static final int dateInputLayout_day_text = 2132017606;

    @StringRes
    public static final int dateInputLayout_month_text = 2132017608;

    @StringRes
    public static final int dateInputLayout_year_text = 2132017609;

    @StringRes
    public static final int dateInputLayout_formatError_text = 2132017607;

    @StringRes
    public static final int accountInformation_passwordChange_action = 2132017229;

    @StringRes
    public static final int register_ageCheckBox_error = 2132018483;

    @StringRes
    public static final int register_emailNotValid_error = 2132018486;

    @StringRes
    public static final int register_password_hint = 2132018490;

    @StringRes
    public static final int template_moreActions_cd = 2132018665;

    @StringRes
    public static final int template_percent = 2132018666;

    /**
     * The ten player constants in this group use exactly the ten consecutive values 2132018671
     * through 2132018680. Their declaration order is not ascending: play is 2132018677 but pause,
     * declared after it, is 2132018676.
     */
    @StringRes
    public static final int tornadoPlayer_play_cd = 2132018677;

    @StringRes
    public static final int tornadoPlayer_pause_cd = 2132018676;

    @StringRes
    public static final int tornadoPlayer_restart_cd = 2132018678;

    @StringRes
    public static final int tornadoPlayer_countdown_title = 2132018673;

    @StringRes
    public static final int tornadoPlayer_adPause_title = 2132018672;

    @StringRes
    public static final int tornadoPlayer_adPause_subtitle = 2132018671;

    @StringRes
    public static final int tornadoPlayer_nextButton_cd = 2132018675;

    @StringRes
    public static final int tornadoPlayer_fullscreenChange_cd = 2132018674;

    @StringRes
    public static final int tornadoPlayer_subtitlesShow_cd = 2132018679;

    @StringRes
    public static final int tornadoPlayer_upNavigation_cd = 2132018680;

    @StringRes
    public static final int all_detailsHighlightSeparator_text = 2132017319;

    @StringRes
    public static final int ratio_hero_viewPager = 2132018482;

    @StringRes
    public static final int jumbotron_viewMore_action = 2132017960;

    @StringRes
    public static final int jumbotron_cross_cd = 2132017959;

    /**
     * These entries are declared as string resources like all the others. Whatever their text
     * holds, a caller reads it as a string through getString with these ids.
     */
    @StringRes
    public static final int password_toggle_content_description = 2132018217;

    @StringRes
    public static final int path_password_eye = 2132018220;

    @StringRes
    public static final int path_password_strike_through = 2132018223;

    @StringRes
    public static final int path_password_eye_mask_strike_through = 2132018221;

    @StringRes
    public static final int path_password_eye_mask_visible = 2132018222;

    @StringRes
    public static final int in_progress = 2132017945;

    @StringRes
    public static final int indeterminate = 2132017948;

    @StringRes
    public static final int on = 2132018185;

    @StringRes
    public static final int off = 2132018127;

    @StringRes
    public static final int error_a11y_label = 2132017727;

    @StringRes
    public static final int search_menu_title = 2132018511;

    @StringRes
    public static final int character_counter_overflowed_content_description = 2132017475;

    @StringRes
    public static final int dropdown_menu = 2132017704;

    @StringRes
    public static final int character_counter_pattern = 2132017476;

    @StringRes
    public static final int status_bar_notification_info_overflow = 2132018655;

    @StringRes
    public static final int item_view_role_description = 2132017957;

    /**
     * The checked, unchecked and indeterminate descriptions are three separate ids, 2132018062,
     * 2132018064 and 2132018063. A caller must pick one per state; no code here maps a state to an
     * id.
     */
    @StringRes
    public static final int mtrl_checkbox_state_description_checked = 2132018062;

    @StringRes
    public static final int mtrl_checkbox_state_description_unchecked = 2132018064;

    @StringRes
    public static final int mtrl_checkbox_state_description_indeterminate = 2132018063;

    @StringRes
    public static final int not_selected = 2132018122;

    @StringRes
    public static final int selected = 2132018524;

    @StringRes
    public static final int tab = 2132018660;

    /**
     * The three invalid-format ids are 2132018077, 2132018079 and 2132018078, declared out of
     * numeric order, just as the range and out-of-range errors are (2132018080 and 2132018082).
     */
    @StringRes
    public static final int mtrl_picker_invalid_format = 2132018077;

    @StringRes
    public static final int mtrl_picker_invalid_format_use = 2132018079;

    @StringRes
    public static final int mtrl_picker_invalid_format_example = 2132018078;

    @StringRes
    public static final int mtrl_picker_invalid_range = 2132018080;

    @StringRes
    public static final int mtrl_picker_out_of_range = 2132018082;

    @StringRes
    public static final int mtrl_picker_toggle_to_year_selection = 2132018098;

    @StringRes
    public static final int mtrl_picker_toggle_to_day_selection = 2132018096;

    @StringRes
    public static final int mtrl_picker_toggle_to_text_input_mode = 2132018097;

    @StringRes
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2132018095;

    @StringRes
    public static final int mtrl_picker_a11y_next_month = 2132018068;

    @StringRes
    public static final int mtrl_picker_a11y_prev_month = 2132018069;

    @StringRes
    public static final int mtrl_picker_announce_current_selection = 2132018070;

    @StringRes
    public static final int mtrl_picker_day_of_week_column_header = 2132018076;

    @StringRes
    public static final int mtrl_picker_navigate_to_year_description = 2132018081;

    @StringRes
    public static final int mtrl_timepicker_cancel = 2132018107;

    @StringRes
    public static final int mtrl_timepicker_confirm = 2132018108;

    @StringRes
    public static final int mtrl_badge_numberless_content_description = 2132018053;

    @StringRes
    public static final int mtrl_chip_close_icon_content_description = 2132018065;

    @StringRes
    public static final int mtrl_picker_range_header_selected = 2132018085;

    @StringRes
    public static final int mtrl_picker_range_header_title = 2132018086;

    @StringRes
    public static final int mtrl_picker_confirm = 2132018072;

    @StringRes
    public static final int mtrl_picker_cancel = 2132018071;

    @StringRes
    public static final int mtrl_picker_range_header_only_start_selected = 2132018084;

    @StringRes
    public static final int mtrl_picker_range_header_only_end_selected = 2132018083;

    @StringRes
    public static final int mtrl_picker_range_header_unselected = 2132018087;

    @StringRes
    public static final int mtrl_picker_save = 2132018088;

    @StringRes
    public static final int mtrl_picker_text_input_date_range_start_hint = 2132018091;

    @StringRes
    public static final int mtrl_picker_text_input_date_range_end_hint = 2132018090;

    @StringRes
    public static final int mtrl_picker_text_input_date_hint = 2132018089;

    @StringRes
    public static final int mtrl_picker_text_input_day_abbr = 2132018092;

    @StringRes
    public static final int mtrl_picker_text_input_month_abbr = 2132018093;

    @StringRes
    public static final int mtrl_picker_text_input_year_abbr = 2132018094;

    @StringRes
    public static final int mtrl_picker_date_header_selected = 2132018073;

    @StringRes
    public static final int mtrl_picker_date_header_unselected = 2132018075;

    @StringRes
    public static final int mtrl_picker_date_header_title = 2132018074;

    @StringRes
    public static final int icon_content_description = 2132017934;

    @StringRes
    public static final int material_slider_range_start = 2132018013;

    @StringRes
    public static final int material_slider_range_end = 2132018012;

    /**
     * The material motion easing ids run from 2132018007 to 2132018011, one per name, but the
     * declaration order differs from the numeric order.
     */
    @StringRes
    public static final int material_motion_easing_emphasized = 2132018009;

    @StringRes
    public static final int material_motion_easing_accelerated = 2132018007;

    @StringRes
    public static final int material_motion_easing_decelerated = 2132018008;

    @StringRes
    public static final int material_motion_easing_linear = 2132018010;

    @StringRes
    public static final int material_motion_easing_standard = 2132018011;

    @StringRes
    public static final int clear_text_end_icon_content_description = 2132017478;

    @StringRes
    public static final int error_icon_content_description = 2132017728;

    @StringRes
    public static final int mtrl_switch_thumb_group_name = 2132018099;

    @StringRes
    public static final int mtrl_switch_thumb_path_name = 2132018102;

    @StringRes
    public static final int mtrl_switch_thumb_path_checked = 2132018100;

    @StringRes
    public static final int mtrl_switch_thumb_path_pressed = 2132018103;

    @StringRes
    public static final int mtrl_switch_thumb_path_unchecked = 2132018104;

    @StringRes
    public static final int mtrl_switch_thumb_path_morphing = 2132018101;

    @StringRes
    public static final int mtrl_switch_track_path = 2132018106;

    @StringRes
    public static final int mtrl_switch_track_decoration_path = 2132018105;

    @StringRes
    public static final int exposed_dropdown_menu_content_description = 2132017783;

    @StringRes
    public static final int material_timepicker_clock_mode_description = 2132018015;

    @StringRes
    public static final int material_timepicker_text_input_mode_description = 2132018020;

    @StringRes
    public static final int material_minute_selection = 2132018005;

    @StringRes
    public static final int material_hour_selection = 2132018003;

    /**
     * Each behavior constant is an ordinary string id like the others. Any meaning given to the
     * text is up to the code that reads it.
     */
    @StringRes
    public static final int appbar_scrolling_view_behavior = 2132017367;

    @StringRes
    public static final int bottom_sheet_behavior = 2132017398;

    @StringRes
    public static final int fab_transformation_sheet_behavior = 2132017785;

    @StringRes
    public static final int fab_transformation_scrim_behavior = 2132017784;

    @StringRes
    public static final int hide_bottom_view_on_scroll_behavior = 2132017908;

    @StringRes
    public static final int character_counter_content_description = 2132017474;

    @StringRes
    public static final int bottomsheet_action_expand_halfway = 2132017401;

    @StringRes
    public static final int bottomsheet_action_expand = 2132017400;

    @StringRes
    public static final int bottomsheet_action_collapse = 2132017399;

    @StringRes
    public static final int bottomsheet_drag_handle_clicked = 2132017402;

    @StringRes
    public static final int bottomsheet_drag_handle_content_description = 2132017403;

    /**
     * These eleven constants use exactly the eleven consecutive values 2132017985 through
     * 2132017995. The standard trio, declared first, holds the highest values, 2132017993 to
     * 2132017995.
     */
    @StringRes
    public static final int m3_sys_motion_easing_standard = 2132017993;

    @StringRes
    public static final int m3_sys_motion_easing_standard_accelerate = 2132017994;

    @StringRes
    public static final int m3_sys_motion_easing_standard_decelerate = 2132017995;

    @StringRes
    public static final int m3_sys_motion_easing_legacy = 2132017989;

    @StringRes
    public static final int m3_sys_motion_easing_legacy_accelerate = 2132017990;

    @StringRes
    public static final int m3_sys_motion_easing_legacy_decelerate = 2132017991;

    @StringRes
    public static final int m3_sys_motion_easing_linear = 2132017992;

    @StringRes
    public static final int m3_sys_motion_easing_emphasized = 2132017985;

    @StringRes
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2132017986;

    @StringRes
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2132017987;

    @StringRes
    public static final int m3_sys_motion_easing_emphasized_path_data = 2132017988;

    @StringRes
    public static final int mtrl_checkbox_button_path_name = 2132018060;

    @StringRes
    public static final int mtrl_checkbox_button_path_checked = 2132018058;

    @StringRes
    public static final int mtrl_checkbox_button_path_unchecked = 2132018061;

    @StringRes
    public static final int mtrl_checkbox_button_path_group_name = 2132018059;

    @StringRes
    public static final int mtrl_checkbox_button_icon_path_name = 2132018057;

    @StringRes
    public static final int mtrl_checkbox_button_icon_path_checked = 2132018054;

    @StringRes
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 2132018056;

    @StringRes
    public static final int mtrl_checkbox_button_icon_path_group_name = 2132018055;

    /**
     * The hour and minute suffix ids, 2132018004 and 2132018006, are not adjacent, because
     * material_minute_selection uses 2132018005 between them.
     */
    @StringRes
    public static final int material_hour_suffix = 2132018004;

    @StringRes
    public static final int material_minute_suffix = 2132018006;

    @StringRes
    public static final int material_timepicker_select_time = 2132018019;

    @StringRes
    public static final int material_timepicker_am = 2132018014;

    @StringRes
    public static final int material_timepicker_pm = 2132018018;

    @StringRes
    public static final int material_clock_display_divider = 2132018001;

    @StringRes
    public static final int material_timepicker_hour = 2132018016;

    @StringRes
    public static final int material_timepicker_minute = 2132018017;

    @StringRes
    public static final int material_clock_toggle_content_description = 2132018002;

    @StringRes
    public static final int block_expand_cd = 2132017392;

    @StringRes
    public static final int close_drawer = 2132017479;

    @StringRes
    public static final int close_sheet = 2132017480;

    @StringRes
    public static final int navigation_menu = 2132018111;

    @StringRes
    public static final int range_end = 2132018449;

    @StringRes
    public static final int range_start = 2132018450;

    @StringRes
    public static final int mtrl_exceed_max_badge_number_content_description = 2132018066;

    @StringRes
    public static final int mtrl_exceed_max_badge_number_suffix = 2132018067;

    /**
     * The abc_ group holds twenty-seven constants with the consecutive values 2132017153 through
     * 2132017179, declared in ascending order. Every literal in the class is positive and below
     * Integer.MAX_VALUE, 2147483647, so each fits in an int without overflow.
     */
    @StringRes
    public static final int abc_action_bar_home_description = 2132017153;

    @StringRes
    public static final int abc_action_bar_up_description = 2132017154;

    @StringRes
    public static final int abc_action_menu_overflow_description = 2132017155;

    @StringRes
    public static final int abc_action_mode_done = 2132017156;

    @StringRes
    public static final int abc_activity_chooser_view_see_all = 2132017157;

    @StringRes
    public static final int abc_activitychooserview_choose_application = 2132017158;

    @StringRes
    public static final int abc_capital_off = 2132017159;

    @StringRes
    public static final int abc_capital_on = 2132017160;

    @StringRes
    public static final int abc_menu_alt_shortcut_label = 2132017161;

    @StringRes
    public static final int abc_menu_ctrl_shortcut_label = 2132017162;

    @StringRes
    public static final int abc_menu_delete_shortcut_label = 2132017163;

    @StringRes
    public static final int abc_menu_enter_shortcut_label = 2132017164;

    @StringRes
    public static final int abc_menu_function_shortcut_label = 2132017165;

    @StringRes
    public static final int abc_menu_meta_shortcut_label = 2132017166;

    @StringRes
    public static final int abc_menu_shift_shortcut_label = 2132017167;

    @StringRes
    public static final int abc_menu_space_shortcut_label = 2132017168;

    @StringRes
    public static final int abc_menu_sym_shortcut_label = 2132017169;

    @StringRes
    public static final int abc_prepend_shortcut_label = 2132017170;

    @StringRes
    public static final int abc_search_hint = 2132017171;

    @StringRes
    public static final int abc_searchview_description_clear = 2132017172;

    @StringRes
    public static final int abc_searchview_description_query = 2132017173;

    @StringRes
    public static final int abc_searchview_description_search = 2132017174;

    @StringRes
    public static final int abc_searchview_description_submit = 2132017175;

    @StringRes
    public static final int abc_searchview_description_voice = 2132017176;

    @StringRes
    public static final int abc_shareactionprovider_share_with = 2132017177;

    @StringRes
    public static final int abc_shareactionprovider_share_with_application = 2132017178;

    /**
     * This is the last and highest value of the abc_ run, 2132017179.
     */
    @StringRes
    public static final int abc_toolbar_collapse_description = 2132017179;
}
