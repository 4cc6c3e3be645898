/*
 * Holds 323 named int constants and nothing else: no methods, no instance state, and no work
 * beyond class initialization. 310 fields take their value from an initializer on the declaration,
 * while 13 are declared blank and get their value in the static block at the end. Java runs that
 * block once, after the declaration initializers, when the class is first initialized. Field names
 * are in ASCII order and the values rise strictly along that order, with the block-assigned values
 * fitting into the same sequence, so no two fields share a value. Callers only read fields, so
 * there is no call order to respect.
 */
package app.ids2;

/**
 * Being final, the class cannot be subclassed, and since it declares no constructor Java supplies
 * a public no-argument one; an instance carries no state, so all access goes through the static
 * fields. Fields whose initializer is a literal are compile-time constant variables, which the
 * compiler copies into any class that reads them, so a changed value reaches a reader only after
 * that reader is recompiled.
 */
public final class StringIds {
    /**
     * The first run has no gaps: the 27 fields from here to abc_toolbar_collapse_description take
     * every value from 2132017153 to 2132017179 (2132017179 - 2132017153 + 1 = 27).
     */
    public static final int abc_action_bar_home_description = 2132017153;
    public static final int abc_action_bar_up_description = 2132017154;
    public static final int abc_action_menu_overflow_description = 2132017155;
    public static final int abc_action_mode_done = 2132017156;
    public static final int abc_activity_chooser_view_see_all = 2132017157;
    public static final int abc_activitychooserview_choose_application = 2132017158;
    public static final int abc_capital_off = 2132017159;
    public static final int abc_capital_on = 2132017160;
    public static final int abc_menu_alt_shortcut_label = 2132017161;
    public static final int abc_menu_ctrl_shortcut_label = 2132017162;
    public static final int abc_menu_delete_shortcut_label = 2132017163;
    public static final int abc_menu_enter_shortcut_label = 2132017164;
    public static final int abc_menu_function_shortcut_label = 2132017165;
    public static final int abc_menu_meta_shortcut_label = 2132017166;
    public static final int abc_menu_shift_shortcut_label = 2132017167;
    public static final int abc_menu_space_shortcut_label = 2132017168;
    public static final int abc_menu_sym_shortcut_label = 2132017169;
    public static final int abc_prepend_shortcut_label = 2132017170;
    public static final int abc_search_hint = 2132017171;
    public static final int abc_searchview_description_clear = 2132017172;
    public static final int abc_searchview_description_query = 2132017173;
    public static final int abc_searchview_description_search = 2132017174;
    public static final int abc_searchview_description_submit = 2132017175;
    public static final int abc_searchview_description_voice = 2132017176;
    public static final int abc_shareactionprovider_share_with = 2132017177;
    public static final int abc_shareactionprovider_share_with_application = 2132017178;
    public static final int abc_toolbar_collapse_description = 2132017179;
    /**
     * Values are not dense across the class: this field jumps from 2132017179 on the line above to
     * 2132017230, so a field's position gives no way to compute its value. The name sorts before
     * account_accessRestricted_error because in ASCII the capital I (0x49) precedes the underscore
     * (0x5F).
     */
    public static final int accountInformation_personalInformationStep_title = 2132017230;
    public static final int account_accessRestricted_error = 2132017235;
    /**
     * Declared without an initializer, so this is a blank final that the static block must assign
     * exactly once; the compiler rejects the class if such a field is left unassigned or assigned
     * twice. It is not a constant variable, so readers fetch it at run time instead of having the
     * value copied in. The first such read triggers initialization of this class, and unlike its
     * literal-initialized neighbours the field cannot serve as a switch case label or annotation
     * value.
     */
    public static final int account_emailLogin_title;
    public static final int account_emailRegister_title;
    /**
     * The value 2132017249 leaves room for the two block-assigned fields above, which receive
     * 2132017246 and 2132017248, so the strictly rising order holds once the static block has run.
     */
    public static final int account_fieldMaxLength_error = 2132017249;
    public static final int account_generic_error = 2132017251;
    /**
     * Assigned 2132017254 in the static block, between account_generic_error (2132017251) and
     * account_login_title (2132017255).
     */
    public static final int account_login_action;
    public static final int account_login_title = 2132017255;
    /**
     * Three fields in the all_ group are block-assigned. For example, all_genericError_message
     * gets 2132017324 and sorts before all_genericError_title at 2132017325, because "message"
     * precedes "title".
     */
    public static final int all_appDisplayName = 2132017308;
    public static final int all_cancel = 2132017311;
    public static final int all_companyLegalName;
    public static final int all_detailsHighlightSeparator_text = 2132017319;
    public static final int all_genericError_message;
    public static final int all_genericError_title = 2132017325;
    public static final int all_logout_action = 2132017330;
    public static final int all_no = 2132017332;
    public static final int all_noConnectionError_message = 2132017333;
    public static final int all_noConnectionError_title = 2132017334;
    public static final int all_ok = 2132017335;
    public static final int all_or = 2132017336;
    public static final int all_privacy_text;
    public static final int all_retry = 2132017339;
    public static final int all_yes = 2132017344;
    /**
     * app_name sorts after all_yes because "l" precedes "p", and before
     * appbar_scrolling_view_behavior because the underscore (0x5F) precedes lowercase b (0x62).
     */
    public static final int app_name = 2132017365;
    public static final int appbar_scrolling_view_behavior = 2132017367;
    public static final int bottom_sheet_behavior = 2132017398;
    public static final int bottomsheet_action_collapse = 2132017399;
    public static final int bottomsheet_action_expand = 2132017400;
    public static final int bottomsheet_action_expand_halfway = 2132017401;
    public static final int bottomsheet_drag_handle_clicked = 2132017402;
    public static final int bottomsheet_drag_handle_content_description = 2132017403;
    public static final int changeEmailVerification_email_hint = 2132017467;
    public static final int changeEmailVerification_invalidCodeError_message = 2132017468;
    public static final int character_counter_content_description = 2132017474;
    public static final int character_counter_overflowed_content_description = 2132017475;
    public static final int character_counter_pattern = 2132017476;
    public static final int clear_text_end_icon_content_description = 2132017478;
    public static final int close_drawer = 2132017479;
    public static final int close_sheet = 2132017480;
    /**
     * The com_facebook_ run covers 23 fields valued 2132017482 to 2132017504 with no gap. The
     * common_ run continues at 2132017505 without a break, and com_ sorts before comm because the
     * underscore precedes lowercase m.
     */
    public static final int com_facebook_device_auth_instructions = 2132017482;
    public static final int com_facebook_image_download_unknown_error = 2132017483;
    public static final int com_facebook_internet_permission_error_message = 2132017484;
    public static final int com_facebook_internet_permission_error_title = 2132017485;
    public static final int com_facebook_like_button_liked = 2132017486;
    public static final int com_facebook_like_button_not_liked = 2132017487;
    public static final int com_facebook_loading = 2132017488;
    public static final int com_facebook_loginview_cancel_action = 2132017489;
    public static final int com_facebook_loginview_log_in_button = 2132017490;
    public static final int com_facebook_loginview_log_in_button_continue = 2132017491;
    public static final int com_facebook_loginview_log_in_button_long = 2132017492;
    public static final int com_facebook_loginview_log_out_action = 2132017493;
    public static final int com_facebook_loginview_log_out_button = 2132017494;
    public static final int com_facebook_loginview_logged_in_as = 2132017495;
    public static final int com_facebook_loginview_logged_in_using_facebook = 2132017496;
    public static final int com_facebook_send_button_text = 2132017497;
    public static final int com_facebook_share_button_text = 2132017498;
    public static final int com_facebook_smart_device_instructions = 2132017499;
    public static final int com_facebook_smart_device_instructions_or = 2132017500;
    public static final int com_facebook_smart_login_confirmation_cancel = 2132017501;
    public static final int com_facebook_smart_login_confirmation_continue_as = 2132017502;
    public static final int com_facebook_smart_login_confirmation_title = 2132017503;
    public static final int com_facebook_tooltip_default = 2132017504;
    public static final int common_google_play_services_enable_button = 2132017505;
    public static final int common_google_play_services_enable_text = 2132017506;
    public static final int common_google_play_services_enable_title = 2132017507;
    public static final int common_google_play_services_install_button = 2132017508;
    public static final int common_google_play_services_install_text = 2132017509;
    public static final int common_google_play_services_install_title = 2132017510;
    public static final int common_google_play_services_notification_channel_name = 2132017511;
    public static final int common_google_play_services_notification_ticker = 2132017512;
    public static final int common_google_play_services_unknown_issue = 2132017513;
    public static final int common_google_play_services_unsupported_text = 2132017514;
    public static final int common_google_play_services_update_button = 2132017515;
    public static final int common_google_play_services_update_text = 2132017516;
    public static final int common_google_play_services_update_title = 2132017517;
    public static final int common_google_play_services_updating_text = 2132017518;
    public static final int common_google_play_services_wear_update_text = 2132017519;
    public static final int common_open_on_phone = 2132017520;
    public static final int common_signin_button_text = 2132017521;
    public static final int common_signin_button_text_long = 2132017522;
    /**
     * Another gap: the previous field ends at 2132017522 and this one starts at 2132017529.
     */
    public static final int consent_communication_push_subtitle = 2132017529;
    public static final int consent_communication_push_title = 2132017530;
    public static final int consent_newsletterPartners_subtitle = 2132017535;
    public static final int copy_toast_msg = 2132017605;
    public static final int dateInputLayout_day_text = 2132017606;
    public static final int dateInputLayout_formatError_text = 2132017607;
    public static final int dateInputLayout_month_text = 2132017608;
    public static final int dateInputLayout_year_text = 2132017609;
    public static final int default_error_message = 2132017662;
    public static final int default_popup_window_title = 2132017663;
    public static final int dropdown_menu = 2132017704;
    public static final int error_a11y_label = 2132017727;
    public static final int error_icon_content_description = 2132017728;
    public static final int exposed_dropdown_menu_content_description = 2132017783;
    public static final int fab_transformation_scrim_behavior = 2132017784;
    public static final int fab_transformation_sheet_behavior = 2132017785;
    public static final int fallback_menu_item_copy_link = 2132017787;
    public static final int fallback_menu_item_open_in_browser = 2132017788;
    public static final int fallback_menu_item_share_link = 2132017789;
    public static final int fcm_fallback_notification_channel_label = 2132017790;
    public static final int form_birthdate_hint = 2132017800;
    public static final int form_cancelButton_title = 2132017802;
    public static final int form_cancel_action = 2132017803;
    public static final int form_date_error = 2132017806;
    public static final int form_discardChanges_action = 2132017808;
    public static final int form_discardChanges_message = 2132017809;
    public static final int form_emailNotValid_error = 2132017810;
    public static final int form_email_title = 2132017811;
    public static final int form_field_defaultError = 2132017812;
    public static final int form_firstName_title = 2132017813;
    public static final int form_genderDefault_hint = 2132017814;
    public static final int form_genderFemale_text = 2132017815;
    public static final int form_genderMale_text = 2132017816;
    public static final int form_gender_title = 2132017817;
    public static final int form_generic_error = 2132017818;
    public static final int form_generic_success = 2132017819;
    public static final int form_lastName_title = 2132017820;
    public static final int form_nextButton_title = 2132017823;
    public static final int form_optional_hint = 2132017824;
    public static final int form_password_defaultError = 2132017825;
    public static final int form_password_title = 2132017826;
    public static final int form_previousButton_title = 2132017828;
    public static final int form_quitButton_title = 2132017830;
    public static final int form_submitButton_title = 2132017832;
    /**
     * The ordering puts uppercase before the underscore and the underscore before lowercase. So
     * form_titleDefault_hint (2132017833) comes first, then form_titleMr_text (2132017834), then
     * form_titleMrs_text (2132017835): "D" precedes "M", and "Mr_" precedes "Mrs".
     */
    public static final int form_titleDefault_hint = 2132017833;
    public static final int form_titleMr_text = 2132017834;
    public static final int form_titleMrs_text = 2132017835;
    public static final int form_zipCodeNotValid_error = 2132017836;
    public static final int form_zipCode_hint = 2132017837;
    public static final int form_zip_code_reg = 2132017838;
    /**
     * In the gigya_ group every numeric part has six digits, so text order and numeric order
     * agree. Digits sort before letters, which places gigya_default_error (2132017901) right after
     * gigya_504002_error (2132017900) and before gigya_template_key.
     */
    public static final int gigya_200003_error = 2132017870;
    public static final int gigya_206001_error = 2132017871;
    public static final int gigya_206002_error = 2132017872;
    public static final int gigya_206003_error = 2132017873;
    public static final int gigya_301001_error = 2132017874;
    public static final int gigya_400002_error = 2132017875;
    public static final int gigya_400003_error = 2132017876;
    public static final int gigya_400004_error = 2132017877;
    /**
     * Three names share the 400006 part and are told apart by their suffix. In the order
     * _email_error, _error, _password_error they take 2132017878, 2132017879 and 2132017880.
     */
    public static final int gigya_400006_email_error = 2132017878;
    public static final int gigya_400006_error = 2132017879;
    public static final int gigya_400006_password_error = 2132017880;
    public static final int gigya_400009_error = 2132017881;
    public static final int gigya_400106_error = 2132017882;
    public static final int gigya_400125_error = 2132017883;
    public static final int gigya_403000_error = 2132017884;
    public static final int gigya_403001_error = 2132017885;
    public static final int gigya_403009_error = 2132017886;
    public static final int gigya_403011_error = 2132017887;
    public static final int gigya_403012_error = 2132017888;
    public static final int gigya_403022_error = 2132017889;
    public static final int gigya_403023_error = 2132017890;
    public static final int gigya_403042_error = 2132017891;
    public static final int gigya_403042_password_error = 2132017892;
    public static final int gigya_403043_error = 2132017893;
    public static final int gigya_403047_error = 2132017894;
    public static final int gigya_403120_error = 2132017895;
    public static final int gigya_500002_error = 2132017896;
    public static final int gigya_500024_error = 2132017897;
    public static final int gigya_500026_error = 2132017898;
    public static final int gigya_504001_error = 2132017899;
    public static final int gigya_504002_error = 2132017900;
    public static final int gigya_default_error = 2132017901;
    public static final int gigya_template_key = 2132017902;
    public static final int hide_bottom_view_on_scroll_behavior = 2132017908;
    public static final int icon_content_description = 2132017934;
    public static final int in_progress = 2132017945;
    public static final int indeterminate = 2132017948;
    public static final int item_view_role_description = 2132017957;
    public static final int jumbotron_viewMore_action = 2132017960;
    public static final int login_discover_action = 2132017972;
    /**
     * Three more blank finals. The static block gives them 2132017975, 2132017977 and 2132017978,
     * which sit between login_discover_action (2132017972) and logout_dialogConfirmation_message
     * (2132017981).
     */
    public static final int login_passwordForgotten_action;
    public static final int login_register_action;
    public static final int login_register_message;
    public static final int logout_dialogConfirmation_message = 2132017981;
    public static final int logout_dialogNegative_action = 2132017982;
    public static final int logout_dialogPositive_action = 2132017983;
    /**
     * m3_ sorts before material_ because the digit 3 precedes every letter. These eleven fields
     * run from 2132017985 to 2132017995 with no gap.
     */
    public static final int m3_sys_motion_easing_emphasized = 2132017985;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2132017986;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2132017987;
    public static final int m3_sys_motion_easing_emphasized_path_data = 2132017988;
    public static final int m3_sys_motion_easing_legacy = 2132017989;
    public static final int m3_sys_motion_easing_legacy_accelerate = 2132017990;
    public static final int m3_sys_motion_easing_legacy_decelerate = 2132017991;
    public static final int m3_sys_motion_easing_linear = 2132017992;
    public static final int m3_sys_motion_easing_standard = 2132017993;
    public static final int m3_sys_motion_easing_standard_accelerate = 2132017994;
    public static final int m3_sys_motion_easing_standard_decelerate = 2132017995;
    public static final int material_clock_display_divider = 2132018001;
    public static final int material_clock_toggle_content_description = 2132018002;
    public static final int material_hour_selection = 2132018003;
    public static final int material_hour_suffix = 2132018004;
    public static final int material_minute_selection = 2132018005;
    public static final int material_minute_suffix = 2132018006;
    public static final int material_motion_easing_accelerated = 2132018007;
    public static final int material_motion_easing_decelerated = 2132018008;
    public static final int material_motion_easing_emphasized = 2132018009;
    public static final int material_motion_easing_linear = 2132018010;
    public static final int material_motion_easing_standard = 2132018011;
    public static final int material_slider_range_end = 2132018012;
    public static final int material_slider_range_start = 2132018013;
    public static final int material_timepicker_am = 2132018014;
    public static final int material_timepicker_clock_mode_description = 2132018015;
    public static final int material_timepicker_hour = 2132018016;
    public static final int material_timepicker_minute = 2132018017;
    public static final int material_timepicker_pm = 2132018018;
    public static final int material_timepicker_select_time = 2132018019;
    public static final int material_timepicker_text_input_mode_description = 2132018020;
    /**
     * The mtrl_ run has no gaps: 56 fields from 2132018053 to 2132018108, each one above the
     * previous.
     */
    public static final int mtrl_badge_numberless_content_description = 2132018053;
    public static final int mtrl_checkbox_button_icon_path_checked = 2132018054;
    public static final int mtrl_checkbox_button_icon_path_group_name = 2132018055;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 2132018056;
    public static final int mtrl_checkbox_button_icon_path_name = 2132018057;
    public static final int mtrl_checkbox_button_path_checked = 2132018058;
    public static final int mtrl_checkbox_button_path_group_name = 2132018059;
    public static final int mtrl_checkbox_button_path_name = 2132018060;
    public static final int mtrl_checkbox_button_path_unchecked = 2132018061;
    public static final int mtrl_checkbox_state_description_checked = 2132018062;
    public static final int mtrl_checkbox_state_description_indeterminate = 2132018063;
    public static final int mtrl_checkbox_state_description_unchecked = 2132018064;
    public static final int mtrl_chip_close_icon_content_description = 2132018065;
    public static final int mtrl_exceed_max_badge_number_content_description = 2132018066;
    public static final int mtrl_exceed_max_badge_number_suffix = 2132018067;
    public static final int mtrl_picker_a11y_next_month = 2132018068;
    public static final int mtrl_picker_a11y_prev_month = 2132018069;
    public static final int mtrl_picker_announce_current_selection = 2132018070;
    public static final int mtrl_picker_cancel = 2132018071;
    public static final int mtrl_picker_confirm = 2132018072;
    public static final int mtrl_picker_date_header_selected = 2132018073;
    public static final int mtrl_picker_date_header_title = 2132018074;
    public static final int mtrl_picker_date_header_unselected = 2132018075;
    public static final int mtrl_picker_day_of_week_column_header = 2132018076;
    public static final int mtrl_picker_invalid_format = 2132018077;
    public static final int mtrl_picker_invalid_format_example = 2132018078;
    public static final int mtrl_picker_invalid_format_use = 2132018079;
    public static final int mtrl_picker_invalid_range = 2132018080;
    public static final int mtrl_picker_navigate_to_year_description = 2132018081;
    public static final int mtrl_picker_out_of_range = 2132018082;
    public static final int mtrl_picker_range_header_only_end_selected = 2132018083;
    public static final int mtrl_picker_range_header_only_start_selected = 2132018084;
    public static final int mtrl_picker_range_header_selected = 2132018085;
    public static final int mtrl_picker_range_header_title = 2132018086;
    public static final int mtrl_picker_range_header_unselected = 2132018087;
    public static final int mtrl_picker_save = 2132018088;
    public static final int mtrl_picker_text_input_date_hint = 2132018089;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2132018090;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2132018091;
    public static final int mtrl_picker_text_input_day_abbr = 2132018092;
    public static final int mtrl_picker_text_input_month_abbr = 2132018093;
    public static final int mtrl_picker_text_input_year_abbr = 2132018094;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2132018095;
    public static final int mtrl_picker_toggle_to_day_selection = 2132018096;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2132018097;
    public static final int mtrl_picker_toggle_to_year_selection = 2132018098;
    public static final int mtrl_switch_thumb_group_name = 2132018099;
    public static final int mtrl_switch_thumb_path_checked = 2132018100;
    public static final int mtrl_switch_thumb_path_morphing = 2132018101;
    public static final int mtrl_switch_thumb_path_name = 2132018102;
    public static final int mtrl_switch_thumb_path_pressed = 2132018103;
    public static final int mtrl_switch_thumb_path_unchecked = 2132018104;
    public static final int mtrl_switch_track_decoration_path = 2132018105;
    public static final int mtrl_switch_track_path = 2132018106;
    public static final int mtrl_timepicker_cancel = 2132018107;
    public static final int mtrl_timepicker_confirm = 2132018108;
    public static final int navigation_menu = 2132018111;
    public static final int not_selected = 2132018122;
    public static final int off = 2132018127;
    /**
     * Neighbouring names can still be far apart in value: off is 2132018127 and on is 2132018185,
     * a difference of 58.
     */
    public static final int on = 2132018185;
    public static final int password_toggle_content_description = 2132018217;
    public static final int path_password_eye = 2132018220;
    public static final int path_password_eye_mask_strike_through = 2132018221;
    public static final int path_password_eye_mask_visible = 2132018222;
    public static final int path_password_strike_through = 2132018223;
    public static final int platform_registration_source = 2132018241;
    public static final int player_audioTracksChange_title = 2132018256;
    public static final int player_subtitlesTracksChange_title = 2132018316;
    public static final int range_end = 2132018449;
    public static final int range_start = 2132018450;
    public static final int register_ageCheckBox_error = 2132018483;
    public static final int register_createAccount_message = 2132018484;
    public static final int register_createAccount_text = 2132018485;
    public static final int register_emailNotValid_error = 2132018486;
    /**
     * In the register_ group, four block-assigned fields interleave with literal ones.
     * register_emailNotValid_error is 2132018486, the block supplies 2132018487 to 2132018489,
     * register_password_hint takes 2132018490, and the block assigns 2132018491 to
     * register_signUp_action. Because the two kinds are mixed, the rising order can only be
     * checked by reading the declarations and the static block together.
     */
    public static final int register_generalTerms_message;
    public static final int register_login_action;
    public static final int register_login_message;
    public static final int register_password_hint = 2132018490;
    public static final int register_signUp_action;
    public static final int search_menu_title = 2132018511;
    public static final int selected = 2132018524;
    public static final int status_bar_notification_info_overflow = 2132018655;
    public static final int tab = 2132018660;
    public static final int template_percent = 2132018666;
    public static final int tornadoPlayer_nextButton_cd = 2132018675;
    public static final int tornadoPlayer_pause_cd = 2132018676;
    public static final int tornadoPlayer_play_cd = 2132018677;
    public static final int tornadoPlayer_restart_cd = 2132018678;
    /**
     * The highest value in the class, 2132018679, is still below Integer.MAX_VALUE (2147483647),
     * and the lowest is 2132017153, so every value here is a positive int.
     */
    public static final int tornadoPlayer_subtitlesShow_cd = 2132018679;

    static {
        // The static block runs after all declaration initializers above and only once per class
        // loader, before any outside read of these fields completes. Each assignment targets a
        // field declared without an initializer. The assignments follow declaration order, so
        // their values also rise, from 2132017246 here to 2132018491 at the end.
        account_emailLogin_title = 2132017246;
        account_emailRegister_title = 2132017248;
        account_login_action = 2132017254;
        // all_companyLegalName receives 2132017313, which fits between all_cancel (2132017311) and
        // all_detailsHighlightSeparator_text (2132017319).
        all_companyLegalName = 2132017313;
        all_genericError_message = 2132017324;
        all_privacy_text = 2132017338;
        // These three login_ values skip 2132017976, which no field in this class takes.
        login_passwordForgotten_action = 2132017975;
        login_register_action = 2132017977;
        login_register_message = 2132017978;
        // From here the block assigns the register_ values 2132018487 through 2132018489 in order,
        // leaving 2132018490 to the literal register_password_hint.
        register_generalTerms_message = 2132018487;
        register_login_action = 2132018488;
        register_login_message = 2132018489;
        // This final assignment, 2132018491, is the largest block-assigned value and completes all
        // 13 blank finals. After this line every field of the class holds its value.
        register_signUp_action = 2132018491;
    }
}
