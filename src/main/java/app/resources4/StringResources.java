/*
 * Holds the int ids of string resources as public static final fields on a final class with no
 * methods, so other code names a string by reading a field here. Most fields are set from a
 * literal in their own declaration, which makes them constant variables that javac copies into
 * each class reading them, so a changed number only reaches those callers once they are
 * recompiled. The rest are blank finals that the static block at the end sets once each; they are
 * not constant expressions, so they cannot be switch case labels, and reading one from another
 * class goes through this class and triggers its initialization first. In declaration order the
 * values rise from 2132017152 to 2132018770, but with jumps, so an id cannot be worked out from
 * its neighbour.
 */
package app.resources4;

// String resource ids.
public final class StringResources {

    /**
     * Smallest id in the class; each literal after it adds one per declared name until the first
     * jump, so abc_action_bar_home_description on the next line holds 2132017153.
     */
    public static final int CronetProviderClassName = 2132017152;
    public static final int abc_action_bar_home_description = 2132017153;
    /**
     * Set to 2132017154 in the static block, which fits between 2132017153 above and 2132017155
     * below; changing that assignment or a neighbouring literal without the other can leave two
     * fields with the same id, since nothing in the class compares the numbers.
     */
    public static final int abc_action_bar_up_description;

    /**
     * The literal run resumes at 2132017155 right after the blank final above, so blank finals and
     * literal fields share one numbering rather than separate ranges.
     */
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
     * First of a run of blank finals: the static block sets this one to 2132017180, continuing
     * straight on from abc_toolbar_collapse_description at 2132017179. Java requires each blank
     * final to be assigned exactly once before the static initializer finishes, so deleting its
     * assignment, or adding a literal here while keeping the assignment, fails compilation.
     */
    public static final int accountConsentLock_privacySettings_action;

    /**
     * Gets 2132017181 from the static block; code in other classes fetches this value from this
     * class when it runs instead of holding a copy made at compile time, unlike
     * accountConsent_adPartnerSharing_message a few fields below.
     */
    public static final int accountConsentLock_privacySettings_message;

    /**
     * With accountConsent_adOptOut_message on the next line it takes 2132017182 and 2132017183
     * from the static block, bridging the static-block value 2132017181 above and the literal
     * 2132017184 below.
     */
    public static final int accountConsent_adOptIn_message;
    public static final int accountConsent_adOptOut_message;
    /**
     * The literal 2132017184 continues directly from the two static-block values above, so mixing
     * the two ways of setting a field still yields one unbroken ascending run here.
     */
    public static final int accountConsent_adPartnerSharing_message = 2132017184;
    public static final int accountConsent_ad_title = 2132017185;
    public static final int accountConsent_generic_error = 2132017186;
    public static final int accountConsent_infoNotAuthenticatedError_message = 2132017187;
    /**
     * Set to 2132017188 in the static block; it and accountConsent_personalizeOptOut_message
     * (2132017189) sit between the literal 2132017187 above and 2132017190 below.
     */
    public static final int accountConsent_personalizeOptIn_message;

    public static final int accountConsent_personalizeOptOut_message;

    public static final int accountConsent_personalize_title = 2132017190;
    public static final int accountConsent_personalizedCommunicationOptIn_message = 2132017191;
    public static final int accountConsent_personalizedCommunicationOptOut_message = 2132017192;
    public static final int accountConsent_personalizedCommunication_title = 2132017193;
    public static final int accountConsent_privacyPolicy_action = 2132017194;
    /**
     * Assigned 2132017195 in the static block, one past the literal 2132017194 on
     * accountConsent_privacyPolicy_action; a switch over ids could use that neighbour as a case
     * label but not this field, because a case label must be a constant expression.
     */
    public static final int accountConsent_privacyTerms_action;

    /**
     * Static-block value 2132017196, followed by the literal 2132017197 on
     * accountConsent_privacyTerms_title.
     */
    public static final int accountConsent_privacyTerms_message;

    public static final int accountConsent_privacyTerms_title = 2132017197;
    /**
     * Set to 2132017198 in the static block, the only number between
     * accountConsent_privacyTerms_title (2132017197) and accountConsent_update_error (2132017199).
     */
    public static final int accountConsent_title;

    public static final int accountConsent_update_error = 2132017199;
    /**
     * Opens four consecutive static-block fields, 2132017200 to 2132017203, which the block
     * assigns in the same order they are declared here; literal values resume at 2132017204 on
     * accountDevicesManagement_deviceUnpairAll_action.
     */
    public static final int accountDevicesManagement_codeAlreadyUsed_error;

    public static final int accountDevicesManagement_devicePair_action;

    public static final int accountDevicesManagement_devicePair_message;

    public static final int accountDevicesManagement_devicePair_title;

    public static final int accountDevicesManagement_deviceUnpairAll_action = 2132017204;
    public static final int accountDevicesManagement_deviceUnpairAll_error = 2132017205;
    public static final int accountDevicesManagement_deviceUnpairConfirmationMessage_text = 2132017206;
    public static final int accountDevicesManagement_deviceUnpairConfirmationNegative_action = 2132017207;
    public static final int accountDevicesManagement_deviceUnpairConfirmationPositive_action = 2132017208;
    public static final int accountDevicesManagement_deviceUnpair_action = 2132017209;
    public static final int accountDevicesManagement_deviceUnpair_text = 2132017210;
    /**
     * Gets 2132017211 in the static block, filling the single number between
     * accountDevicesManagement_deviceUnpair_text (2132017210) and
     * accountDevicesManagement_devicesPaired_message (2132017212).
     */
    public static final int accountDevicesManagement_devicesLimitReached_error;

    public static final int accountDevicesManagement_devicesPaired_message = 2132017212;
    public static final int accountDevicesManagement_devicesPaired_subtitle = 2132017213;
    public static final int accountDevicesManagement_devicesPaired_title = 2132017214;
    /**
     * Static-block value 2132017215, followed by 2132017216 for
     * accountDevicesManagement_invalidCode_error, also from the block; the next literal field
     * continues the count at 2132017217.
     */
    public static final int accountDevicesManagement_generic_error;

    public static final int accountDevicesManagement_invalidCode_error;

    public static final int accountDevicesManagement_noPairedDevices_message = 2132017217;
    /**
     * Given 2132017218 in the static block, between the literals 2132017217 and 2132017219;
     * reading it from another class first runs this class's static initializer if that has not yet
     * happened.
     */
    public static final int accountDevicesManagement_notAuthenticated_error;

    public static final int accountDevicesManagement_pairedDevicesFetch_error = 2132017219;
    public static final int accountDevicesManagement_syncing_message = 2132017220;
    /**
     * Set to 2132017221 in the static block, the highest of the accountDevicesManagement ids here;
     * accountInformation_changeEmail_action continues at 2132017222.
     */
    public static final int accountDevicesManagement_title;

    public static final int accountInformation_changeEmail_action = 2132017222;
    public static final int accountInformation_changeEmail_title = 2132017223;
    public static final int accountInformation_changePasswordButton_cd = 2132017224;
    public static final int accountInformation_changePasswordButton_title = 2132017225;
    public static final int accountInformation_changePasswordStep_title = 2132017226;
    public static final int accountInformation_infoNotAuthenticatedError_message = 2132017227;
    public static final int accountInformation_noEmailError_message = 2132017228;
    public static final int accountInformation_passwordChange_action = 2132017229;
    public static final int accountInformation_personalInformationStep_title = 2132017230;
    public static final int accountInformation_save_action = 2132017231;
    /**
     * Static-block value 2132017232, after accountInformation_save_action at 2132017231 and before
     * accountInformation_updateError_message at 2132017233.
     */
    public static final int accountInformation_title;

    public static final int accountInformation_updateError_message = 2132017233;
    /**
     * Gets 2132017234 in the static block; account_accessRestricted_error then resumes the
     * literals at 2132017235.
     */
    public static final int accountInformation_validationError_message;

    public static final int account_accessRestricted_error = 2132017235;
    /**
     * Starts seven consecutive static-block fields, from here through
     * account_dialogVideoLogin_message, holding 2132017236 to 2132017242 in declaration order; the
     * static block lists them in that same order.
     */
    public static final int account_ageRequired_error;

    public static final int account_default_title;

    public static final int account_dialogCompleteProfile_action;

    public static final int account_dialogLogin_action;

    public static final int account_dialogSelection_message;

    public static final int account_dialogVideoCompleteProfile_message;

    public static final int account_dialogVideoLogin_message;
    /**
     * account_emailEmpty_error and account_emailInvalid_error get 2132017243 and 2132017244 in the
     * static block, continuing straight on from account_dialogVideoLogin_message at 2132017242;
     * the literals resume at 2132017245.
     */
    public static final int account_emailEmpty_error;

    public static final int account_emailInvalid_error;
    public static final int account_emailLogin_hint = 2132017245;
    public static final int account_emailLogin_title = 2132017246;
    public static final int account_emailRegister_hint = 2132017247;
    public static final int account_emailRegister_title = 2132017248;
    /**
     * First of three static-block fields holding 2132017249, 2132017250 and 2132017251, between
     * account_emailRegister_title (2132017248) and account_loginPage_action (2132017252).
     */
    public static final int account_fieldMaxLength_error;

    public static final int account_field_error;

    public static final int account_generic_error;

    public static final int account_loginPage_action = 2132017252;
    public static final int account_loginSkip_action = 2132017253;
    public static final int account_login_action = 2132017254;
    /**
     * This field and the three password error fields after it take 2132017255 to 2132017258 from
     * the static block, continuing from account_login_action at 2132017254.
     */
    public static final int account_login_title;

    public static final int account_passwordConfirmEmpty_error;

    public static final int account_passwordConfirmMatch_error;

    public static final int account_passwordEmpty_error;
    public static final int account_passwordForgottenHelp_message = 2132017259;
    public static final int account_passwordLogin_hint = 2132017260;
    public static final int account_passwordRegister_hint = 2132017261;
    public static final int account_passwordResetSuccess_message = 2132017262;
    public static final int account_passwordResetSuccess_title = 2132017263;
    public static final int account_passwordReset_action = 2132017264;
    public static final int account_passwordReset_message = 2132017265;
    public static final int account_passwordReset_title = 2132017266;
    /**
     * With account_privacyTerms_action it takes 2132017267 and 2132017268 from the static block,
     * between account_passwordReset_title (2132017266) and account_profileCompleteBirthDate_hint
     * (2132017269).
     */
    public static final int account_passwordSame_error;

    public static final int account_privacyTerms_action;

    public static final int account_profileCompleteBirthDate_hint = 2132017269;
    public static final int account_profileCompleteBirthDate_title = 2132017270;
    public static final int account_profileCompleteEmail_hint = 2132017271;
    public static final int account_profileCompleteEmail_title = 2132017272;
    public static final int account_profileCompleteGenderFemale_text = 2132017273;
    public static final int account_profileCompleteGenderMale_text = 2132017274;
    public static final int account_profileCompleteGender_title = 2132017275;
    public static final int account_profileCompleteLogout_action = 2132017276;
    /**
     * Static-block value 2132017277, between account_profileCompleteLogout_action (2132017276) and
     * account_profileComplete_action (2132017278).
     */
    public static final int account_profileCompleteRequiredHelp_message;

    public static final int account_profileComplete_action = 2132017278;
    /**
     * Takes 2132017279 from the static block; the two account_qualificationCompleteChoice fields
     * after it take 2132017280 and 2132017281 the same way.
     */
    public static final int account_profileComplete_title;

    public static final int account_qualificationCompleteChoice_action;

    public static final int account_qualificationCompleteChoice_title;

    public static final int account_qualificationCreation_message = 2132017282;
    public static final int account_qualificationCreation_title = 2132017283;
    /**
     * Static-block value 2132017284, sitting between the literals 2132017283 and 2132017285.
     */
    public static final int account_qualificationEmptyChoice_title;

    public static final int account_qualification_message = 2132017285;
    /**
     * Gets 2132017286 in the static block, and the three account_registerExistingEmail fields
     * below get 2132017287 to 2132017289 there too.
     */
    public static final int account_qualification_title;

    public static final int account_registerExistingEmailLogin_action;

    public static final int account_registerExistingEmailReset_action;

    public static final int account_registerExistingEmail_error;

    public static final int account_registerGeneralTerms_message = 2132017290;
    public static final int account_registerPage_action = 2132017291;
    public static final int account_registerRequiredHelp_message = 2132017292;
    public static final int account_registerSkip_action = 2132017293;
    public static final int account_registerSkip_cd = 2132017294;
    public static final int account_register_action = 2132017295;
    public static final int account_register_title = 2132017296;
    public static final int account_settings_title = 2132017297;
    public static final int account_socialBind_action = 2132017298;
    /**
     * Static-block value 2132017299; the literal on the next field resumes the count at
     * 2132017300.
     */
    public static final int account_socialBind_message;

    public static final int account_socialNetworkAppleContinue_action = 2132017300;
    public static final int account_socialNetworkFacebookContinue_action = 2132017301;
    public static final int account_socialNetworkGoogleContinue_action = 2132017302;
    public static final int account_videoRegister_title = 2132017303;
    /**
     * Gets 2132017306 from the static block, while the field above ends at 2132017303, so
     * 2132017304 and 2132017305 belong to no field in this class; code that steps from one id to
     * the next by adding one would land on numbers with no name here.
     */
    public static final int all_and;
    public static final int all_appDisplayLanguage = 2132017307;
    /**
     * Takes 2132017308 from the static block, between all_appDisplayLanguage (2132017307) and
     * all_appLanguageCode (2132017309).
     */
    public static final int all_appDisplayName;

    public static final int all_appLanguageCode = 2132017309;
    public static final int all_applaunchName = 2132017310;
    /**
     * Static-block value 2132017311; all_capacityToken follows with the literal 2132017312.
     */
    public static final int all_cancel;

    public static final int all_capacityToken = 2132017312;
    public static final int all_companyLegalName = 2132017313;
    /**
     * Given 2132017314 in the static block, between all_companyLegalName (2132017313) and
     * all_companyNameWithArticle (2132017315).
     */
    public static final int all_companyName;

    public static final int all_companyNameWithArticle = 2132017315;
    /**
     * Static-block value 2132017316; the literals on either side are 2132017315 and 2132017317.
     */
    public static final int all_continue;
    public static final int all_customerName = 2132017317;
    public static final int all_customerParameter = 2132017318;
    public static final int all_detailsHighlightSeparator_text = 2132017319;
    /**
     * all_empty_message and all_empty_title take 2132017320 and 2132017321 from the static block,
     * following all_detailsHighlightSeparator_text at 2132017319.
     */
    public static final int all_empty_message;

    public static final int all_empty_title;

    public static final int all_esiPartnerName = 2132017322;
    /**
     * Opens three static-block fields, 2132017323 to 2132017325, after the literal 2132017322 on
     * all_esiPartnerName.
     */
    public static final int all_externalRedirectionGoOn;

    public static final int all_genericError_message;

    public static final int all_genericError_title;

    public static final int all_goToDownloadsError_action = 2132017326;
    public static final int all_goToDownloadsError_message = 2132017327;
    /**
     * With all_infoEditSuccess_message it takes 2132017328 and 2132017329 from the static block,
     * between the all_goToDownloadsError ids and all_logout_action at 2132017330.
     */
    public static final int all_infoEditError_message;

    public static final int all_infoEditSuccess_message;

    public static final int all_logout_action = 2132017330;
    public static final int all_navigationName = 2132017331;
    /**
     * Static-block value 2132017332, between all_navigationName (2132017331) and
     * all_noConnectionError_message (2132017333).
     */
    public static final int all_no;

    public static final int all_noConnectionError_message = 2132017333;
    public static final int all_noConnectionError_title = 2132017334;
    /**
     * Gets 2132017335 in the static block, so all_or below resumes the literals at 2132017336.
     */
    public static final int all_ok;

    public static final int all_or = 2132017336;
    /**
     * The literal jumps from 2132017336 on all_or to 2132017338 here, and 2132017337 is assigned
     * to no field in this class.
     */
    public static final int all_privacy_text = 2132017338;
    /**
     * all_retry and all_retry_cd take 2132017339 and 2132017340 from the static block, continuing
     * from all_privacy_text at 2132017338.
     */
    public static final int all_retry;

    public static final int all_retry_cd;

    public static final int all_upNavigation_cd = 2132017341;
    public static final int all_updateSkip = 2132017342;
    public static final int all_update_ok = 2132017343;
    public static final int all_yes = 2132017344;
    public static final int androidx_startup = 2132017345;
    /**
     * Starts eighteen consecutive static-block fields, from here through
     * appRating_storeRequest_title, holding 2132017346 to 2132017363; since none of them is a
     * constant expression, code that maps these ids to behaviour cannot list them as switch case
     * labels and needs plain comparisons instead.
     */
    public static final int appRating_experienceAskLater_action;

    public static final int appRating_experienceNegative_action;

    public static final int appRating_experiencePositive_action;

    public static final int appRating_experience_message_android;

    public static final int appRating_experience_title;

    public static final int appRating_feedbackInputSend_action;

    public static final int appRating_feedbackInput_message;

    public static final int appRating_feedbackInput_title;

    public static final int appRating_feedbackRequestAskLater_action;

    public static final int appRating_feedbackRequestShareOpinion_action;

    public static final int appRating_feedbackRequest_message;

    public static final int appRating_feedbackRequest_title;

    public static final int appRating_feedbackSent_action;

    public static final int appRating_feedbackSent_message;

    public static final int appRating_feedbackSent_title;

    public static final int appRating_storeRequestAskLater_action;

    public static final int appRating_storeRequestRateNow_action;

    public static final int appRating_storeRequest_title;
    /**
     * The literal 2132017364 follows appRating_storeRequest_title (2132017363), the last of the
     * static-block run above.
     */
    public static final int app_cold_start_number_key = 2132017364;
    public static final int app_name = 2132017365;
    /**
     * Static-block value 2132017366, between app_name (2132017365) and
     * appbar_scrolling_view_behavior (2132017367).
     */
    public static final int app_rating_last_request_timestamp_key;

    public static final int appbar_scrolling_view_behavior = 2132017367;
    public static final int bellavio_close_cd = 2132017368;
    public static final int bellavio_errorRetry_action = 2132017369;
    public static final int bellavio_error_message = 2132017370;
    public static final int bellavio_error_title = 2132017371;
    /**
     * Takes 2132017372 from the static block, between bellavio_error_title (2132017371) and
     * bellavio_highlightSynchronize_action (2132017373).
     */
    public static final int bellavio_highlightBox_message;

    public static final int bellavio_highlightSynchronize_action = 2132017373;
    public static final int bellavio_sloganAccount_message = 2132017374;
    public static final int bellavio_sloganAllScreens_title = 2132017375;
    public static final int bellavio_sloganChromecast_title = 2132017376;
    public static final int bellavio_sloganNew_title = 2132017377;
    public static final int bellavio_sloganOn_title = 2132017378;
    public static final int bellavio_sloganOneSecond_message = 2132017379;
    public static final int bellavio_sloganOngoingPlaybacks_title = 2132017380;
    public static final int bellavio_sloganStart_action = 2132017381;
    public static final int bellavio_sloganTvBox_message = 2132017382;
    /**
     * With bellavio_successAccountName_message it takes 2132017383 and 2132017384 from the static
     * block, between bellavio_sloganTvBox_message (2132017382) and bellavio_successConfirm_message
     * (2132017385).
     */
    public static final int bellavio_successAccountAppName_message;

    public static final int bellavio_successAccountName_message;

    public static final int bellavio_successConfirm_message = 2132017385;
    public static final int bellavio_successCongratulations_message = 2132017386;
    public static final int bellavio_successDiscoverOnTVBox_message = 2132017387;
    public static final int bellavio_successDiscover_message = 2132017388;
    public static final int bellavio_synchronizeAccountRunning_title = 2132017389;
    public static final int bellavio_synchronizeDeviceRunning_message = 2132017390;
    public static final int bellavio_tv_cd = 2132017391;
    public static final int block_expand_cd = 2132017392;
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
    public static final int cast_accessRestriction_title = 2132017404;
    public static final int cast_ad_label = 2132017405;
    /**
     * Static-block value 2132017406, between cast_ad_label (2132017405) and cast_casting_to_device
     * (2132017407).
     */
    public static final int cast_app_id;

    public static final int cast_casting_to_device = 2132017407;
    public static final int cast_closed_captions = 2132017408;
    public static final int cast_closed_captions_unavailable = 2132017409;
    public static final int cast_connecting_to_device = 2132017410;
    /**
     * cast_contentUnavailable_message and cast_deviceNameDefault_message take 2132017411 and
     * 2132017412 from the static block, between cast_connecting_to_device (2132017410) and
     * cast_device_chooser_searching_for_devices (2132017413).
     */
    public static final int cast_contentUnavailable_message;

    public static final int cast_deviceNameDefault_message;

    public static final int cast_device_chooser_searching_for_devices = 2132017413;
    public static final int cast_device_chooser_title = 2132017414;
    public static final int cast_disconnect = 2132017415;
    /**
     * Static-block value 2132017416, after cast_disconnect at 2132017415; the literal on
     * cast_dynamic_group_name_format continues at 2132017417.
     */
    public static final int cast_disconnected_message;
    public static final int cast_dynamic_group_name_format = 2132017417;
    public static final int cast_expanded_controller_ad_image_description = 2132017418;
    public static final int cast_expanded_controller_ad_in_progress = 2132017419;
    public static final int cast_expanded_controller_background_image = 2132017420;
    public static final int cast_expanded_controller_live_head_description = 2132017421;
    public static final int cast_expanded_controller_live_stream_indicator = 2132017422;
    public static final int cast_expanded_controller_loading = 2132017423;
    public static final int cast_expanded_controller_skip_ad_label = 2132017424;
    public static final int cast_expanded_controller_skip_ad_text = 2132017425;
    public static final int cast_forward = 2132017426;
    public static final int cast_forward_10 = 2132017427;
    public static final int cast_forward_30 = 2132017428;
    /**
     * Gets 2132017429 in the static block, between cast_forward_30 (2132017428) and
     * cast_intro_overlay_button_text (2132017430).
     */
    public static final int cast_ignore_action;

    public static final int cast_intro_overlay_button_text = 2132017430;
    public static final int cast_invalid_stream_duration_text = 2132017431;
    public static final int cast_invalid_stream_position_text = 2132017432;
    /**
     * Static-block value 2132017433, after which cast_live_label resumes at 2132017434.
     */
    public static final int cast_liveUnavailable_message;

    public static final int cast_live_label = 2132017434;
    public static final int cast_menuItem_action = 2132017435;
    public static final int cast_mute = 2132017436;
    /**
     * cast_notCastableGenericError_message and cast_notCastable_message take 2132017437 and
     * 2132017438 from the static block, after cast_mute at 2132017436.
     */
    public static final int cast_notCastableGenericError_message;

    public static final int cast_notCastable_message;

    public static final int cast_notification_connected_message = 2132017439;
    public static final int cast_notification_connecting_message = 2132017440;
    public static final int cast_notification_default_channel_name = 2132017441;
    public static final int cast_notification_disconnect = 2132017442;
    public static final int cast_pause = 2132017443;
    public static final int cast_play = 2132017444;
    public static final int cast_playInApp_action = 2132017445;
    /**
     * Static-block value 2132017446, between cast_playInApp_action (2132017445) and
     * cast_reconnect_action (2132017447).
     */
    public static final int cast_playOnCast_message;

    public static final int cast_reconnect_action = 2132017447;
    public static final int cast_restartFromBeginning_action = 2132017448;
    public static final int cast_rewind = 2132017449;
    public static final int cast_rewind_10 = 2132017450;
    public static final int cast_rewind_30 = 2132017451;
    public static final int cast_seek_bar = 2132017452;
    public static final int cast_skip_next = 2132017453;
    public static final int cast_skip_prev = 2132017454;
    public static final int cast_stop = 2132017455;
    public static final int cast_stop_live_stream = 2132017456;
    public static final int cast_tracks_chooser_dialog_audio = 2132017457;
    public static final int cast_tracks_chooser_dialog_cancel = 2132017458;
    public static final int cast_tracks_chooser_dialog_closed_captions = 2132017459;
    public static final int cast_tracks_chooser_dialog_default_track_name = 2132017460;
    public static final int cast_tracks_chooser_dialog_none = 2132017461;
    public static final int cast_tracks_chooser_dialog_ok = 2132017462;
    public static final int cast_tracks_chooser_dialog_subtitles = 2132017463;
    public static final int cast_unmute = 2132017464;
    public static final int cast_zero_devices_found = 2132017465;
    public static final int cast_zero_devices_learn_more_description = 2132017466;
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
    /**
     * Takes 2132017477 from the static block, between character_counter_pattern (2132017476) and
     * clear_text_end_icon_content_description (2132017478).
     */
    public static final int chooser_email_title;

    public static final int clear_text_end_icon_content_description = 2132017478;
    public static final int close_drawer = 2132017479;
    public static final int close_sheet = 2132017480;
    /**
     * close_sheet above holds 2132017480 and this literal is 2132017482, so 2132017481 belongs to
     * no field in this class.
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
    public static final int communications_description_action = 2132017523;
    public static final int communications_description_text = 2132017524;
    public static final int communications_infoEditError_message = 2132017525;
    public static final int communications_infoNotAuthenticatedError_message = 2132017526;
    /**
     * Static-block value 2132017527, after communications_infoNotAuthenticatedError_message at
     * 2132017526.
     */
    public static final int communications_title;

    /**
     * Jumps from 2132017527 above to 2132017529, leaving 2132017528 without a field here.
     */
    public static final int consent_communication_push_subtitle = 2132017529;
    public static final int consent_communication_push_title = 2132017530;
    /**
     * Jumps again, from 2132017530 on the field above to 2132017533, so 2132017531 and 2132017532
     * have no field in this class.
     */
    public static final int consent_newsletterCommercial_subtitle = 2132017533;
    public static final int consent_newsletterMain_subtitle = 2132017534;
    public static final int consent_newsletterPartners_subtitle = 2132017535;
    /**
     * The largest jump up to this point: from 2132017535 on consent_newsletterPartners_subtitle to
     * 2132017592 here, so the 56 numbers 2132017536 to 2132017591 belong to no field. This field
     * and the next four take 2132017592 to 2132017596 from the static block.
     */
    public static final int contentRatingAdvisoryLock_cancel_action;

    public static final int contentRatingAdvisoryLock_continue_action;

    public static final int contentRatingAdvisoryLock_continue_message;

    public static final int contentRatingAdvisoryLock_continue_title;

    public static final int contentRating_error_message;

    /**
     * The literal 2132017597 continues from contentRating_error_message, which the static block
     * sets to 2132017596.
     */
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
    public static final int default_error_message = 2132017662;
    public static final int default_popup_window_title = 2132017663;
    public static final int default_service_code = 2132017664;
    public static final int default_service_code_url = 2132017665;
    public static final int default_service_title = 2132017666;
    /**
     * default_service_title above is 2132017666 and this literal is 2132017668, so 2132017667 has
     * no field here.
     */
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
    /**
     * Jumps from deviceConsent_privacyTerms_action at 2132017678 to 2132017680, leaving 2132017679
     * without a field in this class.
     */
    public static final int deviceConsent_title = 2132017680;
    public static final int deviceSettings_deviceModel_title = 2132017681;
    public static final int deviceSettings_deviceWidevine_title = 2132017682;
    public static final int deviceSettings_downloadNetwork_description = 2132017683;
    public static final int deviceSettings_downloadNetwork_title = 2132017684;
    public static final int deviceSettings_limitWidevineL3_description = 2132017685;
    public static final int deviceSettings_limitWidevineL3_title = 2132017686;
    /**
     * Static-block value 2132017687, directly after the literal 2132017686 on the field above.
     */
    public static final int deviceSettings_title;

    public static final int device_settings_allow_download_on_all_networks_key = 2132017688;
    public static final int device_settings_file_key = 2132017689;
    public static final int device_settings_limit_widevine_l3_key = 2132017690;
    /**
     * zalteBex_limitExceeded_message and zalteBex_limitExceeded_title take 2132017691 and
     * 2132017692 from the static block, so the numbers keep rising from the literal 2132017690
     * above to 2132017693 below even though these names do not follow on from their neighbours.
     */
    public static final int zalteBex_limitExceeded_message;

    public static final int zalteBex_limitExceeded_title;

    public static final int devicesManagementCenterDeadEnd_logoutButton_action = 2132017693;
    public static final int devicesManagementCenterDeadEnd_message_text = 2132017694;
    public static final int devicesManagementCenterDeadEnd_retryButton_action = 2132017695;
    public static final int devicesManagementCenter_revokeDeviceConfirmationButton_action = 2132017696;
    public static final int devicesManagementCenter_revokeDeviceConfirmation_description = 2132017697;
    public static final int devicesManagementCenter_revokeDeviceConfirmation_subtitle = 2132017698;
    public static final int devicesManagementCenter_revokeDeviceConfirmation_title = 2132017699;
    public static final int devicesManagementCenter_revokeDeviceError_message = 2132017700;
    public static final int devicesManagementCenter_revokeDeviceSuccess_message = 2132017701;
    /**
     * download_expirationDays_message and download_expirationExpired_message take 2132017702 and
     * 2132017703 from the static block, between 2132017701 above and dropdown_menu at 2132017704.
     */
    public static final int download_expirationDays_message;

    public static final int download_expirationExpired_message;

    public static final int dropdown_menu = 2132017704;
    public static final int dummyConsent_acceptAll_action = 2132017705;
    public static final int dummyConsent_rejectAll_action = 2132017706;
    public static final int editProfile_birthdate_hint = 2132017707;
    public static final int editProfile_delete_action = 2132017708;
    public static final int editProfile_dialogDeleteCancel_action = 2132017709;
    public static final int editProfile_dialogDeleteConfirm_action = 2132017710;
    public static final int editProfile_dialogDeleteConfirm_message = 2132017711;
    public static final int editProfile_dialogDeleteConfirm_title = 2132017712;
    /**
     * Static-block value 2132017713, between editProfile_dialogDeleteConfirm_title (2132017712)
     * and editProfile_dialogDelete_title (2132017714).
     */
    public static final int editProfile_dialogDeleteGeneric_error;

    public static final int editProfile_dialogDelete_title = 2132017714;
    /**
     * Opens three static-block fields, 2132017715 to 2132017717, ending with
     * editProfile_firstNameEmpty_error; editProfile_firstName_hint then resumes the literals at
     * 2132017718.
     */
    public static final int editProfile_discardChanges_action;

    public static final int editProfile_discardChanges_message;

    public static final int editProfile_firstNameEmpty_error;

    public static final int editProfile_firstName_hint = 2132017718;
    /**
     * editProfile_generic_error and editProfile_genre_hint take 2132017719 and 2132017720 from the
     * static block.
     */
    public static final int editProfile_generic_error;

    public static final int editProfile_genre_hint;

    public static final int editProfile_kid_text = 2132017721;
    /**
     * With editProfile_maxProfiles_error it takes 2132017722 and 2132017723 from the static block,
     * after editProfile_kid_text at 2132017721.
     */
    public static final int editProfile_lastProfile_error;

    public static final int editProfile_maxProfiles_error;

    public static final int editProfile_modify_action = 2132017724;
    /**
     * Static-block value 2132017725, between editProfile_modify_action (2132017724) and
     * editProfile_updateAvatar_action (2132017726).
     */
    public static final int editProfile_profileType_hint;

    public static final int editProfile_updateAvatar_action = 2132017726;
    public static final int error_a11y_label = 2132017727;
    public static final int error_icon_content_description = 2132017728;
    public static final int exo_controls_cc_disabled_description = 2132017729;
    public static final int exo_controls_cc_enabled_description = 2132017730;
    public static final int exo_controls_custom_playback_speed = 2132017731;
    public static final int exo_controls_fastforward_description = 2132017732;
    public static final int exo_controls_fullscreen_enter_description = 2132017733;
    public static final int exo_controls_fullscreen_exit_description = 2132017734;
    public static final int exo_controls_hide = 2132017735;
    public static final int exo_controls_next_description = 2132017736;
    public static final int exo_controls_overflow_hide_description = 2132017737;
    public static final int exo_controls_overflow_show_description = 2132017738;
    public static final int exo_controls_pause_description = 2132017739;
    public static final int exo_controls_play_description = 2132017740;
    public static final int exo_controls_playback_speed = 2132017741;
    public static final int exo_controls_previous_description = 2132017742;
    public static final int exo_controls_repeat_all_description = 2132017743;
    public static final int exo_controls_repeat_off_description = 2132017744;
    public static final int exo_controls_repeat_one_description = 2132017745;
    public static final int exo_controls_rewind_description = 2132017746;
    public static final int exo_controls_seek_bar_description = 2132017747;
    public static final int exo_controls_settings_description = 2132017748;
    public static final int exo_controls_show = 2132017749;
    public static final int exo_controls_shuffle_off_description = 2132017750;
    public static final int exo_controls_shuffle_on_description = 2132017751;
    public static final int exo_controls_stop_description = 2132017752;
    public static final int exo_controls_time_placeholder = 2132017753;
    public static final int exo_controls_vr_description = 2132017754;
    public static final int exo_download_completed = 2132017755;
    public static final int exo_download_description = 2132017756;
    public static final int exo_download_downloading = 2132017757;
    public static final int exo_download_failed = 2132017758;
    public static final int exo_download_notification_channel_name = 2132017759;
    public static final int exo_download_paused = 2132017760;
    public static final int exo_download_paused_for_network = 2132017761;
    public static final int exo_download_paused_for_wifi = 2132017762;
    public static final int exo_download_removing = 2132017763;
    public static final int exo_item_list = 2132017764;
    public static final int exo_track_bitrate = 2132017765;
    public static final int exo_track_mono = 2132017766;
    public static final int exo_track_resolution = 2132017767;
    public static final int exo_track_role_alternate = 2132017768;
    public static final int exo_track_role_closed_captions = 2132017769;
    public static final int exo_track_role_commentary = 2132017770;
    public static final int exo_track_role_supplementary = 2132017771;
    public static final int exo_track_selection_auto = 2132017772;
    public static final int exo_track_selection_none = 2132017773;
    public static final int exo_track_selection_title_audio = 2132017774;
    public static final int exo_track_selection_title_text = 2132017775;
    public static final int exo_track_selection_title_video = 2132017776;
    public static final int exo_track_stereo = 2132017777;
    public static final int exo_track_surround = 2132017778;
    public static final int exo_track_surround_5_point_1 = 2132017779;
    public static final int exo_track_surround_7_point_1 = 2132017780;
    public static final int exo_track_unknown = 2132017781;
    public static final int expand_button_title = 2132017782;
    public static final int exposed_dropdown_menu_content_description = 2132017783;
    public static final int fab_transformation_scrim_behavior = 2132017784;
    public static final int fab_transformation_sheet_behavior = 2132017785;
    /**
     * fab_transformation_sheet_behavior above holds 2132017785 and this literal is 2132017787, so
     * 2132017786 has no field here.
     */
    public static final int fallback_menu_item_copy_link = 2132017787;
    public static final int fallback_menu_item_open_in_browser = 2132017788;
    public static final int fallback_menu_item_share_link = 2132017789;
    public static final int fcm_fallback_notification_channel_label = 2132017790;
    /**
     * Jumps from 2132017790 on the field above to 2132017792, skipping 2132017791.
     */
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
     * form_birthdate_hint above is 2132017800 and this is 2132017802, so 2132017801 has no field
     * in this class.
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
    /**
     * The three gender fields take 2132017814 to 2132017816 from the static block, between
     * form_firstName_title (2132017813) and form_gender_title (2132017817).
     */
    public static final int form_genderDefault_hint;

    public static final int form_genderFemale_text;

    public static final int form_genderMale_text;

    public static final int form_gender_title = 2132017817;
    public static final int form_generic_error = 2132017818;
    public static final int form_generic_success = 2132017819;
    public static final int form_lastName_title = 2132017820;
    public static final int form_newsletterEditError_message = 2132017821;
    /**
     * form_newsletterEditError_message above is 2132017821 and this literal is 2132017823,
     * skipping 2132017822.
     */
    public static final int form_nextButton_title = 2132017823;
    /**
     * Static-block value 2132017824, one past form_nextButton_title and one before
     * form_password_defaultError at 2132017825.
     */
    public static final int form_optional_hint;

    public static final int form_password_defaultError = 2132017825;
    public static final int form_password_title = 2132017826;
    /**
     * Here the form button ids step by two: 2132017826 on form_password_title, 2132017828 here,
     * 2132017830 on form_quitButton_title and 2132017832 on form_submitButton_title, so
     * 2132017827, 2132017829 and 2132017831 have no field in this class.
     */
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
     * The number 2132017839 continues from form_zip_code_reg at 2132017838, so the numeric order
     * carries on across the change of name prefix.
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
    /**
     * Static-block value 2132017856, the highest of the freemium_coupon ids here.
     */
    public static final int freemium_coupon_title;

    /**
     * Jumps from freemium_coupon_title at 2132017856 to 2132017869, so the twelve numbers
     * 2132017857 to 2132017868 belong to no field in this class.
     */
    public static final int geoloc_error_title = 2132017869;
    public static final int gigya_200003_error = 2132017870;
    public static final int gigya_206001_error = 2132017871;
    public static final int gigya_206002_error = 2132017872;
    public static final int gigya_206003_error = 2132017873;
    public static final int gigya_301001_error = 2132017874;
    public static final int gigya_400002_error = 2132017875;
    public static final int gigya_400003_error = 2132017876;
    public static final int gigya_400004_error = 2132017877;
    public static final int gigya_400006_email_error = 2132017878;
    /**
     * Two static-block fields, 2132017879 and 2132017880, sit between the literals 2132017878 and
     * 2132017881 in this run of ids whose names carry six-digit codes; the digits in a name are
     * not the id.
     */
    public static final int gigya_400006_error;

    public static final int gigya_400006_password_error;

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
    /**
     * Static-block value 2132017892, between the literal 2132017891 above and 2132017893 below;
     * its name shares the digits of the field above, but its id differs.
     */
    public static final int gigya_403042_password_error;

    public static final int gigya_403043_error = 2132017893;
    public static final int gigya_403047_error = 2132017894;
    public static final int gigya_403120_error = 2132017895;
    public static final int gigya_500002_error = 2132017896;
    public static final int gigya_500024_error = 2132017897;
    public static final int gigya_500026_error = 2132017898;
    public static final int gigya_504001_error = 2132017899;
    public static final int gigya_504002_error = 2132017900;
    /**
     * Takes 2132017901 from the static block; the literal on the next field is 2132017902.
     */
    public static final int gigya_default_error;

    public static final int gigya_template_key = 2132017902;
    /**
     * Jumps from 2132017902 above to 2132017908, leaving the five numbers 2132017903 to 2132017907
     * without a field here.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2132017908;
    public static final int history_clipsEmpty_message = 2132017909;
    public static final int history_clipsLast_title = 2132017910;
    public static final int history_clipsShowAll_action = 2132017911;
    /**
     * Static-block value 2132017912, after history_clipsShowAll_action at 2132017911.
     */
    public static final int history_clipsToolbar_title;

    public static final int home_avatar_cd = 2132017913;
    /**
     * Takes 2132017914 from the static block, between home_avatar_cd (2132017913) and
     * home_floatingButtonTutorial_title (2132017915).
     */
    public static final int home_floatingButtonTutorial_message;

    public static final int home_floatingButtonTutorial_title = 2132017915;
    public static final int home_folderHighlights_title = 2132017916;
    public static final int home_folderLive_title = 2132017917;
    public static final int home_folderSelectionInterestLastSeparator_text = 2132017918;
    public static final int home_folderSelectionInterestSeparator_text = 2132017919;
    public static final int home_folderSelectionInterest_message = 2132017920;
    public static final int home_folderSelectionNoInterest_message = 2132017921;
    public static final int home_folderSelection_title = 2132017922;
    /**
     * Static-block value 2132017923, between home_folderSelection_title (2132017922) and
     * home_programImage_cd (2132017924).
     */
    public static final int home_logo_cd;

    public static final int home_programImage_cd = 2132017924;
    public static final int home_programModeGrid_cd = 2132017925;
    public static final int home_programModeTotem_cd = 2132017926;
    public static final int home_search_cd = 2132017927;
    /**
     * Opens five static-block fields, 2132017928 to 2132017932, ending with
     * home_selectionRegisterTips_subtitle; home_serviceLogo_cd resumes the literals at 2132017933.
     */
    public static final int home_selectionConnectRequired_title;

    public static final int home_selectionConnect_action;

    public static final int home_selectionLogin_action;

    public static final int home_selectionLogin_subtitle;

    public static final int home_selectionRegisterTips_subtitle;

    public static final int home_serviceLogo_cd = 2132017933;
    public static final int icon_content_description = 2132017934;
    public static final int image_salt = 2132017935;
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
    public static final int ixvirix_discover_action = 2132017946;
    public static final int ixvirix_ignore_action = 2132017947;
    public static final int indeterminate = 2132017948;
    /**
     * Static-block value 2132017949; interests_loading_cd and interests_remove_cd below are set
     * there too, at 2132017952 and 2132017954, with literal fields between them.
     */
    public static final int interests_add_cd;
    public static final int interests_ixvirix_message = 2132017950;
    public static final int interests_ixvirix_title = 2132017951;
    public static final int interests_loading_cd;
    public static final int interests_loading_error = 2132017953;
    public static final int interests_remove_cd;
    /**
     * interests_skip_action and interests_validate_action take 2132017955 and 2132017956 from the
     * static block, continuing from interests_remove_cd at 2132017954.
     */
    public static final int interests_skip_action;

    public static final int interests_validate_action;
    public static final int item_view_role_description = 2132017957;
    public static final int jumbotronOverlay_socialNetworks_title = 2132017958;
    public static final int jumbotron_cross_cd = 2132017959;
    public static final int jumbotron_viewMore_action = 2132017960;
    public static final int live_error_message = 2132017961;
    /**
     * live_error_nextProgramAirDate_message and live_error_unavailableNotAiring_message take
     * 2132017962 and 2132017963 from the static block, after live_error_message at 2132017961.
     */
    public static final int live_error_nextProgramAirDate_message;

    public static final int live_error_unavailableNotAiring_message;

    public static final int live_startError_action = 2132017964;
    /**
     * Together with live_unknownStartTimeError_message it takes 2132017965 and 2132017966 from the
     * static block, after live_startError_action at 2132017964.
     */
    public static final int live_startTimeError_message;

    public static final int live_unknownStartTimeError_message;

    /**
     * Starts five static-block localMedia fields, 2132017967 to 2132017971; login_discover_action
     * resumes the literals at 2132017972.
     */
    public static final int localMedia_emptyProgramList_message;

    public static final int localMedia_emptyProgramList_title;

    public static final int localMedia_programList_title;

    public static final int localMedia_videoListError_message;

    public static final int localMedia_videoListRemoveAll_action;

    public static final int login_discover_action = 2132017972;
    public static final int login_email_hint = 2132017973;
    public static final int login_ixvirix_title = 2132017974;
    public static final int login_passwordForgotten_action = 2132017975;
    public static final int login_password_hint = 2132017976;
    public static final int login_register_action = 2132017977;
    public static final int login_register_message = 2132017978;
    public static final int login_signIn_action = 2132017979;
    /**
     * Starts five static-block logout fields, 2132017980 to 2132017984, after login_signIn_action
     * at 2132017979; the literals resume at 2132017985 on the field after logout_error_message.
     */
    public static final int logout_dialogConfirmationWithDownloads_message;

    public static final int logout_dialogConfirmation_message;

    public static final int logout_dialogNegative_action;

    public static final int logout_dialogPositive_action;

    public static final int logout_error_message;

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
    public static final int media_notification_channel_name = 2132018021;
    /**
     * media_playbackCompleted_text, media_playbackRemaining_text, media_playbackResume_text and
     * menu_faq_text take 2132018022 to 2132018025 from the static block, after
     * media_notification_channel_name at 2132018021.
     */
    public static final int media_playbackCompleted_text;

    public static final int media_playbackRemaining_text;

    public static final int media_playbackResume_text;
    public static final int menu_faq_text;

    public static final int menu_profile_text = 2132018026;
    public static final int menu_subscriptions_text = 2132018027;
    public static final int mr_button_content_description = 2132018028;
    public static final int mr_cast_button_connected = 2132018029;
    public static final int mr_cast_button_connecting = 2132018030;
    public static final int mr_cast_button_disconnected = 2132018031;
    public static final int mr_cast_dialog_title_view_placeholder = 2132018032;
    public static final int mr_chooser_searching = 2132018033;
    public static final int mr_chooser_title = 2132018034;
    public static final int mr_controller_album_art = 2132018035;
    public static final int mr_controller_casting_screen = 2132018036;
    public static final int mr_controller_close_description = 2132018037;
    public static final int mr_controller_collapse_group = 2132018038;
    public static final int mr_controller_disconnect = 2132018039;
    public static final int mr_controller_expand_group = 2132018040;
    public static final int mr_controller_no_info_available = 2132018041;
    public static final int mr_controller_no_media_selected = 2132018042;
    public static final int mr_controller_pause = 2132018043;
    public static final int mr_controller_play = 2132018044;
    public static final int mr_controller_stop = 2132018045;
    public static final int mr_controller_stop_casting = 2132018046;
    public static final int mr_controller_volume_slider = 2132018047;
    public static final int mr_dialog_default_group_name = 2132018048;
    public static final int mr_dialog_groupable_header = 2132018049;
    public static final int mr_dialog_transferable_header = 2132018050;
    public static final int mr_system_route_name = 2132018051;
    public static final int mr_user_route_category_name = 2132018052;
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
    public static final int newrelic_app_token = 2132018112;
    public static final int newrelic_attr_customer = 2132018113;
    public static final int newrelic_attr_environment = 2132018114;
    public static final int newrelic_attr_tenant = 2132018115;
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
     * Starts 49 consecutive static-block fields, from here through
     * offline_downloadStatusUnmetUnmeteredNetworkRequirement_message, holding 2132018129 to
     * 2132018177 in declaration order. None of them is a constant expression, so code that picks
     * among download actions or statuses by id cannot list them as switch case labels.
     */
    public static final int offline_downloadActionAllowMeteredNetworkAndDownloadAsset_action;

    public static final int offline_downloadActionAllowMeteredNetworkAndDownload_action;

    public static final int offline_downloadActionAllowMeteredNetwork_action;

    public static final int offline_downloadActionCancelDownload_action;

    public static final int offline_downloadActionCancel_action;

    public static final int offline_downloadActionDelete_action;

    public static final int offline_downloadActionDownloadAsset_action;

    public static final int offline_downloadActionDownloadMetaData_action;

    public static final int offline_downloadActionDownload_action;

    public static final int offline_downloadActionManageDownloads_action;

    public static final int offline_downloadActionManageNetworkSettings_action;

    public static final int offline_downloadActionManageStorage_action;

    public static final int offline_downloadActionPause_action;

    public static final int offline_downloadActionPlay_action;

    public static final int offline_downloadActionPutOnHold_action;

    public static final int offline_downloadActionRenew_action;

    public static final int offline_downloadActionResume_action;

    public static final int offline_downloadActionRetry_action;

    public static final int offline_downloadActionSubscribe_action;

    /**
     * First of the offline download status fields, at 2132018148, directly after
     * offline_downloadActionSubscribe_action at 2132018147, so actions and statuses share one
     * unbroken range.
     */
    public static final int offline_downloadStatusDisabled_message;

    public static final int offline_downloadStatusDownloading_cd;

    public static final int offline_downloadStatusDownloading_message;

    public static final int offline_downloadStatusError_cd;

    public static final int offline_downloadStatusExpired_cd;

    public static final int offline_downloadStatusExpired_message;

    public static final int offline_downloadStatusGeoBlocked_message;

    public static final int offline_downloadStatusInsufficientStorage_message;

    public static final int offline_downloadStatusLimitContentReached_message;

    public static final int offline_downloadStatusLimitOwnerReached_message;

    public static final int offline_downloadStatusMissingAsset_message;

    public static final int offline_downloadStatusMissingMetadata_message;

    public static final int offline_downloadStatusNoConnectivity_message;

    public static final int offline_downloadStatusNotFound_cd;

    public static final int offline_downloadStatusPaused_cd;

    public static final int offline_downloadStatusPaused_message;

    public static final int offline_downloadStatusPlayerUnknown_message;

    public static final int offline_downloadStatusPreparing_cd;

    public static final int offline_downloadStatusPreparing_message;

    public static final int offline_downloadStatusQueuedReasonNetworkRequired_message;

    public static final int offline_downloadStatusQueuedReasonTooManyConcurrentDownloads_message;

    public static final int offline_downloadStatusQueuedReasonUnknown_message;

    public static final int offline_downloadStatusQueuedReasonUnmeteredNetworkRequired_message;

    public static final int offline_downloadStatusQueued_cd;

    public static final int offline_downloadStatusReady_cd;

    public static final int offline_downloadStatusRemoving_cd;

    public static final int offline_downloadStatusRemoving_message;

    public static final int offline_downloadStatusSubscriptionRequired_message;

    public static final int offline_downloadStatusUnknown_message;

    /**
     * Last of the 49-field offline run, at 2132018177; its assignment must stay in the static
     * block, because a blank final left unassigned at the end of the static initializer is a
     * compile error.
     */
    public static final int offline_downloadStatusUnmetUnmeteredNetworkRequirement_message;

    /**
     * Jumps from 2132018177 above to 2132018185, so the seven numbers 2132018178 to 2132018184
     * belong to no field in this class.
     */
    public static final int on = 2132018185;
    public static final int operatorResolution_boxCheck_message = 2132018186;
    public static final int operatorResolution_error_cd = 2132018187;
    public static final int operatorResolution_failed_title = 2132018188;
    public static final int operatorResolution_introductionContinue_action = 2132018189;
    public static final int operatorResolution_introductionTitle_message = 2132018190;
    public static final int operatorResolution_loadingLogo_cd = 2132018191;
    public static final int operatorResolution_loadingSlogan_message = 2132018192;
    public static final int operatorResolution_manualPairing_action = 2132018193;
    public static final int operatorResolution_retry_action = 2132018194;
    /**
     * operatorResolution_subscriptionOffer_message and
     * operatorResolution_subscriptionUnverifiable_message take 2132018195 and 2132018196 from the
     * static block, after operatorResolution_retry_action at 2132018194.
     */
    public static final int operatorResolution_subscriptionOffer_message;

    public static final int operatorResolution_subscriptionUnverifiable_message;

    /**
     * paging_loading_text and paging_retry_action take 2132018197 and 2132018198 from the static
     * block, continuing straight on from the pair above.
     */
    public static final int paging_loading_text;

    public static final int paging_retry_action;

    public static final int parentalControlInfo_active_title = 2132018199;
    public static final int parentalControlInfo_configurationInfo_message = 2132018200;
    public static final int parentalControlInfo_inactive_title = 2132018201;
    public static final int parentalControlInfo_protectedContentAuthorized_message = 2132018202;
    public static final int parentalControlInfo_protectedContent_message = 2132018203;
    public static final int parentalControlInfo_restrictionLoading_error = 2132018204;
    /**
     * Starts six static-block parentalControl fields, 2132018205 to 2132018210, after
     * parentalControlInfo_restrictionLoading_error at 2132018204.
     */
    public static final int parentalControl_codePrompt_subtitle;

    public static final int parentalControl_codePrompt_title;

    public static final int parentalControl_generic_error;

    public static final int parentalControl_invalidCode_error;

    public static final int parentalControl_recover_message;

    public static final int parentalControl_retryLimit_error;

    /**
     * The literal 2132018211 sits between the static-block values 2132018210 above and 2132018212
     * on norreMex_error_message below.
     */
    public static final int norreMex_authenticationError_message = 2132018211;
    public static final int norreMex_error_message;

    public static final int norreMex_fetchError_message = 2132018213;
    public static final int norreMex_restriction_message = 2132018214;
    public static final int norreMex_restriction_title = 2132018215;
    public static final int norreMex_updateError_message = 2132018216;
    public static final int password_toggle_content_description = 2132018217;
    /**
     * Jumps from 2132018217 on password_toggle_content_description to 2132018220, leaving
     * 2132018218 and 2132018219 without a field here.
     */
    public static final int path_password_eye = 2132018220;
    public static final int path_password_eye_mask_strike_through = 2132018221;
    public static final int path_password_eye_mask_visible = 2132018222;
    public static final int path_password_strike_through = 2132018223;
    /**
     * Jumps from 2132018223 above to 2132018226, so 2132018224 and 2132018225 have no field in
     * this class.
     */
    public static final int paywall_bundlePackList_error = 2132018226;
    /**
     * Static-block value 2132018227; paywall_help_action resumes the literals at 2132018228.
     */
    public static final int paywall_generic_error;

    public static final int paywall_help_action = 2132018228;
    public static final int paywall_ixvirix_text = 2132018229;
    public static final int paywall_login_action = 2132018230;
    public static final int paywall_pair_action = 2132018231;
    /**
     * Takes 2132018232 from the static block, between paywall_pair_action (2132018231) and
     * paywall_storePackList_error_android (2132018233).
     */
    public static final int paywall_retrievePurchase_action_android;

    public static final int paywall_storePackList_error_android = 2132018233;
    public static final int paywall_subscribe_action = 2132018234;
    public static final int paywall_subscriptionInfo_message = 2132018235;
    public static final int paywall_subscriptionInfo_subtitle = 2132018236;
    public static final int paywall_subscriptionInfo_title = 2132018237;
    public static final int paywall_switchAccount_action = 2132018238;
    public static final int platform_code = 2132018239;
    public static final int platform_prefix = 2132018240;
    public static final int platform_registration_source = 2132018241;
    public static final int platform_secret_key = 2132018242;
    /**
     * The three playerCast fields take 2132018243 to 2132018245 from the static block, after the
     * literal 2132018242 on the field above.
     */
    public static final int playerCast_castingToDevice_message;

    public static final int playerCast_connectingToDevice_message;

    public static final int playerCast_defaultDeviceName_text;

    public static final int player_adBreak_message = 2132018246;
    /**
     * Static-block value 2132018247, between player_adBreak_message (2132018246) and
     * player_adDuration_title (2132018248).
     */
    public static final int player_adDurationUnknown_title;

    public static final int player_adDuration_title = 2132018248;
    public static final int player_adInfo_cd = 2132018249;
    /**
     * Opens six static-block fields, 2132018250 to 2132018255, from here through
     * player_adTouch_message, after player_adInfo_cd at 2132018249.
     */
    public static final int player_adSubtitleResumeUnknown_text;

    public static final int player_adSubtitleResume_text;
    public static final int player_adSubtitleStartUnknown_text;

    public static final int player_adSubtitleStart_text;

    public static final int player_adTitle_text;
    public static final int player_adTouch_message;

    public static final int player_audioTracksChange_title = 2132018256;
    /**
     * Static-block value 2132018257, between the literal 2132018256 above and 2132018258 below.
     */
    public static final int player_backToLive_cd;

    public static final int player_chromecastSend_cd = 2132018258;
    /**
     * Takes 2132018259 from the static block; player_clipNext_title follows at 2132018260.
     */
    public static final int player_clipCountdown_title;

    public static final int player_clipNext_title = 2132018260;
    public static final int player_concurrentStreamsLimitReachedError_message = 2132018261;
    public static final int player_concurrentStreamsLimitReachedError_title = 2132018262;
    /**
     * Static-block value 2132018263, after player_concurrentStreamsLimitReachedError_title at
     * 2132018262.
     */
    public static final int player_contactUs_action;

    public static final int player_contentTemporaryUnavailable_error = 2132018264;
    public static final int player_contentUnauthorized_error = 2132018265;
    public static final int player_contentUnavailable_error = 2132018266;
    public static final int player_countdownPause_cd = 2132018267;
    public static final int player_defaultError_title = 2132018268;
    /**
     * Starts eleven static-block fields, from here through player_endViewRecommended_title,
     * holding 2132018269 to 2132018279; player_defaultError_title above is 2132018268.
     */
    public static final int player_dialogErrorRatingCancel_action;

    public static final int player_dialogErrorRatingEmail_action;

    public static final int player_dialogError_message;

    public static final int player_dialogError_title;

    public static final int player_dialogPrefillEmailSend_action;

    public static final int player_dialogPrefillEmailThankYou_message;

    public static final int player_dialogPrefillEmail_message;

    public static final int player_dialogPrefillEmail_title;

    public static final int player_emailSubject_text;

    public static final int player_endViewAutoplay_title;

    public static final int player_endViewRecommended_title;

    /**
     * The literal 2132018280 resumes directly after player_endViewRecommended_title at 2132018279.
     */
    public static final int player_europeanPortabilityGeoloc_error = 2132018280;
    public static final int player_fullscreenChange_cd = 2132018281;
    public static final int player_generic_error = 2132018282;
    /**
     * Static-block value 2132018283, between player_generic_error (2132018282) and
     * player_infoClose_cd (2132018284).
     */
    public static final int player_geoloc_error;

    public static final int player_infoClose_cd = 2132018284;
    public static final int player_infoShow_cd = 2132018285;
    public static final int player_info_title = 2132018286;
    /**
     * Takes 2132018287 from the static block, after player_info_title at 2132018286.
     */
    public static final int player_liveEmailSubject_text;

    public static final int player_liveNotAvailable_error = 2132018288;
    public static final int player_liveOngoing_text = 2132018289;
    /**
     * Static-block value 2132018290, between player_liveOngoing_text (2132018289) and
     * player_live_title (2132018291).
     */
    public static final int player_live_text;

    public static final int player_live_title = 2132018291;
    public static final int player_loadLive_error = 2132018292;
    public static final int player_load_error = 2132018293;
    public static final int player_loading_message = 2132018294;
    /**
     * Takes 2132018295 from the static block, after player_loading_message at 2132018294.
     */
    public static final int player_pauseShare_text;

    public static final int player_playPause_cd = 2132018296;
    public static final int player_playbackResume_message = 2132018297;
    public static final int player_playlist_title = 2132018298;
    public static final int player_portabilityGeographicalLocation = 2132018299;
    public static final int player_restart_cd = 2132018300;
    public static final int player_resume_cd = 2132018301;
    /**
     * player_seekBackward_cd and player_seekForward_cd take 2132018302 and 2132018303 from the
     * static block, after player_resume_cd at 2132018301.
     */
    public static final int player_seekBackward_cd;

    public static final int player_seekForward_cd;

    public static final int player_serviceLogo_cd = 2132018304;
    public static final int player_share_cd = 2132018305;
    /**
     * Static-block value 2132018306, after player_share_cd at 2132018305.
     */
    public static final int player_share_title;

    public static final int player_sideViewClose_cd = 2132018307;
    public static final int player_sideViewLive_action = 2132018308;
    /**
     * With player_sideViewVod_cd it takes 2132018309 and 2132018310 from the static block, after
     * player_sideViewLive_action at 2132018308.
     */
    public static final int player_sideViewLive_cd;

    public static final int player_sideViewVod_cd;

    public static final int player_skipIntro_action = 2132018311;
    public static final int player_skipRecap_action = 2132018312;
    /**
     * Static-block value 2132018313, between player_skipRecap_action (2132018312) and
     * player_startover_cd (2132018314).
     */
    public static final int player_startoverLive_cd;

    public static final int player_startover_cd = 2132018314;
    public static final int player_subtitlesShow_cd = 2132018315;
    public static final int player_subtitlesTracksChange_title = 2132018316;
    public static final int player_trackAudioDescription_text = 2132018317;
    public static final int player_trackClosedCaptions_text = 2132018318;
    public static final int player_trackOpenCaptions_text = 2132018319;
    public static final int player_tracksOff_text = 2132018320;
    public static final int player_tracksOriginalVersion_text = 2132018321;
    public static final int player_upNavigation_cd = 2132018322;
    public static final int player_vpnActivated_error = 2132018323;
    public static final int preference_copied = 2132018324;
    public static final int preferred_audio_language_key = 2132018325;
    public static final int preferred_audio_role_key = 2132018326;
    public static final int preferred_language_file_key = 2132018327;
    public static final int preferred_subtitles_language_key = 2132018328;
    public static final int preferred_subtitles_role_key = 2132018329;
    public static final int premium_checkReceiptInactiveError_message = 2132018330;
    public static final int premium_confirmationAlreadyHaveAccount_message = 2132018331;
    public static final int premium_confirmationConflict_action = 2132018332;
    public static final int premium_confirmationDescriptionAllContent_text = 2132018333;
    public static final int premium_confirmationDescriptionConflict_text = 2132018334;
    public static final int premium_confirmationDescriptionPackContent_text = 2132018335;
    public static final int premium_confirmationFavouritePrograms_message = 2132018336;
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
    /**
     * premium_ixvirix_shown_cold_start_number and premium_loadingSubscriptionError_message take
     * 2132018350 and 2132018351 from the static block, after premium_geolocPack_error at
     * 2132018349.
     */
    public static final int premium_ixvirix_shown_cold_start_number;

    public static final int premium_loadingSubscriptionError_message;

    public static final int premium_month_text = 2132018352;
    public static final int premium_noSubscribableOffer_action = 2132018353;
    public static final int premium_noSubscribableOffer_message = 2132018354;
    public static final int premium_offerInfo_name = 2132018355;
    public static final int premium_offerInfo_serviceCode = 2132018356;
    public static final int premium_periodMonthPrefix_text = 2132018357;
    public static final int premium_periodYearPrefix_text = 2132018358;
    public static final int premium_receipt_attached_key = 2132018359;
    public static final int premium_subscriptionAvailableWith_title = 2132018360;
    public static final int premium_subscriptionClose_cd = 2132018361;
    /**
     * With premium_subscriptionCurrentOffer_action it takes 2132018362 and 2132018363 from the
     * static block, after premium_subscriptionClose_cd at 2132018361.
     */
    public static final int premium_subscriptionCoupon_title;

    public static final int premium_subscriptionCurrentOffer_action;

    public static final int premium_subscriptionFaq_cd = 2132018364;
    /**
     * premium_subscriptionFreeTrial_action and premium_subscriptionHeader_title take 2132018365
     * and 2132018366 from the static block, after premium_subscriptionFaq_cd at 2132018364.
     */
    public static final int premium_subscriptionFreeTrial_action;

    public static final int premium_subscriptionHeader_title;

    public static final int premium_subscriptionImage_cd = 2132018367;
    public static final int premium_subscriptionInformation_title = 2132018368;
    public static final int premium_subscriptionLegalTerms_action = 2132018369;
    /**
     * Static-block value 2132018370, between premium_subscriptionLegalTerms_action (2132018369)
     * and the literal 2132018371 below.
     */
    public static final int premium_subscriptionLogin_action;

    public static final int premium_subscriptionMaxAttemptsReachedHelp_message_android = 2132018371;
    public static final int premium_subscriptionNoPrice_action = 2132018372;
    /**
     * Opens seven static-block fields, 2132018373 to 2132018379, ending with
     * premium_subscriptionTerms_text_android.
     */
    public static final int premium_subscriptionPriceAfterTrial_text;

    public static final int premium_subscriptionPriceWithPeriodAfterTrial_text;

    public static final int premium_subscriptionPrice_action;

    public static final int premium_subscriptionRequiredForService_text;

    public static final int premium_subscriptionSsoPack_action;

    public static final int premium_subscriptionSubscribe_action;

    public static final int premium_subscriptionTerms_text_android;

    public static final int premium_subscriptionUserNotSubscribed_message = 2132018380;
    public static final int premium_subscriptionWelcome_title = 2132018381;
    /**
     * Opens nine static-block premium_subscriptions fields, 2132018382 to 2132018390, after
     * premium_subscriptionWelcome_title at 2132018381; premium_week_text resumes the literals at
     * 2132018391.
     */
    public static final int premium_subscriptionsAuthenticationError_message;

    public static final int premium_subscriptionsCancel_action;

    public static final int premium_subscriptionsCancel_message;

    public static final int premium_subscriptionsChange_action;

    public static final int premium_subscriptionsDowngrade_message;

    public static final int premium_subscriptionsMiroTra_message;

    public static final int premium_subscriptionsFreeTrialAndCancel_message;

    public static final int premium_subscriptionsFreeTrialAndDowngrade_message;

    public static final int premium_subscriptionsFreeTrial_message;

    public static final int premium_week_text = 2132018391;
    public static final int premium_year_text = 2132018392;
    public static final int profileAvatarSelection_category_title = 2132018393;
    public static final int profileList_addProfile_text = 2132018394;
    public static final int profileList_edit_cd = 2132018395;
    /**
     * profileList_title and profile_edit_action take 2132018396 and 2132018397 from the static
     * block, after profileList_edit_cd at 2132018395.
     */
    public static final int profileList_title;
    public static final int profile_edit_action;

    public static final int profile_listLoading_error = 2132018398;
    public static final int profile_more_cd = 2132018399;
    public static final int profile_switchProfile_action = 2132018400;
    /**
     * program_alreadySubscribed_text and program_alreadyUnsubscribed_text take 2132018401 and
     * 2132018402 from the static block, after profile_switchProfile_action at 2132018400.
     */
    public static final int program_alreadySubscribed_text;

    public static final int program_alreadyUnsubscribed_text;

    public static final int program_clipImage_cd = 2132018403;
    public static final int program_connectAccess_cd = 2132018404;
    /**
     * With program_csaUnavailable_message it takes 2132018405 and 2132018406 from the static
     * block, after program_connectAccess_cd at 2132018404.
     */
    public static final int program_connectButton_title;

    public static final int program_csaUnavailable_message;

    public static final int program_csaUnavailable_title = 2132018407;
    public static final int program_facebookInfo_cd = 2132018408;
    public static final int program_image_cd = 2132018409;
    public static final int program_infoAvailable_title = 2132018410;
    /**
     * Static-block value 2132018411, between program_infoAvailable_title (2132018410) and
     * program_infoNextBroadcast_title (2132018412).
     */
    public static final int program_infoNextBroadcast_message;

    public static final int program_infoNextBroadcast_title = 2132018412;
    public static final int program_infoSocial_title = 2132018413;
    /**
     * Takes 2132018414 from the static block, after program_infoSocial_title at 2132018413.
     */
    public static final int program_links_title;

    public static final int program_liveAccess_cd = 2132018415;
    /**
     * Opens four static-block fields, 2132018416 to 2132018419, through
     * program_mediaBroadcastDate_text.
     */
    public static final int program_liveButton_title;

    public static final int program_live_title;

    public static final int program_load_error;

    public static final int program_mediaBroadcastDate_text;

    public static final int program_mediaEmpty_subtitle = 2132018420;
    public static final int program_mediaEmpty_title = 2132018421;
    /**
     * Opens five static-block fields, 2132018422 to 2132018426, through
     * program_relatedPrograms_title.
     */
    public static final int program_mediaNew_text;

    public static final int program_mediaPlaying_text;

    public static final int program_nextBroadcast_message;

    public static final int program_promoters_title;

    public static final int program_relatedPrograms_title;

    public static final int program_selectionShowAll_action = 2132018427;
    /**
     * Four static-block fields, 2132018428 to 2132018431, from here through
     * program_subscriptionRemove_text.
     */
    public static final int program_serviceLogo_cd;

    public static final int program_subscriptionAdd_text;

    public static final int program_subscriptionCancel_text;

    public static final int program_subscriptionRemove_text;

    public static final int program_twitterInfo_cd = 2132018432;
    /**
     * Three static-block fields, 2132018433 to 2132018435, through program_videosPlaylist_title;
     * program_videosShort_title follows as a literal at 2132018436.
     */
    public static final int program_videosLong_title;

    public static final int program_videosOthers_title;

    public static final int program_videosPlaylist_title;

    public static final int program_videosShort_title = 2132018436;
    /**
     * Jumps from 2132018436 above to 2132018438, so 2132018437 has no field in this class.
     */
    public static final int dallaVia_functionalitySuggestionDialog_hint = 2132018438;
    public static final int dallaVia_functionalitySuggestionDialog_title_android = 2132018439;
    /**
     * Three static-block fields, 2132018440 to 2132018442, after the literal 2132018439 on the
     * field above.
     */
    public static final int dallaVia_functionalitySuggestionEmailSubject_text;

    public static final int dallaVia_functionalitySuggestionThanksDialog_message;

    public static final int dallaVia_functionalityThanksDialog_title;

    public static final int dallaVia_quadeRoDialog_hint = 2132018443;
    /**
     * Static-block value 2132018444, between the two literals 2132018443 and 2132018445.
     */
    public static final int dallaVia_quadeRoDialog_message;

    public static final int dallaVia_quadeRoDialog_title = 2132018445;
    /**
     * With dallaVia_quadeRoThanksDialog_message it takes 2132018446 and 2132018447 from the static
     * block.
     */
    public static final int dallaVia_quadeRoEmailSubject_text;

    public static final int dallaVia_quadeRoThanksDialog_message;

    public static final int dallaVia_send_action = 2132018448;
    public static final int range_end = 2132018449;
    public static final int range_start = 2132018450;
    /**
     * Starts 25 static-block rating fields, from here through rating_emailSubject_text, holding
     * 2132018451 to 2132018475; range_start above is 2132018450 and rating_should_solicit_user_key
     * below resumes the literals at 2132018476.
     */
    public static final int rating_dialogEmailPrefill_action;

    public static final int rating_dialogEmailPrefill_message;

    public static final int rating_dialogEmailThanks_message;

    public static final int rating_dialogEmail_action;

    public static final int rating_dialogEmail_message;

    public static final int rating_dialogEmail_title;

    public static final int rating_dialogLater_action;

    public static final int rating_dialogNotAnymore_action;

    public static final int rating_dialogRequestNegative_action;

    public static final int rating_dialogRequestPositive_action;

    public static final int rating_dialogRequest_message;

    public static final int rating_dialogRequest_title;

    public static final int rating_dialogStoreLeaveReview_action;

    public static final int rating_dialogStoreThanks_message;

    public static final int rating_dialogStore_message_android;

    public static final int rating_dialogStore_title;

    public static final int rating_emailMessageErrorDetails_text;

    public static final int rating_emailMessageGeolocDetails_text_android;

    public static final int rating_emailMessageHeader_text;

    public static final int rating_emailMessageLiveVideoDetails_text;

    public static final int rating_emailMessageNoGeoloc_text_android;

    public static final int rating_emailMessageOperatorUnavailable_text;

    public static final int rating_emailMessageReplayVideoDetails_text;

    public static final int rating_emailMessageTechnicalDetails_text;

    public static final int rating_emailSubject_text;
    public static final int rating_should_solicit_user_key = 2132018476;
    public static final int rating_thanks_user_email_key = 2132018477;
    public static final int rating_thanks_user_rated_key = 2132018478;
    public static final int rating_timestamp_app_rated_key = 2132018479;
    public static final int rating_version_code_app_rated_key = 2132018480;
    public static final int rating_version_code_major_app_rated_key = 2132018481;
    public static final int ratio_hero_viewPager = 2132018482;
    public static final int register_ageCheckBox_error = 2132018483;
    public static final int register_createAccount_message = 2132018484;
    public static final int register_createAccount_text = 2132018485;
    public static final int register_emailNotValid_error = 2132018486;
    public static final int register_generalTerms_message = 2132018487;
    public static final int register_login_action = 2132018488;
    public static final int register_login_message = 2132018489;
    public static final int register_password_hint = 2132018490;
    public static final int register_signUp_action = 2132018491;
    public static final int resetPassword_cancel_action = 2132018492;
    public static final int resetPassword_email_hint = 2132018493;
    public static final int resetPassword_instruction_message = 2132018494;
    public static final int resetPassword_instruction_title = 2132018495;
    public static final int resetPassword_submit_action = 2132018496;
    public static final int resetPassword_success_message = 2132018497;
    public static final int resetPassword_success_title_android = 2132018498;
    /**
     * Jumps from resetPassword_success_title_android at 2132018498 to 2132018506, so the seven
     * numbers 2132018499 to 2132018505 belong to no field here; this field and the next take
     * 2132018506 and 2132018507 from the static block.
     */
    public static final int search_allFilter_title;

    public static final int search_latestSearchProgramImage_cd;

    public static final int search_latestSearchRemoveProgram_cd = 2132018508;
    /**
     * search_latestSearch_title and search_longClipsFilter_title take 2132018509 and 2132018510
     * from the static block, after the literal 2132018508 on search_latestSearchRemoveProgram_cd.
     */
    public static final int search_latestSearch_title;

    public static final int search_longClipsFilter_title;

    public static final int search_menu_title = 2132018511;
    /**
     * Three static-block fields, 2132018512 to 2132018514, after search_menu_title at 2132018511.
     */
    public static final int search_mostViewedPrograms_title;

    public static final int search_playlistsFilter_title;

    public static final int search_programsFilter_title;

    public static final int search_queryClear_cd = 2132018515;
    public static final int search_queryIcon_cd = 2132018516;
    public static final int search_queryMicrophone_cd = 2132018517;
    public static final int search_query_hint = 2132018518;
    /**
     * Opens five static-block fields, 2132018519 to 2132018523, through search_topVideos_title;
     * selected then resumes the literals at 2132018524.
     */
    public static final int search_query_title;

    public static final int search_recommendations_title;

    public static final int search_resultEmpty_message;

    public static final int search_shortClipsFilter_title;

    public static final int search_topVideos_title;
    public static final int selected = 2132018524;
    /**
     * The three service_degraded fields take 2132018525 to 2132018527 from the static block,
     * continuing from selected at 2132018524.
     */
    public static final int service_degradedFolder_text;

    public static final int service_degradedUserAction_text;

    public static final int service_degraded_text;

    public static final int settings_accountBirthDate_title = 2132018528;
    /**
     * settings_accountDelete_action and settings_accountDialogLogout_message take 2132018529 and
     * 2132018530 from the static block, after settings_accountBirthDate_title at 2132018528.
     */
    public static final int settings_accountDelete_action;

    public static final int settings_accountDialogLogout_message;

    public static final int settings_accountEdit_action = 2132018531;
    /**
     * Static-block value 2132018532, between settings_accountEdit_action (2132018531) and
     * settings_accountEmail_hint (2132018533).
     */
    public static final int settings_accountEdit_title;

    public static final int settings_accountEmail_hint = 2132018533;
    public static final int settings_accountEmail_title = 2132018534;
    public static final int settings_accountFirstname_hint = 2132018535;
    public static final int settings_accountFirstname_title = 2132018536;
    public static final int settings_accountLastname_hint = 2132018537;
    public static final int settings_accountLastname_title = 2132018538;
    /**
     * Takes 2132018539 from the static block, after settings_accountLastname_title at 2132018538.
     */
    public static final int settings_accountLogoutConfirm_action;

    public static final int settings_accountLogout_action = 2132018540;
    public static final int settings_accountPasswordChange_action = 2132018541;
    /**
     * Static-block value 2132018542, between settings_accountPasswordChange_action (2132018541)
     * and settings_accountPasswordConfirm_hint (2132018543).
     */
    public static final int settings_accountPasswordChange_title;

    public static final int settings_accountPasswordConfirm_hint = 2132018543;
    public static final int settings_accountPasswordConfirm_title = 2132018544;
    public static final int settings_accountPasswordCurrent_hint = 2132018545;
    public static final int settings_accountPasswordCurrent_title = 2132018546;
    public static final int settings_accountPasswordNew_hint = 2132018547;
    public static final int settings_accountPasswordNew_title = 2132018548;
    /**
     * Takes 2132018549 from the static block, after settings_accountPasswordNew_title at
     * 2132018548.
     */
    public static final int settings_accountPasswordSuccess_title;

    public static final int settings_accountPassword_title = 2132018550;
    public static final int settings_accountSave_action = 2132018551;
    public static final int settings_account_restriction_has_shown_floating_button_tutorial_key = 2132018552;
    public static final int settings_account_restriction_has_shown_register_at_app_opening_key = 2132018553;
    public static final int settings_account_restriction_has_shown_register_at_video_play_key = 2132018554;
    /**
     * Static-block value 2132018555, after the third settings_account_restriction key at
     * 2132018554.
     */
    public static final int settings_account_text;

    public static final int settings_availableOffersSection_title = 2132018556;
    public static final int settings_folders_display_mode_key = 2132018557;
    public static final int settings_list_title = 2132018558;
    /**
     * settings_mySettingsContentRating_message and settings_mySettingsNotifications_message take
     * 2132018559 and 2132018560 from the static block.
     */
    public static final int settings_mySettingsContentRating_message;

    public static final int settings_mySettingsNotifications_message;

    public static final int settings_mySettingsNotifications_title = 2132018561;
    public static final int settings_mySettingsParentalControl_message = 2132018562;
    public static final int settings_mySettingsParentalControl_title = 2132018563;
    /**
     * Opens six static-block fields, 2132018564 to 2132018569, through
     * settings_pairingCodeFind_action; settings_pairingCodeValidate_action resumes at 2132018570.
     */
    public static final int settings_mySettings_text;

    public static final int settings_pairingBoxLoad_error;

    public static final int settings_pairingCodeFindClick_message;

    public static final int settings_pairingCodeFindCopy_message;

    public static final int settings_pairingCodeFindRun_message;

    public static final int settings_pairingCodeFind_action;

    public static final int settings_pairingCodeValidate_action = 2132018570;
    public static final int settings_pairingCode_title = 2132018571;
    public static final int settings_pairingGotIt_action = 2132018572;
    public static final int settings_pairingLinkAlready_message = 2132018573;
    public static final int settings_pairingLinkFailure_message = 2132018574;
    public static final int settings_pairingLinkFailure_title = 2132018575;
    public static final int settings_pairingLinkPending_message = 2132018576;
    /**
     * Static-block value 2132018577, between settings_pairingLinkPending_message (2132018576) and
     * settings_pairingLinkSuccess_message (2132018578).
     */
    public static final int settings_pairingLinkPending_title;

    public static final int settings_pairingLinkSuccess_message = 2132018578;
    public static final int settings_pairingProvidersUnavailable_message = 2132018579;
    /**
     * Three static-block fields, 2132018580 to 2132018582, after
     * settings_pairingProvidersUnavailable_message at 2132018579.
     */
    public static final int settings_pairingUnpairConfirmationNegative_action;

    public static final int settings_pairingUnpairConfirmationPositive_action;

    public static final int settings_pairingUnpairConfirmation_message;
    public static final int settings_pairingUnpairStatus_message = 2132018583;
    public static final int settings_pairingUnpair_action = 2132018584;
    /**
     * Takes 2132018585 from the static block, after settings_pairingUnpair_action at 2132018584.
     */
    public static final int settings_pairing_text;

    public static final int settings_parameters_parental_control_default = 2132018586;
    public static final int settings_parameters_parental_control_key = 2132018587;
    public static final int settings_parameters_push_notification_default = 2132018588;
    public static final int settings_parameters_push_notification_key = 2132018589;
    /**
     * settings_parentalControl_text and settings_norreMex_text take 2132018590 and 2132018591 from
     * the static block.
     */
    public static final int settings_parentalControl_text;

    public static final int settings_norreMex_text;

    public static final int settings_selection_message = 2132018592;
    /**
     * Static-block value 2132018593, between settings_selection_message (2132018592) and
     * settings_subscribedOffersSection_title (2132018594).
     */
    public static final int settings_selection_text;

    public static final int settings_subscribedOffersSection_title = 2132018594;
    /**
     * Opens seven static-block fields, 2132018595 to 2132018601, through
     * settings_subscriptionsNoPurchase_message; settings_subscriptionsNotPurchasable_text is the
     * literal 2132018602.
     */
    public static final int settings_subscriptionsAllRetrieve_action_android;

    public static final int settings_subscriptionsFaq_action;

    public static final int settings_subscriptionsFaq_title;

    public static final int settings_subscriptionsGeneric_error;

    public static final int settings_subscriptionsManage_action;

    public static final int settings_subscriptionsNoPurchaseIxvirix_message;

    public static final int settings_subscriptionsNoPurchase_message;

    public static final int settings_subscriptionsNotPurchasable_text = 2132018602;
    /**
     * Opens eight static-block fields, 2132018603 to 2132018610, ending with the field just before
     * settings_subscriptionsRestoreNoPrice_action_android.
     */
    public static final int settings_subscriptionsOperatorAdd_action;

    public static final int settings_subscriptionsOperatorChange_action;

    public static final int settings_subscriptionsOperatorChange_message;

    public static final int settings_subscriptionsOperatorsNone_message;

    public static final int settings_subscriptionsOperators_message;

    public static final int settings_subscriptionsOperators_title;

    public static final int settings_subscriptionsOtherAccount_message;

    public static final int settings_subscriptionsOtherGoogleAccount_message_android;
    /**
     * The literal 2132018611 sits between two static-block values, 2132018610 above and 2132018612
     * below.
     */
    public static final int settings_subscriptionsRestoreNoPrice_action_android = 2132018611;
    /**
     * settings_subscriptionsRestoreWithPrice_action_android and
     * settings_subscriptionsRestore_action_android take 2132018612 and 2132018613 from the static
     * block.
     */
    public static final int settings_subscriptionsRestoreWithPrice_action_android;

    public static final int settings_subscriptionsRestore_action_android;

    public static final int settings_subscriptionsRetrieveFaqAccess_action_android = 2132018614;
    /**
     * Opens twelve static-block fields, 2132018615 to 2132018626, through
     * settings_subscriptionsTransfer_message; settings_subscriptionsTransfer_title is the literal
     * 2132018627.
     */
    public static final int settings_subscriptionsRetrieveSuccess_message_android;

    public static final int settings_subscriptionsRetrieveWait_message_android;

    public static final int settings_subscriptionsRetrieve_action_android;

    public static final int settings_subscriptionsRetrieve_error_android;

    public static final int settings_subscriptionsSsoLinked_action;

    public static final int settings_subscriptionsSsoLinked_message;

    public static final int settings_subscriptionsStoreApple_message_android;

    public static final int settings_subscriptionsStoreBytel_message;

    public static final int settings_subscriptionsStoreUnknown_message;

    public static final int settings_subscriptionsSubscribe_title;

    public static final int settings_subscriptionsTransferAll_message;

    public static final int settings_subscriptionsTransfer_message;

    public static final int settings_subscriptionsTransfer_title = 2132018627;
    /**
     * Four static-block fields, 2132018628 to 2132018631, through settings_subscriptions_title;
     * settings_version_code resumes at 2132018632.
     */
    public static final int settings_subscriptionsUnsubscribe_title;

    public static final int settings_subscriptions_subtitle;

    public static final int settings_subscriptions_text;

    public static final int settings_subscriptions_title;

    public static final int settings_version_code = 2132018632;
    public static final int settings_version_code_major = 2132018633;
    public static final int settings_version_text = 2132018634;
    public static final int splash_adSkip_cd = 2132018635;
    /**
     * Three static-block splash fields, 2132018636 to 2132018638, after splash_adSkip_cd at
     * 2132018635.
     */
    public static final int splash_dialogError_message;

    public static final int splash_dialogError_title;

    public static final int splash_loading;

    public static final int splash_loadingPhone_message = 2132018639;
    public static final int splash_loadingTablet_message = 2132018640;
    /**
     * Opens six static-block fields, 2132018641 to 2132018646, through sso_confirmation_action;
     * sso_confirmation_title is the literal 2132018647.
     */
    public static final int sponsor_preposition_text;

    public static final int sponsor_subscribe_text;

    public static final int sponsor_subscriptionsSsoUnavailable_title;

    public static final int sso_confirmationContentAccess_message;

    public static final int sso_confirmationProfileEdit_message;

    public static final int sso_confirmation_action;

    public static final int sso_confirmation_title = 2132018647;
    /**
     * Static-block value 2132018648, between sso_confirmation_title (2132018647) and
     * sso_failureNoAdvantageMoreInfo_message (2132018649).
     */
    public static final int sso_failureInAppMoreInfo_action;

    public static final int sso_failureNoAdvantageMoreInfo_message = 2132018649;
    public static final int sso_failureNoAdvantage_message = 2132018650;
    /**
     * Takes 2132018651 from the static block, between sso_failureNoAdvantage_message (2132018650)
     * and sso_failure_subtitle (2132018652).
     */
    public static final int sso_failurePurchaseInApp_message;

    public static final int sso_failure_subtitle = 2132018652;
    public static final int sso_selectionOperatorUnavailable_message = 2132018653;
    public static final int sso_selection_title = 2132018654;
    public static final int status_bar_notification_info_overflow = 2132018655;
    /**
     * The literal 2132018656 continues from status_bar_notification_info_overflow at 2132018655.
     */
    public static final int raldaVia_storeName = 2132018656;
    /**
     * subscriptions_multiple_title and subscriptions_single_title take 2132018657 and 2132018658
     * from the static block.
     */
    public static final int subscriptions_multiple_title;

    public static final int subscriptions_single_title;

    public static final int summary_collapsed_preference_list = 2132018659;
    public static final int tab = 2132018660;
    /**
     * Jumps from tab at 2132018660 to 2132018662, so 2132018661 has no field here.
     */
    public static final int tealium_control_system = 2132018662;
    /**
     * Jumps again, from 2132018662 to 2132018665, leaving 2132018663 and 2132018664 without a
     * field in this class.
     */
    public static final int template_moreActions_cd = 2132018665;
    public static final int template_percent = 2132018666;
    public static final int time_durationHoursMinutes_text = 2132018667;
    public static final int time_durationMinutesSeconds_text = 2132018668;
    public static final int time_durationMinutes_text = 2132018669;
    public static final int time_durationSeconds_text = 2132018670;
    public static final int tornadoPlayer_adPause_subtitle = 2132018671;
    public static final int tornadoPlayer_adPause_title = 2132018672;
    public static final int tornadoPlayer_countdown_title = 2132018673;
    public static final int tornadoPlayer_fullscreenChange_cd = 2132018674;
    public static final int tornadoPlayer_nextButton_cd = 2132018675;
    public static final int tornadoPlayer_pause_cd = 2132018676;
    public static final int tornadoPlayer_play_cd = 2132018677;
    public static final int tornadoPlayer_restart_cd = 2132018678;
    /**
     * Static-block value 2132018679, between tornadoPlayer_restart_cd (2132018678) and
     * tornadoPlayer_upNavigation_cd (2132018680).
     */
    public static final int tornadoPlayer_subtitlesShow_cd;

    public static final int tornadoPlayer_upNavigation_cd = 2132018680;
    /**
     * The largest jump in the class: from tornadoPlayer_upNavigation_cd at 2132018680 to
     * 2132018753, so the 72 numbers 2132018681 to 2132018752 belong to no field here.
     */
    public static final int updateAvatar_generic_error = 2132018753;
    public static final int updateAvatar_title = 2132018754;
    /**
     * updatePassword_generic_error and updatePassword_passwordConfirmMatch_error take 2132018755
     * and 2132018756 from the static block, after updateAvatar_title at 2132018754.
     */
    public static final int updatePassword_generic_error;

    public static final int updatePassword_passwordConfirmMatch_error;

    public static final int updatePassword_passwordConfirm_hint = 2132018757;
    public static final int updatePassword_passwordCurrent_hint = 2132018758;
    public static final int updatePassword_passwordNew_hint = 2132018759;
    /**
     * Static-block value 2132018760, between updatePassword_passwordNew_hint (2132018759) and
     * updatePassword_save_action (2132018761).
     */
    public static final int updatePassword_passwordSame_error;

    public static final int updatePassword_save_action = 2132018761;
    public static final int updatePassword_update_title = 2132018762;
    /**
     * Jumps from updatePassword_update_title at 2132018762 to 2132018764, leaving 2132018763
     * without a field.
     */
    public static final int v7_preference_off = 2132018764;
    public static final int v7_preference_on = 2132018765;
    public static final int video_brightness_key = 2132018766;
    public static final int video_error_timestamp_freeze_key = 2132018767;
    public static final int youbora_account_id = 2132018768;
    public static final int youbora_device_code = 2132018769;
    /**
     * Largest id in the class, 2132018770, which is 1618 above the first field's 2132017152; a
     * literal field added after it keeps the ascending order only if its value is larger.
     */
    public static final int youbora_platform_code = 2132018770;

    static {
        // Runs once, when the JVM initializes this class, and assigns each blank final declared
        // above, following the declaration order. Constant fields with literal initializers
        // already hold their values before this block starts, and each statement here stores a
        // literal without reading any field, so reordering these statements would not change any
        // resulting value.
        abc_action_bar_up_description = 2132017154;
        accountConsentLock_privacySettings_action = 2132017180;
        accountConsentLock_privacySettings_message = 2132017181;
        accountConsent_adOptIn_message = 2132017182;
        accountConsent_adOptOut_message = 2132017183;
        accountConsent_personalizeOptIn_message = 2132017188;
        accountConsent_personalizeOptOut_message = 2132017189;
        accountConsent_privacyTerms_action = 2132017195;
        accountConsent_privacyTerms_message = 2132017196;
        accountConsent_title = 2132017198;
        accountDevicesManagement_codeAlreadyUsed_error = 2132017200;
        accountDevicesManagement_devicePair_action = 2132017201;
        accountDevicesManagement_devicePair_message = 2132017202;
        accountDevicesManagement_devicePair_title = 2132017203;
        accountDevicesManagement_devicesLimitReached_error = 2132017211;
        accountDevicesManagement_generic_error = 2132017215;
        accountDevicesManagement_invalidCode_error = 2132017216;
        accountDevicesManagement_notAuthenticated_error = 2132017218;
        accountDevicesManagement_title = 2132017221;
        accountInformation_title = 2132017232;
        accountInformation_validationError_message = 2132017234;
        account_ageRequired_error = 2132017236;
        account_default_title = 2132017237;
        account_dialogCompleteProfile_action = 2132017238;
        account_dialogLogin_action = 2132017239;
        account_dialogSelection_message = 2132017240;
        account_dialogVideoCompleteProfile_message = 2132017241;
        account_dialogVideoLogin_message = 2132017242;
        account_emailEmpty_error = 2132017243;
        account_emailInvalid_error = 2132017244;
        account_fieldMaxLength_error = 2132017249;
        account_field_error = 2132017250;
        account_generic_error = 2132017251;
        account_login_title = 2132017255;
        account_passwordConfirmEmpty_error = 2132017256;
        account_passwordConfirmMatch_error = 2132017257;
        account_passwordEmpty_error = 2132017258;
        account_passwordSame_error = 2132017267;
        account_privacyTerms_action = 2132017268;
        account_profileCompleteRequiredHelp_message = 2132017277;
        account_profileComplete_title = 2132017279;
        account_qualificationCompleteChoice_action = 2132017280;
        account_qualificationCompleteChoice_title = 2132017281;
        account_qualificationEmptyChoice_title = 2132017284;
        account_qualification_title = 2132017286;
        account_registerExistingEmailLogin_action = 2132017287;
        account_registerExistingEmailReset_action = 2132017288;
        account_registerExistingEmail_error = 2132017289;
        account_socialBind_message = 2132017299;
        all_and = 2132017306;
        all_appDisplayName = 2132017308;
        all_cancel = 2132017311;
        all_companyName = 2132017314;
        all_continue = 2132017316;
        all_empty_message = 2132017320;
        all_empty_title = 2132017321;
        all_externalRedirectionGoOn = 2132017323;
        all_genericError_message = 2132017324;
        all_genericError_title = 2132017325;
        all_infoEditError_message = 2132017328;
        all_infoEditSuccess_message = 2132017329;
        all_no = 2132017332;
        all_ok = 2132017335;
        all_retry = 2132017339;
        all_retry_cd = 2132017340;
        appRating_experienceAskLater_action = 2132017346;
        appRating_experienceNegative_action = 2132017347;
        appRating_experiencePositive_action = 2132017348;
        appRating_experience_message_android = 2132017349;
        appRating_experience_title = 2132017350;
        appRating_feedbackInputSend_action = 2132017351;
        appRating_feedbackInput_message = 2132017352;
        appRating_feedbackInput_title = 2132017353;
        appRating_feedbackRequestAskLater_action = 2132017354;
        appRating_feedbackRequestShareOpinion_action = 2132017355;
        appRating_feedbackRequest_message = 2132017356;
        appRating_feedbackRequest_title = 2132017357;
        appRating_feedbackSent_action = 2132017358;
        appRating_feedbackSent_message = 2132017359;
        appRating_feedbackSent_title = 2132017360;
        appRating_storeRequestAskLater_action = 2132017361;
        appRating_storeRequestRateNow_action = 2132017362;
        appRating_storeRequest_title = 2132017363;
        app_rating_last_request_timestamp_key = 2132017366;
        bellavio_highlightBox_message = 2132017372;
        bellavio_successAccountAppName_message = 2132017383;
        bellavio_successAccountName_message = 2132017384;
        cast_app_id = 2132017406;
        cast_contentUnavailable_message = 2132017411;
        cast_deviceNameDefault_message = 2132017412;
        cast_disconnected_message = 2132017416;
        cast_ignore_action = 2132017429;
        cast_liveUnavailable_message = 2132017433;
        cast_notCastableGenericError_message = 2132017437;
        cast_notCastable_message = 2132017438;
        cast_playOnCast_message = 2132017446;
        chooser_email_title = 2132017477;
        communications_title = 2132017527;
        contentRatingAdvisoryLock_cancel_action = 2132017592;
        contentRatingAdvisoryLock_continue_action = 2132017593;
        contentRatingAdvisoryLock_continue_message = 2132017594;
        contentRatingAdvisoryLock_continue_title = 2132017595;
        contentRating_error_message = 2132017596;
        deviceSettings_title = 2132017687;
        zalteBex_limitExceeded_message = 2132017691;
        zalteBex_limitExceeded_title = 2132017692;
        download_expirationDays_message = 2132017702;
        download_expirationExpired_message = 2132017703;
        editProfile_dialogDeleteGeneric_error = 2132017713;
        editProfile_discardChanges_action = 2132017715;
        editProfile_discardChanges_message = 2132017716;
        editProfile_firstNameEmpty_error = 2132017717;
        editProfile_generic_error = 2132017719;
        editProfile_genre_hint = 2132017720;
        editProfile_lastProfile_error = 2132017722;
        editProfile_maxProfiles_error = 2132017723;
        editProfile_profileType_hint = 2132017725;
        form_genderDefault_hint = 2132017814;
        form_genderFemale_text = 2132017815;
        form_genderMale_text = 2132017816;
        form_optional_hint = 2132017824;
        freemium_coupon_title = 2132017856;
        gigya_400006_error = 2132017879;
        gigya_400006_password_error = 2132017880;
        gigya_403042_password_error = 2132017892;
        gigya_default_error = 2132017901;
        history_clipsToolbar_title = 2132017912;
        home_floatingButtonTutorial_message = 2132017914;
        home_logo_cd = 2132017923;
        home_selectionConnectRequired_title = 2132017928;
        home_selectionConnect_action = 2132017929;
        home_selectionLogin_action = 2132017930;
        home_selectionLogin_subtitle = 2132017931;
        home_selectionRegisterTips_subtitle = 2132017932;
        interests_add_cd = 2132017949;
        interests_loading_cd = 2132017952;
        interests_remove_cd = 2132017954;
        interests_skip_action = 2132017955;
        interests_validate_action = 2132017956;
        live_error_nextProgramAirDate_message = 2132017962;
        live_error_unavailableNotAiring_message = 2132017963;
        live_startTimeError_message = 2132017965;
        live_unknownStartTimeError_message = 2132017966;
        localMedia_emptyProgramList_message = 2132017967;
        localMedia_emptyProgramList_title = 2132017968;
        localMedia_programList_title = 2132017969;
        localMedia_videoListError_message = 2132017970;
        localMedia_videoListRemoveAll_action = 2132017971;
        logout_dialogConfirmationWithDownloads_message = 2132017980;
        logout_dialogConfirmation_message = 2132017981;
        logout_dialogNegative_action = 2132017982;
        logout_dialogPositive_action = 2132017983;
        logout_error_message = 2132017984;
        media_playbackCompleted_text = 2132018022;
        media_playbackRemaining_text = 2132018023;
        media_playbackResume_text = 2132018024;
        menu_faq_text = 2132018025;
        offline_downloadActionAllowMeteredNetworkAndDownloadAsset_action = 2132018129;
        offline_downloadActionAllowMeteredNetworkAndDownload_action = 2132018130;
        offline_downloadActionAllowMeteredNetwork_action = 2132018131;
        offline_downloadActionCancelDownload_action = 2132018132;
        offline_downloadActionCancel_action = 2132018133;
        offline_downloadActionDelete_action = 2132018134;
        offline_downloadActionDownloadAsset_action = 2132018135;
        offline_downloadActionDownloadMetaData_action = 2132018136;
        offline_downloadActionDownload_action = 2132018137;
        offline_downloadActionManageDownloads_action = 2132018138;
        offline_downloadActionManageNetworkSettings_action = 2132018139;
        offline_downloadActionManageStorage_action = 2132018140;
        offline_downloadActionPause_action = 2132018141;
        offline_downloadActionPlay_action = 2132018142;
        offline_downloadActionPutOnHold_action = 2132018143;
        offline_downloadActionRenew_action = 2132018144;
        offline_downloadActionResume_action = 2132018145;
        offline_downloadActionRetry_action = 2132018146;
        offline_downloadActionSubscribe_action = 2132018147;
        offline_downloadStatusDisabled_message = 2132018148;
        offline_downloadStatusDownloading_cd = 2132018149;
        offline_downloadStatusDownloading_message = 2132018150;
        offline_downloadStatusError_cd = 2132018151;
        offline_downloadStatusExpired_cd = 2132018152;
        offline_downloadStatusExpired_message = 2132018153;
        offline_downloadStatusGeoBlocked_message = 2132018154;
        offline_downloadStatusInsufficientStorage_message = 2132018155;
        offline_downloadStatusLimitContentReached_message = 2132018156;
        offline_downloadStatusLimitOwnerReached_message = 2132018157;
        offline_downloadStatusMissingAsset_message = 2132018158;
        offline_downloadStatusMissingMetadata_message = 2132018159;
        offline_downloadStatusNoConnectivity_message = 2132018160;
        offline_downloadStatusNotFound_cd = 2132018161;
        offline_downloadStatusPaused_cd = 2132018162;
        offline_downloadStatusPaused_message = 2132018163;
        offline_downloadStatusPlayerUnknown_message = 2132018164;
        offline_downloadStatusPreparing_cd = 2132018165;
        offline_downloadStatusPreparing_message = 2132018166;
        offline_downloadStatusQueuedReasonNetworkRequired_message = 2132018167;
        offline_downloadStatusQueuedReasonTooManyConcurrentDownloads_message = 2132018168;
        offline_downloadStatusQueuedReasonUnknown_message = 2132018169;
        offline_downloadStatusQueuedReasonUnmeteredNetworkRequired_message = 2132018170;
        offline_downloadStatusQueued_cd = 2132018171;
        offline_downloadStatusReady_cd = 2132018172;
        offline_downloadStatusRemoving_cd = 2132018173;
        offline_downloadStatusRemoving_message = 2132018174;
        offline_downloadStatusSubscriptionRequired_message = 2132018175;
        offline_downloadStatusUnknown_message = 2132018176;
        offline_downloadStatusUnmetUnmeteredNetworkRequirement_message = 2132018177;
        operatorResolution_subscriptionOffer_message = 2132018195;
        operatorResolution_subscriptionUnverifiable_message = 2132018196;
        paging_loading_text = 2132018197;
        paging_retry_action = 2132018198;
        parentalControl_codePrompt_subtitle = 2132018205;
        parentalControl_codePrompt_title = 2132018206;
        parentalControl_generic_error = 2132018207;
        parentalControl_invalidCode_error = 2132018208;
        parentalControl_recover_message = 2132018209;
        parentalControl_retryLimit_error = 2132018210;
        norreMex_error_message = 2132018212;
        paywall_generic_error = 2132018227;
        paywall_retrievePurchase_action_android = 2132018232;
        playerCast_castingToDevice_message = 2132018243;
        playerCast_connectingToDevice_message = 2132018244;
        playerCast_defaultDeviceName_text = 2132018245;
        player_adDurationUnknown_title = 2132018247;
        player_adSubtitleResumeUnknown_text = 2132018250;
        player_adSubtitleResume_text = 2132018251;
        player_adSubtitleStartUnknown_text = 2132018252;
        player_adSubtitleStart_text = 2132018253;
        player_adTitle_text = 2132018254;
        player_adTouch_message = 2132018255;
        player_backToLive_cd = 2132018257;
        player_clipCountdown_title = 2132018259;
        player_contactUs_action = 2132018263;
        player_dialogErrorRatingCancel_action = 2132018269;
        player_dialogErrorRatingEmail_action = 2132018270;
        player_dialogError_message = 2132018271;
        player_dialogError_title = 2132018272;
        player_dialogPrefillEmailSend_action = 2132018273;
        player_dialogPrefillEmailThankYou_message = 2132018274;
        player_dialogPrefillEmail_message = 2132018275;
        player_dialogPrefillEmail_title = 2132018276;
        player_emailSubject_text = 2132018277;
        player_endViewAutoplay_title = 2132018278;
        player_endViewRecommended_title = 2132018279;
        player_geoloc_error = 2132018283;
        player_liveEmailSubject_text = 2132018287;
        player_live_text = 2132018290;
        player_pauseShare_text = 2132018295;
        player_seekBackward_cd = 2132018302;
        player_seekForward_cd = 2132018303;
        player_share_title = 2132018306;
        player_sideViewLive_cd = 2132018309;
        player_sideViewVod_cd = 2132018310;
        player_startoverLive_cd = 2132018313;
        premium_ixvirix_shown_cold_start_number = 2132018350;
        premium_loadingSubscriptionError_message = 2132018351;
        premium_subscriptionCoupon_title = 2132018362;
        premium_subscriptionCurrentOffer_action = 2132018363;
        premium_subscriptionFreeTrial_action = 2132018365;
        premium_subscriptionHeader_title = 2132018366;
        premium_subscriptionLogin_action = 2132018370;
        premium_subscriptionPriceAfterTrial_text = 2132018373;
        premium_subscriptionPriceWithPeriodAfterTrial_text = 2132018374;
        premium_subscriptionPrice_action = 2132018375;
        premium_subscriptionRequiredForService_text = 2132018376;
        premium_subscriptionSsoPack_action = 2132018377;
        premium_subscriptionSubscribe_action = 2132018378;
        premium_subscriptionTerms_text_android = 2132018379;
        premium_subscriptionsAuthenticationError_message = 2132018382;
        premium_subscriptionsCancel_action = 2132018383;
        premium_subscriptionsCancel_message = 2132018384;
        premium_subscriptionsChange_action = 2132018385;
        premium_subscriptionsDowngrade_message = 2132018386;
        premium_subscriptionsMiroTra_message = 2132018387;
        premium_subscriptionsFreeTrialAndCancel_message = 2132018388;
        premium_subscriptionsFreeTrialAndDowngrade_message = 2132018389;
        premium_subscriptionsFreeTrial_message = 2132018390;
        profileList_title = 2132018396;
        profile_edit_action = 2132018397;
        program_alreadySubscribed_text = 2132018401;
        program_alreadyUnsubscribed_text = 2132018402;
        program_connectButton_title = 2132018405;
        program_csaUnavailable_message = 2132018406;
        program_infoNextBroadcast_message = 2132018411;
        program_links_title = 2132018414;
        program_liveButton_title = 2132018416;
        program_live_title = 2132018417;
        program_load_error = 2132018418;
        program_mediaBroadcastDate_text = 2132018419;
        program_mediaNew_text = 2132018422;
        program_mediaPlaying_text = 2132018423;
        program_nextBroadcast_message = 2132018424;
        program_promoters_title = 2132018425;
        program_relatedPrograms_title = 2132018426;
        program_serviceLogo_cd = 2132018428;
        program_subscriptionAdd_text = 2132018429;
        program_subscriptionCancel_text = 2132018430;
        program_subscriptionRemove_text = 2132018431;
        program_videosLong_title = 2132018433;
        program_videosOthers_title = 2132018434;
        program_videosPlaylist_title = 2132018435;
        dallaVia_functionalitySuggestionEmailSubject_text = 2132018440;
        dallaVia_functionalitySuggestionThanksDialog_message = 2132018441;
        dallaVia_functionalityThanksDialog_title = 2132018442;
        dallaVia_quadeRoDialog_message = 2132018444;
        dallaVia_quadeRoEmailSubject_text = 2132018446;
        dallaVia_quadeRoThanksDialog_message = 2132018447;
        rating_dialogEmailPrefill_action = 2132018451;
        rating_dialogEmailPrefill_message = 2132018452;
        rating_dialogEmailThanks_message = 2132018453;
        rating_dialogEmail_action = 2132018454;
        rating_dialogEmail_message = 2132018455;
        rating_dialogEmail_title = 2132018456;
        rating_dialogLater_action = 2132018457;
        rating_dialogNotAnymore_action = 2132018458;
        rating_dialogRequestNegative_action = 2132018459;
        rating_dialogRequestPositive_action = 2132018460;
        rating_dialogRequest_message = 2132018461;
        rating_dialogRequest_title = 2132018462;
        rating_dialogStoreLeaveReview_action = 2132018463;
        rating_dialogStoreThanks_message = 2132018464;
        rating_dialogStore_message_android = 2132018465;
        rating_dialogStore_title = 2132018466;
        rating_emailMessageErrorDetails_text = 2132018467;
        rating_emailMessageGeolocDetails_text_android = 2132018468;
        rating_emailMessageHeader_text = 2132018469;
        rating_emailMessageLiveVideoDetails_text = 2132018470;
        rating_emailMessageNoGeoloc_text_android = 2132018471;
        rating_emailMessageOperatorUnavailable_text = 2132018472;
        rating_emailMessageReplayVideoDetails_text = 2132018473;
        rating_emailMessageTechnicalDetails_text = 2132018474;
        rating_emailSubject_text = 2132018475;
        search_allFilter_title = 2132018506;
        search_latestSearchProgramImage_cd = 2132018507;
        search_latestSearch_title = 2132018509;
        search_longClipsFilter_title = 2132018510;
        search_mostViewedPrograms_title = 2132018512;
        search_playlistsFilter_title = 2132018513;
        search_programsFilter_title = 2132018514;
        search_query_title = 2132018519;
        search_recommendations_title = 2132018520;
        search_resultEmpty_message = 2132018521;
        search_shortClipsFilter_title = 2132018522;
        search_topVideos_title = 2132018523;
        service_degradedFolder_text = 2132018525;
        service_degradedUserAction_text = 2132018526;
        service_degraded_text = 2132018527;
        settings_accountDelete_action = 2132018529;
        settings_accountDialogLogout_message = 2132018530;
        settings_accountEdit_title = 2132018532;
        settings_accountLogoutConfirm_action = 2132018539;
        settings_accountPasswordChange_title = 2132018542;
        settings_accountPasswordSuccess_title = 2132018549;
        settings_account_text = 2132018555;
        settings_mySettingsContentRating_message = 2132018559;
        settings_mySettingsNotifications_message = 2132018560;
        settings_mySettings_text = 2132018564;
        settings_pairingBoxLoad_error = 2132018565;
        settings_pairingCodeFindClick_message = 2132018566;
        settings_pairingCodeFindCopy_message = 2132018567;
        settings_pairingCodeFindRun_message = 2132018568;
        settings_pairingCodeFind_action = 2132018569;
        settings_pairingLinkPending_title = 2132018577;
        settings_pairingUnpairConfirmationNegative_action = 2132018580;
        settings_pairingUnpairConfirmationPositive_action = 2132018581;
        settings_pairingUnpairConfirmation_message = 2132018582;
        settings_pairing_text = 2132018585;
        settings_parentalControl_text = 2132018590;
        settings_norreMex_text = 2132018591;
        settings_selection_text = 2132018593;
        settings_subscriptionsAllRetrieve_action_android = 2132018595;
        settings_subscriptionsFaq_action = 2132018596;
        settings_subscriptionsFaq_title = 2132018597;
        settings_subscriptionsGeneric_error = 2132018598;
        settings_subscriptionsManage_action = 2132018599;
        settings_subscriptionsNoPurchaseIxvirix_message = 2132018600;
        settings_subscriptionsNoPurchase_message = 2132018601;
        settings_subscriptionsOperatorAdd_action = 2132018603;
        settings_subscriptionsOperatorChange_action = 2132018604;
        settings_subscriptionsOperatorChange_message = 2132018605;
        settings_subscriptionsOperatorsNone_message = 2132018606;
        settings_subscriptionsOperators_message = 2132018607;
        settings_subscriptionsOperators_title = 2132018608;
        settings_subscriptionsOtherAccount_message = 2132018609;
        settings_subscriptionsOtherGoogleAccount_message_android = 2132018610;
        settings_subscriptionsRestoreWithPrice_action_android = 2132018612;
        settings_subscriptionsRestore_action_android = 2132018613;
        settings_subscriptionsRetrieveSuccess_message_android = 2132018615;
        settings_subscriptionsRetrieveWait_message_android = 2132018616;
        settings_subscriptionsRetrieve_action_android = 2132018617;
        settings_subscriptionsRetrieve_error_android = 2132018618;
        settings_subscriptionsSsoLinked_action = 2132018619;
        settings_subscriptionsSsoLinked_message = 2132018620;
        settings_subscriptionsStoreApple_message_android = 2132018621;
        settings_subscriptionsStoreBytel_message = 2132018622;
        settings_subscriptionsStoreUnknown_message = 2132018623;
        settings_subscriptionsSubscribe_title = 2132018624;
        settings_subscriptionsTransferAll_message = 2132018625;
        settings_subscriptionsTransfer_message = 2132018626;
        settings_subscriptionsUnsubscribe_title = 2132018628;
        settings_subscriptions_subtitle = 2132018629;
        settings_subscriptions_text = 2132018630;
        settings_subscriptions_title = 2132018631;
        splash_dialogError_message = 2132018636;
        splash_dialogError_title = 2132018637;
        splash_loading = 2132018638;
        sponsor_preposition_text = 2132018641;
        sponsor_subscribe_text = 2132018642;
        sponsor_subscriptionsSsoUnavailable_title = 2132018643;
        sso_confirmationContentAccess_message = 2132018644;
        sso_confirmationProfileEdit_message = 2132018645;
        sso_confirmation_action = 2132018646;
        sso_failureInAppMoreInfo_action = 2132018648;
        sso_failurePurchaseInApp_message = 2132018651;
        subscriptions_multiple_title = 2132018657;
        subscriptions_single_title = 2132018658;
        tornadoPlayer_subtitlesShow_cd = 2132018679;
        updatePassword_generic_error = 2132018755;
        updatePassword_passwordConfirmMatch_error = 2132018756;
        // Last assignment in the block; the compiler checks that every blank final above is
        // definitely assigned once the block ends, so a newly declared blank final with no
        // assignment here fails to compile.
        updatePassword_passwordSame_error = 2132018760;
    }
}
