/*
 * Maps string resource names to fixed int ids through 237 public static final int fields and
 * nothing else: there are no methods and no state that changes. Each field is set from an int
 * literal, so it is a compile-time constant that the Java compiler copies into every class that
 * reads it; a changed value reaches those classes only when they are recompiled too. The fields
 * are sorted by name in character-code order, and their values rise strictly with them from
 * 2132017153 to 2132018679, so no two names share an id. That span covers 1527 values, of which
 * 237 are named here, leaving gaps between some neighbours.
 */
package app.resources11;

/**
 * Resource ids of string resources.
 */
public final class StringResourceIds {
	/**
	 * The abc_ fields form one unbroken run: 27 names on 27 consecutive values, 2132017153 through
	 * 2132017179, each exactly one above the field before it.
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
	 * Ids 2132017180 and 2132017181 have no field in this class, so the accountConsent_ run starts
	 * three above the last abc_ value. Its 18 fields then occupy 2132017182 through 2132017199
	 * without a gap.
	 */
	public static final int accountConsent_adOptIn_message = 2132017182;
	public static final int accountConsent_adOptOut_message = 2132017183;
	public static final int accountConsent_adPartnerSharing_message = 2132017184;
	public static final int accountConsent_ad_title = 2132017185;
	public static final int accountConsent_generic_error = 2132017186;
	public static final int accountConsent_infoNotAuthenticatedError_message = 2132017187;
	public static final int accountConsent_personalizeOptIn_message = 2132017188;
	public static final int accountConsent_personalizeOptOut_message = 2132017189;
	public static final int accountConsent_personalize_title = 2132017190;
	public static final int accountConsent_personalizedCommunicationOptIn_message = 2132017191;
	public static final int accountConsent_personalizedCommunicationOptOut_message = 2132017192;
	public static final int accountConsent_personalizedCommunication_title = 2132017193;
	public static final int accountConsent_privacyPolicy_action = 2132017194;
	public static final int accountConsent_privacyTerms_action = 2132017195;
	public static final int accountConsent_privacyTerms_message = 2132017196;
	public static final int accountConsent_privacyTerms_title = 2132017197;
	public static final int accountConsent_title = 2132017198;
	public static final int accountConsent_update_error = 2132017199;
	/**
	 * From here the values stop being contiguous. accountInformation_personalInformationStep_title
	 * sits 31 above accountConsent_update_error (2132017230 minus 2132017199), and the next field
	 * is another 19 above it.
	 */
	public static final int accountInformation_personalInformationStep_title = 2132017230;
	/**
	 * This name follows the accountConsent_ and accountInformation_ names because uppercase
	 * letters have lower character codes than the underscore, and the ids keep that same order.
	 */
	public static final int account_fieldMaxLength_error = 2132017249;
	/**
	 * The five all_ values are spaced unevenly, with gaps of 7, 2, 2 and 12. A name's id therefore
	 * cannot be worked out from its neighbour's and has to be read from its own field.
	 */
	public static final int all_appDisplayName = 2132017308;
	public static final int all_companyNameWithArticle = 2132017315;
	public static final int all_customerName = 2132017317;
	public static final int all_detailsHighlightSeparator_text = 2132017319;
	public static final int all_navigationName = 2132017331;
	public static final int appbar_scrolling_view_behavior = 2132017367;
	/**
	 * bottom_sheet_behavior comes before the bottomsheet_ names because the underscore sorts
	 * before the letter s. It and the five bottomsheet_ fields then take six consecutive ids,
	 * 2132017398 to 2132017403.
	 */
	public static final int bottom_sheet_behavior = 2132017398;
	public static final int bottomsheet_action_collapse = 2132017399;
	public static final int bottomsheet_action_expand = 2132017400;
	public static final int bottomsheet_action_expand_halfway = 2132017401;
	public static final int bottomsheet_drag_handle_clicked = 2132017402;
	public static final int bottomsheet_drag_handle_content_description = 2132017403;
	public static final int changeEmailVerification_email_hint = 2132017467;
	public static final int changeEmailVerification_invalidCodeError_message = 2132017468;
	/**
	 * The three character_counter_ fields are consecutive, 2132017474 to 2132017476; the next
	 * value skips 2132017477 before reaching clear_text_end_icon_content_description.
	 */
	public static final int character_counter_content_description = 2132017474;
	public static final int character_counter_overflowed_content_description = 2132017475;
	public static final int character_counter_pattern = 2132017476;
	public static final int clear_text_end_icon_content_description = 2132017478;
	public static final int close_drawer = 2132017479;
	public static final int close_sheet = 2132017480;
	/**
	 * The consent_ names and the accountConsent_ names sit in separate runs because name sorting
	 * splits the two prefixes. The first consent_ value, 2132017529, is 330 above
	 * accountConsent_update_error.
	 */
	public static final int consent_communication_push_subtitle = 2132017529;
	public static final int consent_communication_push_title = 2132017530;
	public static final int consent_newsletterPartners_subtitle = 2132017535;
	/**
	 * The four dateInputLayout_ fields are consecutive, 2132017606 to 2132017609. They are ordered
	 * day, formatError, month, year by name, not in calendar order.
	 */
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
	/**
	 * The form_ fields are mostly consecutive but skip 2132017801, 2132017804, 2132017805,
	 * 2132017807, 2132017821, 2132017822, 2132017827, 2132017829 and 2132017831. None of these ids
	 * has a field here.
	 */
	public static final int form_birthdate_hint = 2132017800;
	/**
	 * form_cancelButton_title precedes form_cancel_action, taking 2132017802 and 2132017803,
	 * because the letter B has a lower character code than the underscore.
	 */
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
	public static final int form_titleDefault_hint = 2132017833;
	/**
	 * In the same way, form_titleMr_text sorts ahead of form_titleMrs_text because the underscore
	 * comes before the letter s, which gives them ids 2132017834 and 2132017835.
	 */
	public static final int form_titleMr_text = 2132017834;
	public static final int form_titleMrs_text = 2132017835;
	public static final int form_zipCodeNotValid_error = 2132017836;
	public static final int form_zipCode_hint = 2132017837;
	public static final int form_zip_code_reg = 2132017838;
	public static final int hide_bottom_view_on_scroll_behavior = 2132017908;
	public static final int icon_content_description = 2132017934;
	public static final int in_progress = 2132017945;
	public static final int indeterminate = 2132017948;
	public static final int item_view_role_description = 2132017957;
	public static final int jumbotron_viewMore_action = 2132017960;
	/**
	 * The m3_, mandatorilyExplicitAccountConsent_ and material_ names share one unbroken run of 36
	 * ids, 2132017985 through 2132018020. m3_ sorts first because the digit 3 has a lower code
	 * than any letter.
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
	/**
	 * These mandatorilyExplicitAccountConsent_ values, 2132017996 to 2132018000, start 797 above
	 * the last accountConsent_ value. The two consent sets therefore do not form one id range.
	 */
	public static final int mandatorilyExplicitAccountConsent_accept_action = 2132017996;
	public static final int mandatorilyExplicitAccountConsent_adPartnerSharing_message = 2132017997;
	public static final int mandatorilyExplicitAccountConsent_learnMore_message = 2132017998;
	public static final int mandatorilyExplicitAccountConsent_reject_action = 2132017999;
	public static final int mandatorilyExplicitAccountConsent_selectedPartners_message = 2132018000;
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
	 * The mtrl_ block is the largest contiguous run in the class: 56 fields on 2132018053 through
	 * 2132018108. It follows a gap of 32 unnamed ids after
	 * material_timepicker_text_input_mode_description.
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
	/**
	 * The mtrl_picker_ names alone take 31 consecutive ids, 2132018068 to 2132018098.
	 */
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
	/**
	 * After mtrl_timepicker_confirm the spacing widens again: navigation_menu is 3 above it, and
	 * not_selected is 11 above navigation_menu.
	 */
	public static final int navigation_menu = 2132018111;
	public static final int not_selected = 2132018122;
	/**
	 * off and on are neighbours by name but 58 apart by value (2132018127 and 2132018185). The ids
	 * follow the sorted order without being dense.
	 */
	public static final int off = 2132018127;
	public static final int on = 2132018185;
	public static final int password_toggle_content_description = 2132018217;
	/**
	 * The path_password_ fields are consecutive, 2132018220 to 2132018223. path_password_eye comes
	 * first because a name sorts before any longer name that begins with it.
	 */
	public static final int path_password_eye = 2132018220;
	public static final int path_password_eye_mask_strike_through = 2132018221;
	public static final int path_password_eye_mask_visible = 2132018222;
	public static final int path_password_strike_through = 2132018223;
	public static final int platform_code = 2132018239;
	/**
	 * The two player_ fields are 60 apart, 2132018256 and 2132018316, even though no other name
	 * here sorts between them.
	 */
	public static final int player_audioTracksChange_title = 2132018256;
	public static final int player_subtitlesTracksChange_title = 2132018316;
	/**
	 * range_end and range_start are neighbours in both name and value, 2132018449 and 2132018450.
	 * They follow the largest step in the class, 133 ids above player_subtitlesTracksChange_title.
	 */
	public static final int range_end = 2132018449;
	public static final int range_start = 2132018450;
	public static final int register_ageCheckBox_error = 2132018483;
	public static final int register_emailNotValid_error = 2132018486;
	public static final int register_password_hint = 2132018490;
	public static final int search_menu_title = 2132018511;
	public static final int selected = 2132018524;
	public static final int status_bar_notification_info_overflow = 2132018655;
	public static final int tab = 2132018660;
	public static final int template_percent = 2132018666;
	/**
	 * The tornadoPlayer_ fields close the class on five consecutive ids, 2132018675 to 2132018679.
	 * The last of these is 15464968 below Integer.MAX_VALUE, so every value in the class fits in a
	 * positive int.
	 */
	public static final int tornadoPlayer_nextButton_cd = 2132018675;
	public static final int tornadoPlayer_pause_cd = 2132018676;
	public static final int tornadoPlayer_play_cd = 2132018677;
	public static final int tornadoPlayer_restart_cd = 2132018678;
	public static final int tornadoPlayer_subtitlesShow_cd = 2132018679;
}
