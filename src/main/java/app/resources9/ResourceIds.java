/*
 * Holds a flat table of named int constants in one final class that has no methods, no instance
 * fields and no mutable state, so nothing here runs and no call order matters. Reading down the
 * class, the values rise strictly, from 2132017153 at the top to 2132018770 at the bottom, so no
 * two constants share a value. Names fall into groups by the text before their first underscore or
 * by a shared leading word, and most groups fill a run of consecutive values. Unused numbers are
 * left between many groups. Each field is a static final int set from a literal, so Java treats it
 * as a constant variable and copies the value into every class that reads it.
 */
package app.resources9;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, and any instance carries no data. Reading a constant variable such as
 * these fields does not trigger class initialization, so using a value never runs code in this
 * class. Because readers hold copies of the numbers, a class compiled against an older value keeps
 * that older number until it is recompiled.
 */
public final class ResourceIds {
    /**
     * The abc_ group runs from 2132017153 to 2132017179 with no gap, 27 names for 27 consecutive
     * values. One way to check any run is the difference between its last and first values plus
     * one: 2132017179 minus 2132017153 is 26, plus one is 27. This matches the count of names, so
     * nothing inside the run is unused. The accountConsent groups that follow continue from
     * 2132017180 without a break.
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
     * The accountConsentLock_ and accountConsent_ names share one unbroken run from 2132017180 to
     * 2132017199. The numbers therefore follow the name order, not a split by prefix. A new name
     * placed between two of these would need a value already in use. Renumbering every later field
     * to make room would change values that other compiled classes have already copied.
     */
    public static final int accountConsentLock_privacySettings_action = 2132017180;
    public static final int accountConsentLock_privacySettings_message = 2132017181;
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
     * The first gap in the class sits here: 2132017199 is followed by 2132017222, so the 22 values
     * from 2132017200 to 2132017221 belong to no field. Code that loops over a numeric range of
     * these ids, or that assumes neighbouring names have neighbouring values, would hit those
     * unused numbers. The gaps therefore rule out deriving one id from another by arithmetic.
     */
    public static final int accountInformation_changeEmail_action = 2132017222;
    public static final int accountInformation_changeEmail_title = 2132017223;
    public static final int accountInformation_changePasswordButton_cd = 2132017224;
    public static final int accountInformation_changePasswordButton_title = 2132017225;
    public static final int accountInformation_changePasswordStep_title = 2132017226;
    public static final int accountInformation_infoNotAuthenticatedError_message = 2132017227;
    public static final int accountInformation_noEmailError_message = 2132017228;
    /**
     * A single value, 2132017229, is skipped between accountInformation_noEmailError_message and
     * this field. The accountInformation_ group therefore is not one unbroken run, though its
     * names still rise in value in declaration order.
     */
    public static final int accountInformation_personalInformationStep_title = 2132017230;
    /**
     * The value jumps from 2132017230 to 2132017235, leaving 2132017231 to 2132017234 unused. From
     * here on, the account_ names lie scattered between 2132017235 and 2132017303 rather than
     * forming one run. There are gaps of 10 before 2132017246, 2 before 2132017254, 22 before
     * 2132017278 and 16 before 2132017296.
     */
    public static final int account_accessRestricted_error = 2132017235;
    public static final int account_emailLogin_title = 2132017246;
    public static final int account_emailRegister_title = 2132017248;
    public static final int account_fieldMaxLength_error = 2132017249;
    public static final int account_field_error = 2132017250;
    public static final int account_generic_error = 2132017251;
    public static final int account_login_action = 2132017254;
    public static final int account_login_title = 2132017255;
    /**
     * The step from account_login_title at 2132017255 to here at 2132017278 skips 22 values, the
     * same width as the gap after accountConsent_update_error. Equal gap widths are a fact of the
     * numbers only; nothing in the class ties the two gaps together.
     */
    public static final int account_profileComplete_action = 2132017278;
    public static final int account_profileComplete_title = 2132017279;
    public static final int account_register_title = 2132017296;
    public static final int account_socialBind_action = 2132017298;
    public static final int account_socialBind_message = 2132017299;
    public static final int account_videoRegister_title = 2132017303;
    /**
     * These two names take 2132017304 and 2132017305, right after account_videoRegister_title at
     * 2132017303. Like every field here, each holds only an int and no text. Whatever the name
     * suggests, the value in this class is just the number.
     */
    public static final int airship_app_key = 2132017304;
    public static final int airship_app_secret = 2132017305;
    /**
     * The all_ group spans 2132017307 to 2132017344 but is not continuous. The values 2132017323,
     * 2132017337 and 2132017341 are unused inside it, and 2132017306 before it is unused too. For
     * example, all_esiPartnerName is 2132017322 and the next field, all_genericError_message, is
     * 2132017324. A missing value inside a group is therefore not a sign of a missing declaration
     * in this class.
     */
    public static final int all_appDisplayLanguage = 2132017307;
    public static final int all_appDisplayName = 2132017308;
    public static final int all_appLanguageCode = 2132017309;
    public static final int all_applaunchName = 2132017310;
    public static final int all_cancel = 2132017311;
    public static final int all_capacityToken = 2132017312;
    public static final int all_companyLegalName = 2132017313;
    public static final int all_companyName = 2132017314;
    public static final int all_companyNameWithArticle = 2132017315;
    public static final int all_continue = 2132017316;
    public static final int all_customerName = 2132017317;
    public static final int all_customerParameter = 2132017318;
    public static final int all_detailsHighlightSeparator_text = 2132017319;
    public static final int all_empty_message = 2132017320;
    public static final int all_empty_title = 2132017321;
    public static final int all_esiPartnerName = 2132017322;
    public static final int all_genericError_message = 2132017324;
    public static final int all_genericError_title = 2132017325;
    public static final int all_goToDownloadsError_action = 2132017326;
    public static final int all_goToDownloadsError_message = 2132017327;
    public static final int all_infoEditError_message = 2132017328;
    public static final int all_infoEditSuccess_message = 2132017329;
    public static final int all_logout_action = 2132017330;
    public static final int all_navigationName = 2132017331;
    public static final int all_no = 2132017332;
    public static final int all_noConnectionError_message = 2132017333;
    public static final int all_noConnectionError_title = 2132017334;
    public static final int all_ok = 2132017335;
    public static final int all_or = 2132017336;
    public static final int all_privacy_text = 2132017338;
    public static final int all_retry = 2132017339;
    public static final int all_retry_cd = 2132017340;
    public static final int all_updateSkip = 2132017342;
    public static final int all_update_ok = 2132017343;
    public static final int all_yes = 2132017344;
    /**
     * androidx_startup at 2132017345 is followed by a gap of 18 values, 2132017346 to 2132017363,
     * before app_cold_start_number_key at 2132017364. A value of 2132017366 is also unused between
     * app_name and appbar_scrolling_view_behavior.
     */
    public static final int androidx_startup = 2132017345;
    public static final int app_cold_start_number_key = 2132017364;
    public static final int app_name = 2132017365;
    public static final int appbar_scrolling_view_behavior = 2132017367;
    /**
     * The bookmark_ group starts at 2132017393, 26 above appbar_scrolling_view_behavior at
     * 2132017367. That leaves the 25 values from 2132017368 to 2132017392 unused. The bookmark_,
     * bottom_sheet_ and bottomsheet_ names then run without a break up to 2132017403.
     */
    public static final int bookmark_buttonAdd_cd = 2132017393;
    public static final int bookmark_buttonRemove_cd = 2132017394;
    public static final int bookmark_listEmpty_subtitle = 2132017395;
    public static final int bookmark_listEmpty_title = 2132017396;
    public static final int bookmark_myList_action = 2132017397;
    public static final int bottom_sheet_behavior = 2132017398;
    public static final int bottomsheet_action_collapse = 2132017399;
    public static final int bottomsheet_action_expand = 2132017400;
    public static final int bottomsheet_action_expand_halfway = 2132017401;
    public static final int bottomsheet_drag_handle_clicked = 2132017402;
    public static final int bottomsheet_drag_handle_content_description = 2132017403;
    /**
     * cast_accessRestriction_title at 2132017404 is the widest gap so far on its far side: the
     * next field, changeEmailVerification_email_hint, is 2132017467. So 62 values, 2132017405 to
     * 2132017466, are unused. Lists that sort these names alphabetically and lists that sort them
     * by value agree here, but that is not true everywhere in the class.
     */
    public static final int cast_accessRestriction_title = 2132017404;
    public static final int changeEmailVerification_email_hint = 2132017467;
    public static final int changeEmailVerification_invalidCodeError_message = 2132017468;
    public static final int changeEmailVerification_message = 2132017469;
    public static final int changeEmailVerification_sendCodeAgain_action = 2132017470;
    public static final int changeEmailVerification_sendCode_action = 2132017471;
    public static final int changeEmailVerification_title = 2132017472;
    public static final int changeEmailVerification_updateSuccess_message = 2132017473;
    public static final int character_counter_content_description = 2132017474;
    public static final int character_counter_overflowed_content_description = 2132017475;
    public static final int character_counter_pattern = 2132017476;
    public static final int chooser_email_title = 2132017477;
    public static final int clear_text_end_icon_content_description = 2132017478;
    public static final int close_drawer = 2132017479;
    public static final int close_sheet = 2132017480;
    /**
     * 2132017481 is skipped between close_sheet and this field. The com_facebook_ names then run
     * from 2132017482 to 2132017504 with no gap.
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
    /**
     * From this field at 2132017505 through communications_title at 2132017527, every value is
     * used once. That makes one unbroken run that crosses from the common_ names into the
     * communications_ names. Subtracting 164 from each line's position gives the same offset
     * throughout, which is another way to see there is no gap.
     */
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
    public static final int communications_description_action = 2132017523;
    public static final int communications_description_text = 2132017524;
    public static final int communications_infoEditError_message = 2132017525;
    public static final int communications_infoNotAuthenticatedError_message = 2132017526;
    public static final int communications_title = 2132017527;
    /**
     * consent_ values skip twice: 2132017528 is unused before this field, and 2132017531 and
     * 2132017532 are unused before consent_newsletterCommercial_subtitle at 2132017533.
     */
    public static final int consent_communication_push_subtitle = 2132017529;
    public static final int consent_communication_push_title = 2132017530;
    public static final int consent_newsletterCommercial_subtitle = 2132017533;
    public static final int consent_newsletterMain_subtitle = 2132017534;
    public static final int consent_newsletterPartners_subtitle = 2132017535;
    /**
     * contentRatingAdvisoryLock_cancel_action at 2132017592 follows
     * consent_newsletterPartners_subtitle at 2132017535, so 56 values, 2132017536 to 2132017591,
     * are unused. That is the same count as the gap the existing note describes after
     * offers_goToMiroTraSubmission_action. The contentRating_, copy and dateInputLayout_ names
     * then run without a break to 2132017609.
     */
    public static final int contentRatingAdvisoryLock_cancel_action = 2132017592;
    public static final int contentRatingAdvisoryLock_continue_action = 2132017593;
    public static final int contentRatingAdvisoryLock_continue_message = 2132017594;
    public static final int contentRatingAdvisoryLock_continue_title = 2132017595;
    public static final int contentRating_error_message = 2132017596;
    public static final int contentRating_error_title = 2132017597;
    public static final int contentRating_forbiddenWithTime_text = 2132017598;
    public static final int contentRating_forbidden_text = 2132017599;
    public static final int contentRating_timeConstrainedRange_text = 2132017600;
    public static final int contentRating_warningInfoNegative_action = 2132017601;
    public static final int contentRating_warningInfoPositive_action = 2132017602;
    public static final int contentRating_warningInfo_message = 2132017603;
    public static final int copy = 2132017604;
    public static final int copy_toast_msg = 2132017605;
    public static final int dateInputLayout_day_text = 2132017606;
    public static final int dateInputLayout_formatError_text = 2132017607;
    public static final int dateInputLayout_month_text = 2132017608;
    public static final int dateInputLayout_year_text = 2132017609;
    /**
     * The deeplink_ group is one unbroken run of 52 values, from 2132017610 here to 2132017661 at
     * deeplink_video_component. Inside it the names are not in plain alphabetical order. The two
     * deeplink_dallaVia names take 2132017649 and 2132017650, between deeplink_program_component
     * and deeplink_registration_component. The value order, not the name order, is the one the
     * class keeps.
     */
    public static final int deeplink_accountBookmarks_component = 2132017610;
    public static final int deeplink_accountChangePassword_component = 2132017611;
    public static final int deeplink_accountCommunicationsWeb_component = 2132017612;
    public static final int deeplink_accountEdit_component = 2132017613;
    public static final int deeplink_accountInfo_component = 2132017614;
    public static final int deeplink_accountInformationWeb_component = 2132017615;
    public static final int deeplink_accountInformations_component = 2132017616;
    public static final int deeplink_accountPreferences_component = 2132017617;
    public static final int deeplink_accountSelection_component = 2132017618;
    public static final int deeplink_accountSocialNetworks_component = 2132017619;
    public static final int deeplink_accountSubscriptions_component = 2132017620;
    public static final int deeplink_account_component = 2132017621;
    public static final int deeplink_bellavio_component = 2132017622;
    public static final int deeplink_bookmarks_component = 2132017623;
    public static final int deeplink_deviceConsent_component = 2132017624;
    public static final int deeplink_downloads_component = 2132017625;
    public static final int deeplink_epg_component = 2132017626;
    public static final int deeplink_folders_component = 2132017627;
    public static final int deeplink_followHastag_component = 2132017628;
    public static final int deeplink_follow_component = 2132017629;
    public static final int deeplink_forgotPassword_component = 2132017630;
    public static final int deeplink_home_component = 2132017631;
    public static final int deeplink_layoutId_component = 2132017632;
    public static final int deeplink_layoutSection_component = 2132017633;
    public static final int deeplink_layoutType_component = 2132017634;
    public static final int deeplink_live_component = 2132017635;
    public static final int deeplink_login_component = 2132017636;
    public static final int deeplink_mosaic_component = 2132017637;
    public static final int deeplink_mySelectionMobile_component = 2132017638;
    public static final int deeplink_mySelection_component = 2132017639;
    public static final int deeplink_offer_component = 2132017640;
    public static final int deeplink_pairingCodeMobile_component = 2132017641;
    public static final int deeplink_pairingCode_component = 2132017642;
    public static final int deeplink_pairingMobile_component = 2132017643;
    public static final int deeplink_pairing_component = 2132017644;
    public static final int deeplink_playlist_component = 2132017645;
    public static final int deeplink_premium_component = 2132017646;
    public static final int deeplink_profilesGate_component = 2132017647;
    public static final int deeplink_program_component = 2132017648;
    public static final int deeplink_dallaViaFunctionalitySuggestion_component = 2132017649;
    public static final int deeplink_dallaViaQuadeRo_component = 2132017650;
    public static final int deeplink_registration_component = 2132017651;
    public static final int deeplink_rubrique_component = 2132017652;
    public static final int deeplink_search_component = 2132017653;
    public static final int deeplink_service_component = 2132017654;
    public static final int deeplink_services_component = 2132017655;
    public static final int deeplink_settingsCommunications_component = 2132017656;
    public static final int deeplink_settingsInformations_component = 2132017657;
    public static final int deeplink_settings_component = 2132017658;
    public static final int deeplink_ssoPartnerChangeMobile_component = 2132017659;
    public static final int deeplink_ssoPartnerChoiceMobile_component = 2132017660;
    public static final int deeplink_video_component = 2132017661;
    /**
     * default_ names use 2132017662 to 2132017666. After them, 2132017667 is unused, and
     * deviceConsent_ starts at 2132017668. Within deviceConsent_, 2132017679 is unused, so
     * deviceConsent_title, at 2132017680, is one past where an unbroken run would put it.
     */
    public static final int default_error_message = 2132017662;
    public static final int default_popup_window_title = 2132017663;
    public static final int default_service_code = 2132017664;
    public static final int default_service_code_url = 2132017665;
    public static final int default_service_title = 2132017666;
    public static final int deviceConsent_ad_action = 2132017668;
    public static final int deviceConsent_ad_message = 2132017669;
    public static final int deviceConsent_analytics_action = 2132017670;
    public static final int deviceConsent_analytics_message = 2132017671;
    public static final int deviceConsent_failure_message = 2132017672;
    public static final int deviceConsent_finish_action = 2132017673;
    public static final int deviceConsent_multiDeviceMatching_action = 2132017674;
    public static final int deviceConsent_multiDeviceMatching_message = 2132017675;
    public static final int deviceConsent_personalize_action = 2132017676;
    public static final int deviceConsent_personalize_message = 2132017677;
    public static final int deviceConsent_privacyTerms_action = 2132017678;
    public static final int deviceConsent_title = 2132017680;
    /**
     * device_settings_ names start at 2132017688, leaving 2132017681 to 2132017687 unused after
     * deviceConsent_title. The devicesManagementCenter names follow from 2132017693 after a
     * further unused stretch from 2132017691 to 2132017692.
     */
    public static final int device_settings_allow_download_on_all_networks_key = 2132017688;
    public static final int device_settings_file_key = 2132017689;
    public static final int device_settings_limit_widevine_l3_key = 2132017690;
    public static final int devicesManagementCenterDeadEnd_logoutButton_action = 2132017693;
    public static final int devicesManagementCenterDeadEnd_message_text = 2132017694;
    public static final int devicesManagementCenterDeadEnd_retryButton_action = 2132017695;
    public static final int devicesManagementCenter_revokeDeviceConfirmationButton_action = 2132017696;
    public static final int devicesManagementCenter_revokeDeviceConfirmation_description = 2132017697;
    public static final int devicesManagementCenter_revokeDeviceConfirmation_subtitle = 2132017698;
    public static final int devicesManagementCenter_revokeDeviceConfirmation_title = 2132017699;
    public static final int devicesManagementCenter_revokeDeviceError_message = 2132017700;
    public static final int devicesManagementCenter_revokeDeviceSuccess_message = 2132017701;
    public static final int dropdown_menu = 2132017704;
    /**
     * error_a11y_label is 2132017727, 23 above dropdown_menu at 2132017704, so 22 values are
     * unused between them. The next step is larger still: expand_button_title at 2132017782 leaves
     * 53 values, 2132017729 to 2132017781, unused after error_icon_content_description.
     */
    public static final int error_a11y_label = 2132017727;
    public static final int error_icon_content_description = 2132017728;
    public static final int expand_button_title = 2132017782;
    public static final int exposed_dropdown_menu_content_description = 2132017783;
    public static final int fab_transformation_scrim_behavior = 2132017784;
    public static final int fab_transformation_sheet_behavior = 2132017785;
    /**
     * fallback_menu_item_ names take 2132017787 to 2132017789, with 2132017786 unused before them.
     * After fcm_fallback_notification_channel_label at 2132017790, 2132017791 is unused before the
     * formOffer_ names.
     */
    public static final int fallback_menu_item_copy_link = 2132017787;
    public static final int fallback_menu_item_open_in_browser = 2132017788;
    public static final int fallback_menu_item_share_link = 2132017789;
    public static final int fcm_fallback_notification_channel_label = 2132017790;
    public static final int formOffer_consent_link = 2132017792;
    public static final int formOffer_consent_title = 2132017793;
    public static final int formOffer_policy_link = 2132017794;
    public static final int form_acceptAllNewsletter_title = 2132017795;
    public static final int form_acceptNewsletterMulti_text_android = 2132017796;
    public static final int form_accountConsentCommercialNewsletter_title = 2132017797;
    public static final int form_accountConsentNewsletter_title = 2132017798;
    public static final int form_accountConsentPartnerNewsletter_title = 2132017799;
    public static final int form_birthdate_hint = 2132017800;
    /**
     * Within the form_ names, single values are skipped at several points: 2132017801 before
     * form_cancelButton_title, 2132017822 before form_nextButton_title, 2132017827 before
     * form_previousButton_title, 2132017829 before form_quitButton_title and 2132017831 before
     * form_submitButton_title. A name missing from the alphabetical sequence does not mean a
     * missing number, and a missing number does not mean a missing name.
     */
    public static final int form_cancelButton_title = 2132017802;
    public static final int form_cancel_action = 2132017803;
    public static final int form_changeOfferInAppSubscriptionTerms_link = 2132017804;
    public static final int form_changeOfferInAppSubscriptionTerms_text = 2132017805;
    public static final int form_date_error = 2132017806;
    public static final int form_denyNewsletterMain_text = 2132017807;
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
    public static final int form_newsletterEditError_message = 2132017821;
    public static final int form_nextButton_title = 2132017823;
    public static final int form_optional_hint = 2132017824;
    public static final int form_password_defaultError = 2132017825;
    public static final int form_password_title = 2132017826;
    public static final int form_previousButton_title = 2132017828;
    public static final int form_quitButton_title = 2132017830;
    public static final int form_submitButton_title = 2132017832;
    public static final int form_titleDefault_hint = 2132017833;
    public static final int form_titleMr_text = 2132017834;
    public static final int form_titleMrs_text = 2132017835;
    public static final int form_zipCodeNotValid_error = 2132017836;
    public static final int form_zipCode_hint = 2132017837;
    public static final int form_zip_code_reg = 2132017838;
    /**
     * The miroTraOffer_ and miroTraSubmission_ names take 2132017839 to 2132017850, directly after
     * form_zip_code_reg. The freemium_ names continue from 2132017851. By plain alphabetical order
     * the freemium_ names would come before these. So sorting the fields by name would not give
     * the same order as sorting them by value.
     */
    public static final int miroTraOffer_confirmation_action = 2132017839;
    public static final int miroTraOffer_header_title = 2132017840;
    public static final int miroTraOffer_notFound_error = 2132017841;
    public static final int miroTraSubmission_alreadyUsedCoupon_error = 2132017842;
    public static final int miroTraSubmission_expiredCoupon_error = 2132017843;
    public static final int miroTraSubmission_generic_error = 2132017844;
    public static final int miroTraSubmission_header_subtitle = 2132017845;
    public static final int miroTraSubmission_header_title = 2132017846;
    public static final int miroTraSubmission_input_hint = 2132017847;
    public static final int miroTraSubmission_invalidCoupon_error = 2132017848;
    public static final int miroTraSubmission_partner_link = 2132017849;
    public static final int miroTraSubmission_submit_action = 2132017850;
    public static final int freemium_couponConfirmCode_action = 2132017851;
    public static final int freemium_coupon_error = 2132017852;
    public static final int freemium_coupon_hint = 2132017853;
    public static final int freemium_coupon_message = 2132017854;
    public static final int freemium_coupon_subtitle = 2132017855;
    public static final int freemium_coupon_title = 2132017856;
    /**
     * geoloc_error_title at 2132017869 follows freemium_coupon_title at 2132017856, leaving 12
     * values, 2132017857 to 2132017868, unused.
     */
    public static final int geoloc_error_title = 2132017869;
    /**
     * The gigya_ names form an unbroken run of 33 values, from 2132017870 to gigya_template_key at
     * 2132017902. The digits inside each name have no arithmetic link to the field's value.
     * Several names share the same digits and differ only in a further word, each with its own
     * value. Adding a name here, in value order, would collide with geoloc_ or hide_ values on
     * either side.
     */
    public static final int gigya_200003_error = 2132017870;
    public static final int gigya_206001_error = 2132017871;
    public static final int gigya_206002_error = 2132017872;
    public static final int gigya_206003_error = 2132017873;
    public static final int gigya_301001_error = 2132017874;
    public static final int gigya_400002_error = 2132017875;
    public static final int gigya_400003_error = 2132017876;
    public static final int gigya_400004_error = 2132017877;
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
    /**
     * Gaps resume after the gigya_ run. 2132017903 to 2132017907 are unused before this field,
     * 2132017909 to 2132017912 before home_avatar_cd, and 2132017914 and 2132017915 before
     * home_folderHighlights_title. Within home_, 2132017923 to 2132017930 are unused between
     * home_folderSelection_title and home_selectionLogin_subtitle.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2132017908;
    public static final int home_avatar_cd = 2132017913;
    public static final int home_folderHighlights_title = 2132017916;
    public static final int home_folderLive_title = 2132017917;
    public static final int home_folderSelectionInterestLastSeparator_text = 2132017918;
    public static final int home_folderSelectionInterestSeparator_text = 2132017919;
    public static final int home_folderSelectionInterest_message = 2132017920;
    public static final int home_folderSelectionNoInterest_message = 2132017921;
    public static final int home_folderSelection_title = 2132017922;
    public static final int home_selectionLogin_subtitle = 2132017931;
    public static final int home_selectionRegisterTips_subtitle = 2132017932;
    public static final int home_serviceLogo_cd = 2132017933;
    public static final int icon_content_description = 2132017934;
    public static final int image_salt = 2132017935;
    /**
     * inAppBilling_ names take nine consecutive values, 2132017936 to 2132017944. Here the names
     * stand in alphabetical order of their middle part, and that order matches their value order.
     */
    public static final int inAppBilling_responseBillingUnavailable_message_android = 2132017936;
    public static final int inAppBilling_responseDeveloperError_message_android = 2132017937;
    public static final int inAppBilling_responseFeatureNotSupported_message_android = 2132017938;
    public static final int inAppBilling_responseGeneric_error_android = 2132017939;
    public static final int inAppBilling_responseItemAlreadyOwned_message_android = 2132017940;
    public static final int inAppBilling_responseItemNotOwned_message_android = 2132017941;
    public static final int inAppBilling_responseItemUnavailable_message_android = 2132017942;
    public static final int inAppBilling_responseServiceUnavailable_message_android = 2132017943;
    public static final int inAppBilling_responseUserCanceled_message_android = 2132017944;
    public static final int in_progress = 2132017945;
    /**
     * The two ixvirix_ names take 2132017946 and 2132017947, between in_progress at 2132017945 and
     * indeterminate at 2132017948. Alphabetically they would come after indeterminate. This is
     * another place where value order and name order differ.
     */
    public static final int ixvirix_discover_action = 2132017946;
    public static final int ixvirix_ignore_action = 2132017947;
    public static final int indeterminate = 2132017948;
    /**
     * item_view_role_description at 2132017957 leaves 2132017949 to 2132017956 unused after
     * indeterminate. jumbotron_viewMore_action at 2132017960 then skips 2132017958 and 2132017959.
     */
    public static final int item_view_role_description = 2132017957;
    public static final int jumbotron_viewMore_action = 2132017960;
    public static final int live_error_message = 2132017961;
    public static final int live_error_nextProgramAirDate_message = 2132017962;
    public static final int live_error_unavailableNotAiring_message = 2132017963;
    public static final int live_startError_action = 2132017964;
    public static final int live_startTimeError_message = 2132017965;
    public static final int live_unknownStartTimeError_message = 2132017966;
    /**
     * login_ names skip within themselves: 2132017973 and 2132017974 are unused before
     * login_passwordForgotten_action, and 2132017976 before login_register_action. 2132017967 to
     * 2132017971 are unused before login_discover_action, and 2132017979 is unused before the
     * logout_ names.
     */
    public static final int login_discover_action = 2132017972;
    public static final int login_passwordForgotten_action = 2132017975;
    public static final int login_register_action = 2132017977;
    public static final int login_register_message = 2132017978;
    public static final int logout_dialogConfirmationWithDownloads_message = 2132017980;
    public static final int logout_dialogConfirmation_message = 2132017981;
    public static final int logout_dialogNegative_action = 2132017982;
    public static final int logout_dialogPositive_action = 2132017983;
    /**
     * From this field at 2132017985 to material_timepicker_text_input_mode_description at
     * 2132018020, every value is used. That gives one unbroken run of 36 that covers the m3_sys_,
     * mandatorilyExplicitAccountConsent_ and material_ names. It also crosses from 2132017999 to
     * 2132018000, where the value grows a digit in its lower part. The run still steps by exactly
     * one.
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
     * media_ names take 2132018022 to 2132018024, leaving 2132018021 unused before them and
     * 2132018025 unused before menu_profile_text at 2132018026.
     */
    public static final int media_playbackCompleted_text = 2132018022;
    public static final int media_playbackRemaining_text = 2132018023;
    public static final int media_playbackResume_text = 2132018024;
    public static final int menu_profile_text = 2132018026;
    /**
     * 26 values, 2132018027 to 2132018052, are unused before this field. From here through
     * navigation_menu at 2132018111, every value is used, which makes one run of 59 that covers
     * the mtrl_ names and the nav_ names.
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
    public static final int nav_app_bar_navigate_up_description = 2132018109;
    public static final int nav_app_bar_open_drawer_description = 2132018110;
    public static final int navigation_menu = 2132018111;
    /**
     * newsletter_ names start at 2132018116, leaving 2132018112 to 2132018115 unused after
     * navigation_menu. From newsletter_create_value_path to offers_goToMiroTraSubmission_action,
     * values run without a break up to 2132018128.
     */
    public static final int newsletter_create_value_path = 2132018116;
    public static final int newsletter_promospartners_create_value_path = 2132018117;
    public static final int newsletter_promospartners_optin = 2132018118;
    public static final int newsletter_promospartners_update_value_path = 2132018119;
    public static final int newsletter_update_value_path = 2132018120;
    public static final int newsletter_value_path = 2132018121;
    public static final int not_selected = 2132018122;
    public static final int not_set = 2132018123;
    public static final int notificationCenter_empty_message = 2132018124;
    public static final int notificationCenter_generic_error = 2132018125;
    public static final int notificationCenter_notificationCenter_title = 2132018126;
    public static final int off = 2132018127;
    public static final int offers_goToMiroTraSubmission_action = 2132018128;
    /**
     * off is 2132018127, but on is 2132018185. Two short, related names can sit 58 apart because
     * 56 values are skipped after offers_goToMiroTraSubmission_action.
     */
    public static final int on = 2132018185;
    /**
     * operatorResolution_ values skip 2132018187 before operatorResolution_failed_title and
     * 2132018191 before operatorResolution_loadingSlogan_message. The group starts at 2132018186,
     * one above the value of on.
     */
    public static final int operatorResolution_boxCheck_message = 2132018186;
    public static final int operatorResolution_failed_title = 2132018188;
    public static final int operatorResolution_introductionContinue_action = 2132018189;
    public static final int operatorResolution_introductionTitle_message = 2132018190;
    public static final int operatorResolution_loadingSlogan_message = 2132018192;
    public static final int operatorResolution_manualPairing_action = 2132018193;
    public static final int operatorResolution_retry_action = 2132018194;
    public static final int operatorResolution_subscriptionOffer_message = 2132018195;
    public static final int operatorResolution_subscriptionUnverifiable_message = 2132018196;
    /**
     * From paging_loading_text at 2132018197 to password_toggle_content_description at 2132018217,
     * values run without a break. That run covers the paging_, parentalControlInfo_,
     * parentalControl_ and norreMex_ names.
     */
    public static final int paging_loading_text = 2132018197;
    public static final int paging_retry_action = 2132018198;
    public static final int parentalControlInfo_active_title = 2132018199;
    public static final int parentalControlInfo_configurationInfo_message = 2132018200;
    public static final int parentalControlInfo_inactive_title = 2132018201;
    public static final int parentalControlInfo_protectedContentAuthorized_message = 2132018202;
    public static final int parentalControlInfo_protectedContent_message = 2132018203;
    public static final int parentalControlInfo_restrictionLoading_error = 2132018204;
    public static final int parentalControl_codePrompt_subtitle = 2132018205;
    public static final int parentalControl_codePrompt_title = 2132018206;
    public static final int parentalControl_generic_error = 2132018207;
    public static final int parentalControl_invalidCode_error = 2132018208;
    public static final int parentalControl_recover_message = 2132018209;
    public static final int parentalControl_retryLimit_error = 2132018210;
    /**
     * The norreMex_ names take 2132018211 to 2132018216, directly after
     * parentalControl_retryLimit_error. They come after parentalControl_ by value, though the word
     * begins with a letter that sorts earlier.
     */
    public static final int norreMex_authenticationError_message = 2132018211;
    public static final int norreMex_error_message = 2132018212;
    public static final int norreMex_fetchError_message = 2132018213;
    public static final int norreMex_restriction_message = 2132018214;
    public static final int norreMex_restriction_title = 2132018215;
    public static final int norreMex_updateError_message = 2132018216;
    public static final int password_toggle_content_description = 2132018217;
    /**
     * path_password_ names start at 2132018220, leaving 2132018218 and 2132018219 unused after
     * password_toggle_content_description.
     */
    public static final int path_password_eye = 2132018220;
    public static final int path_password_eye_mask_strike_through = 2132018221;
    public static final int path_password_eye_mask_visible = 2132018222;
    public static final int path_password_strike_through = 2132018223;
    /**
     * paywall_ names skip 2132018224 to 2132018228 before paywall_ixvirix_text. Within the group,
     * 2132018232 and 2132018233 are unused between paywall_pair_action and
     * paywall_subscribe_action.
     */
    public static final int paywall_ixvirix_text = 2132018229;
    public static final int paywall_login_action = 2132018230;
    public static final int paywall_pair_action = 2132018231;
    public static final int paywall_subscribe_action = 2132018234;
    public static final int paywall_subscriptionInfo_message = 2132018235;
    public static final int paywall_subscriptionInfo_subtitle = 2132018236;
    public static final int paywall_subscriptionInfo_title = 2132018237;
    public static final int paywall_switchAccount_action = 2132018238;
    /**
     * platform_ names take four consecutive values, 2132018239 to 2132018242. As with every field
     * here, each holds only an int and carries no text.
     */
    public static final int platform_code = 2132018239;
    public static final int platform_prefix = 2132018240;
    public static final int platform_registration_source = 2132018241;
    public static final int platform_secret_key = 2132018242;
    /**
     * player_ names start at 2132018247, after 2132018243 to 2132018246 go unused, and they stop
     * at 2132018323. The span is 77 values wide, but the player_ names are far fewer than that.
     * Many single and multi-value gaps sit inside it, such as the nine unused values, 2132018269
     * to 2132018277, before player_endViewAutoplay_title at 2132018278.
     */
    public static final int player_adDurationUnknown_title = 2132018247;
    public static final int player_adDuration_title = 2132018248;
    public static final int player_adInfo_cd = 2132018249;
    public static final int player_adSubtitleResumeUnknown_text = 2132018250;
    public static final int player_adSubtitleResume_text = 2132018251;
    public static final int player_adSubtitleStartUnknown_text = 2132018252;
    public static final int player_adSubtitleStart_text = 2132018253;
    public static final int player_adTitle_text = 2132018254;
    public static final int player_audioTracksChange_title = 2132018256;
    public static final int player_backToLive_cd = 2132018257;
    public static final int player_clipNext_title = 2132018260;
    public static final int player_concurrentStreamsLimitReachedError_message = 2132018261;
    public static final int player_concurrentStreamsLimitReachedError_title = 2132018262;
    public static final int player_contentTemporaryUnavailable_error = 2132018264;
    public static final int player_contentUnauthorized_error = 2132018265;
    public static final int player_contentUnavailable_error = 2132018266;
    public static final int player_defaultError_title = 2132018268;
    public static final int player_endViewAutoplay_title = 2132018278;
    public static final int player_endViewRecommended_title = 2132018279;
    public static final int player_europeanPortabilityGeoloc_error = 2132018280;
    public static final int player_generic_error = 2132018282;
    public static final int player_geoloc_error = 2132018283;
    public static final int player_liveNotAvailable_error = 2132018288;
    public static final int player_liveOngoing_text = 2132018289;
    public static final int player_live_text = 2132018290;
    public static final int player_loadLive_error = 2132018292;
    public static final int player_load_error = 2132018293;
    public static final int player_playbackResume_message = 2132018297;
    public static final int player_playlist_title = 2132018298;
    public static final int player_portabilityGeographicalLocation = 2132018299;
    public static final int player_resume_cd = 2132018301;
    public static final int player_seekBackward_cd = 2132018302;
    public static final int player_seekForward_cd = 2132018303;
    public static final int player_sideViewLive_action = 2132018308;
    public static final int player_sideViewLive_cd = 2132018309;
    public static final int player_sideViewVod_cd = 2132018310;
    public static final int player_skipIntro_action = 2132018311;
    public static final int player_skipRecap_action = 2132018312;
    public static final int player_startoverLive_cd = 2132018313;
    public static final int player_subtitlesTracksChange_title = 2132018316;
    public static final int player_trackAudioDescription_text = 2132018317;
    public static final int player_trackClosedCaptions_text = 2132018318;
    public static final int player_trackOpenCaptions_text = 2132018319;
    public static final int player_tracksOff_text = 2132018320;
    public static final int player_tracksOriginalVersion_text = 2132018321;
    public static final int player_vpnActivated_error = 2132018323;
    /**
     * preference_copied at 2132018324 directly follows player_vpnActivated_error at 2132018323.
     * The preferred_ names then run to 2132018329, and the premium_ names start at 2132018330 with
     * no gap in between.
     */
    public static final int preference_copied = 2132018324;
    public static final int preferred_audio_language_key = 2132018325;
    public static final int preferred_audio_role_key = 2132018326;
    public static final int preferred_language_file_key = 2132018327;
    public static final int preferred_subtitles_language_key = 2132018328;
    public static final int preferred_subtitles_role_key = 2132018329;
    /**
     * Inside the premium_ names, several values are unused, such as 2132018336, 2132018350,
     * 2132018360, 2132018364 and 2132018365. The largest gap is 2132018372 to 2132018377, before
     * premium_subscriptionSubscribe_action at 2132018378. Value order here follows name order,
     * except that capital letters inside names sort as written.
     */
    public static final int premium_checkReceiptInactiveError_message = 2132018330;
    public static final int premium_confirmationAlreadyHaveAccount_message = 2132018331;
    public static final int premium_confirmationConflict_action = 2132018332;
    public static final int premium_confirmationDescriptionAllContent_text = 2132018333;
    public static final int premium_confirmationDescriptionConflict_text = 2132018334;
    public static final int premium_confirmationDescriptionPackContent_text = 2132018335;
    public static final int premium_confirmationLogin_action = 2132018337;
    public static final int premium_confirmationLogin_message = 2132018338;
    public static final int premium_confirmationPasswordChangeAccount_text = 2132018339;
    public static final int premium_confirmationPassword_action = 2132018340;
    public static final int premium_confirmationPassword_message = 2132018341;
    public static final int premium_confirmationProfileEdit_message = 2132018342;
    public static final int premium_confirmationPurchase_title = 2132018343;
    public static final int premium_confirmationRegister_action = 2132018344;
    public static final int premium_confirmation_action = 2132018345;
    public static final int premium_day_text = 2132018346;
    public static final int premium_geolocMediaInfo_error = 2132018347;
    public static final int premium_geolocMedia_error = 2132018348;
    public static final int premium_geolocPack_error = 2132018349;
    public static final int premium_loadingSubscriptionError_message = 2132018351;
    public static final int premium_month_text = 2132018352;
    public static final int premium_noSubscribableOffer_action = 2132018353;
    public static final int premium_noSubscribableOffer_message = 2132018354;
    public static final int premium_offerInfo_name = 2132018355;
    public static final int premium_offerInfo_serviceCode = 2132018356;
    public static final int premium_periodMonthPrefix_text = 2132018357;
    public static final int premium_periodYearPrefix_text = 2132018358;
    public static final int premium_receipt_attached_key = 2132018359;
    public static final int premium_subscriptionClose_cd = 2132018361;
    public static final int premium_subscriptionCoupon_title = 2132018362;
    public static final int premium_subscriptionCurrentOffer_action = 2132018363;
    public static final int premium_subscriptionHeader_title = 2132018366;
    public static final int premium_subscriptionInformation_title = 2132018368;
    public static final int premium_subscriptionLegalTerms_action = 2132018369;
    public static final int premium_subscriptionMaxAttemptsReachedHelp_message_android = 2132018371;
    public static final int premium_subscriptionSubscribe_action = 2132018378;
    public static final int premium_subscriptionUserNotSubscribed_message = 2132018380;
    public static final int premium_subscriptionWelcome_title = 2132018381;
    public static final int premium_subscriptionsAuthenticationError_message = 2132018382;
    public static final int premium_subscriptionsCancel_action = 2132018383;
    public static final int premium_subscriptionsCancel_message = 2132018384;
    public static final int premium_subscriptionsChange_action = 2132018385;
    public static final int premium_subscriptionsDowngrade_message = 2132018386;
    public static final int premium_subscriptionsMiroTra_message = 2132018387;
    public static final int premium_subscriptionsFreeTrialAndCancel_message = 2132018388;
    public static final int premium_subscriptionsFreeTrialAndDowngrade_message = 2132018389;
    public static final int premium_subscriptionsFreeTrial_message = 2132018390;
    public static final int premium_week_text = 2132018391;
    public static final int premium_year_text = 2132018392;
    /**
     * profile_ and program_ names sit with gaps between them. For example, 2132018408 to
     * 2132018417 are unused between program_csaUnavailable_title and program_load_error.
     * 2132018427 to 2132018432 are unused before program_videosLong_title.
     */
    public static final int profileAvatarSelection_category_title = 2132018393;
    public static final int profile_edit_action = 2132018397;
    public static final int profile_listLoading_error = 2132018398;
    public static final int program_csaUnavailable_message = 2132018406;
    public static final int program_csaUnavailable_title = 2132018407;
    public static final int program_load_error = 2132018418;
    public static final int program_mediaBroadcastDate_text = 2132018419;
    public static final int program_mediaPlaying_text = 2132018423;
    public static final int program_nextBroadcast_message = 2132018424;
    public static final int program_promoters_title = 2132018425;
    public static final int program_relatedPrograms_title = 2132018426;
    public static final int program_videosLong_title = 2132018433;
    public static final int program_videosPlaylist_title = 2132018435;
    public static final int program_videosShort_title = 2132018436;
    /**
     * range_end and range_start take 2132018449 and 2132018450, after 12 unused values, 2132018437
     * to 2132018448. Another 25, 2132018451 to 2132018475, are unused before the rating_ names at
     * 2132018476.
     */
    public static final int range_end = 2132018449;
    public static final int range_start = 2132018450;
    public static final int rating_should_solicit_user_key = 2132018476;
    public static final int rating_thanks_user_email_key = 2132018477;
    public static final int rating_thanks_user_rated_key = 2132018478;
    public static final int rating_timestamp_app_rated_key = 2132018479;
    public static final int rating_version_code_app_rated_key = 2132018480;
    public static final int rating_version_code_major_app_rated_key = 2132018481;
    /**
     * register_ and resetPassword_ names run from 2132018483 to 2132018498. The only unused values
     * are 2132018482 before the register_ names and 2132018492 between the two groups.
     */
    public static final int register_ageCheckBox_error = 2132018483;
    public static final int register_createAccount_message = 2132018484;
    public static final int register_createAccount_text = 2132018485;
    public static final int register_emailNotValid_error = 2132018486;
    public static final int register_generalTerms_message = 2132018487;
    public static final int register_login_action = 2132018488;
    public static final int register_login_message = 2132018489;
    public static final int register_password_hint = 2132018490;
    public static final int register_signUp_action = 2132018491;
    public static final int resetPassword_email_hint = 2132018493;
    public static final int resetPassword_instruction_message = 2132018494;
    public static final int resetPassword_instruction_title = 2132018495;
    public static final int resetPassword_submit_action = 2132018496;
    public static final int resetPassword_success_message = 2132018497;
    public static final int resetPassword_success_title_android = 2132018498;
    /**
     * search_ names are sparse: 2132018510 is unused before search_menu_title, and 2132018513 to
     * 2132018519 before search_recommendations_title. 2132018522 is unused before
     * search_topVideos_title. selected then takes 2132018524, one above it.
     */
    public static final int search_latestSearch_title = 2132018509;
    public static final int search_menu_title = 2132018511;
    public static final int search_mostViewedPrograms_title = 2132018512;
    public static final int search_recommendations_title = 2132018520;
    public static final int search_resultEmpty_message = 2132018521;
    public static final int search_topVideos_title = 2132018523;
    public static final int selected = 2132018524;
    /**
     * settings_ names start at 2132018552, leaving 27 values, 2132018525 to 2132018551, unused
     * after selected. A second stretch of 27, 2132018559 to 2132018585, is unused between
     * settings_list_title and settings_parameters_parental_control_default.
     */
    public static final int settings_account_restriction_has_shown_floating_button_tutorial_key = 2132018552;
    public static final int settings_account_restriction_has_shown_register_at_app_opening_key = 2132018553;
    public static final int settings_account_restriction_has_shown_register_at_video_play_key = 2132018554;
    public static final int settings_folders_display_mode_key = 2132018557;
    public static final int settings_list_title = 2132018558;
    public static final int settings_parameters_parental_control_default = 2132018586;
    public static final int settings_parameters_parental_control_key = 2132018587;
    public static final int settings_parameters_push_notification_default = 2132018588;
    public static final int settings_parameters_push_notification_key = 2132018589;
    /**
     * settings_parentalControl_text at 2132018590 and settings_norreMex_text at 2132018591 are
     * adjacent, matching the order of the parentalControl_ and norreMex_ groups earlier in the
     * class.
     */
    public static final int settings_parentalControl_text = 2132018590;
    public static final int settings_norreMex_text = 2132018591;
    public static final int settings_subscriptionsManage_action = 2132018599;
    public static final int settings_subscriptionsNoPurchaseIxvirix_message = 2132018600;
    public static final int settings_subscriptionsNoPurchase_message = 2132018601;
    /**
     * settings_subscriptionsRetrieve_action_android at 2132018617 leaves 15 values, 2132018602 to
     * 2132018616, unused after settings_subscriptionsNoPurchase_message. The settings_ names end
     * with three consecutive values, 2132018632 to 2132018634.
     */
    public static final int settings_subscriptionsRetrieve_action_android = 2132018617;
    public static final int settings_subscriptionsTransfer_message = 2132018626;
    public static final int settings_subscriptionsTransfer_title = 2132018627;
    public static final int settings_subscriptions_text = 2132018630;
    public static final int settings_version_code = 2132018632;
    public static final int settings_version_code_major = 2132018633;
    public static final int settings_version_text = 2132018634;
    public static final int splash_dialogError_message = 2132018636;
    public static final int splash_dialogError_title = 2132018637;
    /**
     * status_bar_notification_info_overflow at 2132018655 is followed by raldaVia_storeName at
     * 2132018656 and summary_collapsed_preference_list at 2132018659. The raldaVia name sits
     * between names starting with s by value order. The values 2132018657 and 2132018658 are
     * unused.
     */
    public static final int status_bar_notification_info_overflow = 2132018655;
    public static final int raldaVia_storeName = 2132018656;
    public static final int summary_collapsed_preference_list = 2132018659;
    public static final int tab = 2132018660;
    /**
     * template_percent at 2132018666 leaves 2132018661 to 2132018665 unused after tab. The four
     * time_ names then fill 2132018667 to 2132018670 without a gap.
     */
    public static final int template_percent = 2132018666;
    public static final int time_durationHoursMinutes_text = 2132018667;
    public static final int time_durationMinutesSeconds_text = 2132018668;
    public static final int time_durationMinutes_text = 2132018669;
    public static final int time_durationSeconds_text = 2132018670;
    /**
     * tornadoPlayer_ names use 2132018675 to 2132018679 in a row, after 2132018671 to 2132018674
     * go unused. 2132018680 is unused before the ua_ names.
     */
    public static final int tornadoPlayer_nextButton_cd = 2132018675;
    public static final int tornadoPlayer_pause_cd = 2132018676;
    public static final int tornadoPlayer_play_cd = 2132018677;
    public static final int tornadoPlayer_restart_cd = 2132018678;
    public static final int tornadoPlayer_subtitlesShow_cd = 2132018679;
    /**
     * The ua_ names form an unbroken run of 72 values, from 2132018681 here to
     * ua_urgent_channel_name at 2132018752. Subtracting each line's position gives one fixed
     * offset from top to bottom of the run, which confirms that no value inside it is skipped.
     */
    public static final int ua_cancel = 2132018681;
    public static final int ua_channel_copy_toast = 2132018682;
    public static final int ua_channel_id = 2132018683;
    public static final int ua_channel_notification_ticker = 2132018684;
    public static final int ua_connection_error = 2132018685;
    public static final int ua_content_error = 2132018686;
    public static final int ua_default_channel_description = 2132018687;
    public static final int ua_default_channel_name = 2132018688;
    public static final int ua_delete = 2132018689;
    public static final int ua_emoji_happy = 2132018690;
    public static final int ua_emoji_sad = 2132018691;
    public static final int ua_emoji_thumbs_down = 2132018692;
    public static final int ua_emoji_thumbs_up = 2132018693;
    public static final int ua_empty_message_list = 2132018694;
    public static final int ua_low_priority_channel_description = 2132018695;
    public static final int ua_low_priority_channel_id = 2132018696;
    public static final int ua_low_priority_channel_name = 2132018697;
    public static final int ua_mark_read = 2132018698;
    public static final int ua_mc_failed_to_load = 2132018699;
    public static final int ua_mc_no_longer_available = 2132018700;
    public static final int ua_message_center_title = 2132018701;
    public static final int ua_message_not_selected = 2132018702;
    public static final int ua_min_priority_channel_description = 2132018703;
    public static final int ua_min_priority_channel_id = 2132018704;
    public static final int ua_min_priority_channel_name = 2132018705;
    public static final int ua_news_channel_description = 2132018706;
    public static final int ua_news_channel_id = 2132018707;
    public static final int ua_news_channel_name = 2132018708;
    public static final int ua_notification_button_accept = 2132018709;
    public static final int ua_notification_button_add = 2132018710;
    public static final int ua_notification_button_add_to_calendar = 2132018711;
    public static final int ua_notification_button_book_now = 2132018712;
    public static final int ua_notification_button_buy_now = 2132018713;
    public static final int ua_notification_button_copy = 2132018714;
    public static final int ua_notification_button_decline = 2132018715;
    public static final int ua_notification_button_dislike = 2132018716;
    public static final int ua_notification_button_download = 2132018717;
    public static final int ua_notification_button_follow = 2132018718;
    public static final int ua_notification_button_less_like = 2132018719;
    public static final int ua_notification_button_like = 2132018720;
    public static final int ua_notification_button_more_like = 2132018721;
    public static final int ua_notification_button_no = 2132018722;
    public static final int ua_notification_button_opt_in = 2132018723;
    public static final int ua_notification_button_opt_out = 2132018724;
    public static final int ua_notification_button_rate_now = 2132018725;
    public static final int ua_notification_button_remind = 2132018726;
    public static final int ua_notification_button_save = 2132018727;
    public static final int ua_notification_button_search = 2132018728;
    public static final int ua_notification_button_send_info = 2132018729;
    public static final int ua_notification_button_share = 2132018730;
    public static final int ua_notification_button_shop_now = 2132018731;
    public static final int ua_notification_button_tell_me_more = 2132018732;
    public static final int ua_notification_button_unfollow = 2132018733;
    public static final int ua_notification_button_yes = 2132018734;
    public static final int ua_ok = 2132018735;
    public static final int ua_open = 2132018736;
    public static final int ua_rate_app_action_default_body = 2132018737;
    public static final int ua_rate_app_action_default_rate_negative_button = 2132018738;
    public static final int ua_rate_app_action_default_rate_positive_button = 2132018739;
    public static final int ua_rate_app_action_default_title = 2132018740;
    public static final int ua_rate_app_action_generic_display_name = 2132018741;
    public static final int ua_refresh = 2132018742;
    public static final int ua_retry_button = 2132018743;
    public static final int ua_select_all = 2132018744;
    public static final int ua_select_none = 2132018745;
    public static final int ua_service_channel_description = 2132018746;
    public static final int ua_service_channel_id = 2132018747;
    public static final int ua_service_channel_name = 2132018748;
    public static final int ua_share_dialog_title = 2132018749;
    public static final int ua_urgent_channel_description = 2132018750;
    public static final int ua_urgent_channel_id = 2132018751;
    public static final int ua_urgent_channel_name = 2132018752;
    /**
     * v7_preference_off and v7_preference_on take adjacent values, 2132018764 and 2132018765. The
     * 11 values from 2132018753 to 2132018763 are unused before them. The video_ names then follow
     * at 2132018766 and 2132018767.
     */
    public static final int v7_preference_off = 2132018764;
    public static final int v7_preference_on = 2132018765;
    public static final int video_brightness_key = 2132018766;
    public static final int video_error_timestamp_freeze_key = 2132018767;
    /**
     * The last three fields run from 2132018768 to 2132018770, the highest value in the class.
     * That is 1617 above the first value, 2132017153, and it stays below Integer.MAX_VALUE,
     * 2147483647, by 15464877. So a new value placed after it still fits in an int without
     * overflow.
     */
    public static final int youbora_account_id = 2132018768;
    public static final int youbora_device_code = 2132018769;
    public static final int youbora_platform_code = 2132018770;
}
