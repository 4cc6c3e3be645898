/*
 * Holds named int values as public static final fields of a final class that has no methods, so
 * other code reads each entry straight by its name. Most fields have a literal initializer and so
 * are compile-time constants; fourteen are blank finals that the static initializer at the end
 * assigns, and javac and class initialization treat those differently. The values rise as the
 * names run in ASCII string order. Uppercase names therefore come first, '_' falls between
 * uppercase and lowercase letters, and a trailing number in a name does not fix where its value
 * lands.
 */
package app.resources6;

/**
 * Marked final so no subclass can be declared from it. Every member is a static field, so nothing
 * here depends on an instance, and the only code that runs is the static initializer that fills
 * the blank finals.
 */
public final class ViewIds {
  /**
   * A final field with a constant initializer like this one is a constant variable: javac copies
   * 2131361793 into every class that reads BOTTOM_END. Editing the number here therefore reaches a
   * caller only once that caller is recompiled too, and reading the field never triggers
   * initialization of this class.
   */
  public static final int BOTTOM_END = 2131361793;
  
  /**
   * One above BOTTOM_END. The two names first differ at their eighth character, and 'E' sorts
   * before 'S', which is why the END entry takes the lower value.
   */
  public static final int BOTTOM_START = 2131361794;
  
  /**
   * 2131361798 is four above BOTTOM_START, so the numbers are not consecutive. Code must reach an
   * entry by its name and cannot get one value by adding a fixed step to another.
   */
  public static final int NO_DEBUG = 2131361798;
  
  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS follow the order of their suffixes (A, PA, PR) at
   * 2131361800, 2131361801 and 2131361802. The jump from NO_DEBUG at 2131361798 again skips a
   * value.
   */
  public static final int SHOW_ALL = 2131361800;
  
  public static final int SHOW_PATH = 2131361801;
  
  public static final int SHOW_PROGRESS = 2131361802;
  
  /**
   * TOP_END and TOP_START close the uppercase run. TOP_START at 2131361805 is the highest
   * uppercase entry because 'T' is the last uppercase initial used.
   */
  public static final int TOP_END = 2131361804;
  
  public static final int TOP_START = 2131361805;
  
  /**
   * Lowercase names start right after the uppercase ones because 'a' is 97 in ASCII and every
   * uppercase letter is below 91. That is why accelerate, at 2131361806, comes straight after
   * TOP_START at 2131361805.
   */
  public static final int accelerate = 2131361806;
  
  /**
   * Two above accelerate. 2131361807 is held by no field in this class, another gap that callers
   * must not fill by arithmetic.
   */
  public static final int accessibility_action_clickable_span = 2131361808;
  
  /**
   * The thirty-two custom action entries, numbered 0 to 31, fill 2131361809 through 2131361840
   * without a gap, but they are ordered as strings. After _1 at 2131361810 come _10 to _19, so the
   * value for action n is not 2131361809 plus n.
   */
  public static final int accessibility_custom_action_0 = 2131361809;
  
  public static final int accessibility_custom_action_1 = 2131361810;
  
  /**
   * Worked case: _10 is 2131361811, which is exactly the value 2131361809 + 2 that a caller might
   * wrongly expect for action 2.
   */
  public static final int accessibility_custom_action_10 = 2131361811;
  
  public static final int accessibility_custom_action_11 = 2131361812;
  
  public static final int accessibility_custom_action_12 = 2131361813;
  
  public static final int accessibility_custom_action_13 = 2131361814;
  
  public static final int accessibility_custom_action_14 = 2131361815;
  
  public static final int accessibility_custom_action_15 = 2131361816;
  
  public static final int accessibility_custom_action_16 = 2131361817;
  
  public static final int accessibility_custom_action_17 = 2131361818;
  
  public static final int accessibility_custom_action_18 = 2131361819;
  
  public static final int accessibility_custom_action_19 = 2131361820;
  
  /**
   * Action 2 gets 2131361821, eleven above action 1 at 2131361810, because the ten names _10
   * through _19 sort between them.
   */
  public static final int accessibility_custom_action_2 = 2131361821;
  
  public static final int accessibility_custom_action_20 = 2131361822;
  
  public static final int accessibility_custom_action_21 = 2131361823;
  
  public static final int accessibility_custom_action_22 = 2131361824;
  
  public static final int accessibility_custom_action_23 = 2131361825;
  
  public static final int accessibility_custom_action_24 = 2131361826;
  
  public static final int accessibility_custom_action_25 = 2131361827;
  
  public static final int accessibility_custom_action_26 = 2131361828;
  
  public static final int accessibility_custom_action_27 = 2131361829;
  
  public static final int accessibility_custom_action_28 = 2131361830;
  
  public static final int accessibility_custom_action_29 = 2131361831;
  
  public static final int accessibility_custom_action_3 = 2131361832;
  
  /**
   * The same string order puts _30 and _31 (2131361833 and 2131361834) straight after _3 at
   * 2131361832 and before _4 at 2131361835.
   */
  public static final int accessibility_custom_action_30 = 2131361833;
  
  public static final int accessibility_custom_action_31 = 2131361834;
  
  public static final int accessibility_custom_action_4 = 2131361835;
  
  public static final int accessibility_custom_action_5 = 2131361836;
  
  public static final int accessibility_custom_action_6 = 2131361837;
  
  public static final int accessibility_custom_action_7 = 2131361838;
  
  public static final int accessibility_custom_action_8 = 2131361839;
  
  /**
   * _9 at 2131361840 is the highest action entry because '9' is the largest leading digit among
   * the suffixes, so it closes the block of 32.
   */
  public static final int accessibility_custom_action_9 = 2131361840;
  
  /**
   * action0 jumps to 2131361865, 25 above accessibility_custom_action_9. It sorts before
   * actionCard_actionCardView because the digit '0' (48) is below 'C' (67).
   */
  public static final int action0 = 2131361865;
  
  public static final int actionCard_actionCardView = 2131361866;
  
  /**
   * '_' (95) lies between the uppercase and lowercase letters. So action_bar comes after
   * actionCard_actionCardView yet before actions, which also puts actions (2131361920) after
   * action_text (2131361918).
   */
  public static final int action_bar = 2131361871;
  
  public static final int action_bar_activity_content = 2131361872;
  
  public static final int action_bar_container = 2131361873;
  
  public static final int action_bar_root = 2131361874;
  
  public static final int action_bar_spinner = 2131361875;
  
  public static final int action_bar_subtitle = 2131361876;
  
  public static final int action_bar_title = 2131361877;
  
  public static final int action_container = 2131361881;
  
  public static final int action_context_bar = 2131361882;
  
  public static final int action_divider = 2131361885;
  
  public static final int action_image = 2131361890;
  
  public static final int action_menu_divider = 2131361902;
  
  public static final int action_menu_presenter = 2131361903;
  
  public static final int action_mode_bar = 2131361904;
  
  public static final int action_mode_bar_stub = 2131361905;
  
  public static final int action_mode_close_button = 2131361906;
  
  public static final int action_text = 2131361918;
  
  public static final int actions = 2131361920;
  
  /**
   * actions is a prefix of actionsEditText_profile_emailInput and so sorts first, giving
   * 2131361920 and 2131361921. Both stay below activity_chooser_view_content because the 'o' of
   * action sorts before the 'v' of activity.
   */
  public static final int actionsEditText_profile_emailInput = 2131361921;
  
  public static final int actionsEditText_profile_passwordInput = 2131361922;
  
  public static final int activity_chooser_view_content = 2131361923;
  
  public static final int add = 2131361936;
  
  public static final int adjust_height = 2131361937;
  
  public static final int adjust_width = 2131361938;
  
  /**
   * alertTitle, at 2131361940, precedes the whole alert_ group that starts at 2131361949, since
   * 'T' sorts before '_'. None of the eight values between them is held by a field here.
   */
  public static final int alertTitle = 2131361940;
  
  /**
   * alert_background through alert_title run from 2131361949 to 2131361958 with no gap: ten
   * entries in name order.
   */
  public static final int alert_background = 2131361949;
  
  public static final int alert_buttons_flow = 2131361950;
  
  public static final int alert_error_code = 2131361951;
  
  public static final int alert_guideline_end = 2131361952;
  
  public static final int alert_guideline_start = 2131361953;
  
  public static final int alert_icon = 2131361954;
  
  public static final int alert_message = 2131361955;
  
  public static final int alert_primary_action = 2131361956;
  
  public static final int alert_secondary_action = 2131361957;
  
  public static final int alert_title = 2131361958;
  
  public static final int aligned = 2131361959;
  
  public static final int all = 2131361960;
  
  public static final int androidx_compose_ui_view_composition_context = 2131361966;
  
  public static final int animateToEnd = 2131361968;
  
  public static final int animateToStart = 2131361969;
  
  /**
   * No initializer here: the static block assigns 2131361971, which still slots between
   * animateToStart (2131361969) and arc (2131361986) in the ordering. Because the field is not a
   * constant variable, other classes read it from this class at run time instead of having it
   * copied in, and it cannot serve as a switch case label.
   */
  public static final int animatedToolbar_register;
  
  public static final int arc = 2131361986;
  
  public static final int asConfigured = 2131361988;
  
  public static final int async = 2131361989;
  
  public static final int auto = 2131361991;
  
  public static final int autoComplete = 2131361992;
  
  public static final int autoCompleteToEnd = 2131361993;
  
  public static final int autoCompleteToStart = 2131361994;
  
  /**
   * autoComplete_profile_selector, at 2131361995, lands after autoCompleteToEnd and
   * autoCompleteToStart (2131361993 and 2131361994) because '_' sorts after 'T'. automatic follows
   * the whole group because its fifth character, 'm', is above 'C'.
   */
  public static final int autoComplete_profile_selector = 2131361995;
  
  public static final int automatic = 2131361996;
  
  public static final int badgeview_card = 2131362007;
  
  public static final int badgeview_horizontalcard = 2131362008;
  
  public static final int badgeview_jacket = 2131362009;
  
  public static final int badgeview_poster = 2131362010;
  
  public static final int badgeview_totem = 2131362011;
  
  /**
   * barrier, at 2131362015, is a prefix of the seven barrier_ names after it. They take 2131362016
   * to 2131362023 except 2131362020, which no field holds.
   */
  public static final int barrier = 2131362015;
  
  public static final int barrier_doubleextendedswitch = 2131362016;
  
  public static final int barrier_doubleextendedswitch_switchtexts = 2131362017;
  
  public static final int barrier_hero_callsToAction = 2131362018;
  
  public static final int barrier_hero_details = 2131362019;
  
  public static final int barrier_offerCard_pricePeriodicity = 2131362021;
  
  public static final int barrier_settingsSubscriptions_title = 2131362022;
  
  public static final int barrier_sidePicture_title = 2131362023;
  
  public static final int baseline = 2131362024;
  
  public static final int blocking = 2131362028;
  
  public static final int bottom = 2131362032;
  
  public static final int bounce = 2131362035;
  
  public static final int box_count = 2131362039;
  
  public static final int browser_actions_header_text = 2131362049;
  
  public static final int browser_actions_menu_item_icon = 2131362050;
  
  public static final int browser_actions_menu_item_text = 2131362051;
  
  public static final int browser_actions_menu_items = 2131362052;
  
  public static final int browser_actions_menu_view = 2131362053;
  
  /**
   * button and buttonPanel come before the button_ entries since 'P' sorts below '_'. The steps
   * from 2131362057 to 2131362060 to 2131362069 cross values that no field here uses.
   */
  public static final int button = 2131362057;
  
  public static final int buttonPanel = 2131362060;
  
  public static final int button_actionCard_action = 2131362069;
  
  public static final int button_cover = 2131362079;
  
  public static final int button_doubleextendedswitch_expand = 2131362089;
  
  public static final int button_endscreen_playeranchor = 2131362093;
  
  public static final int button_endscreen_restart = 2131362094;
  
  public static final int button_endscreen_up = 2131362095;
  
  public static final int button_horizontalrecyclerviewblock_selectorexpandaction = 2131362101;
  
  public static final int button_horizontalrecyclerviewblock_titleexpandaction = 2131362102;
  
  public static final int button_offerCard = 2131362115;
  
  public static final int button_offers_subscribe = 2131362118;
  
  public static final int button_profile_password = 2131362134;
  
  public static final int button_settingsSubscriptions_action = 2131362138;
  
  public static final int button_settingsSubscriptions_smallAction = 2131362141;
  
  public static final int button_showtime_primaryButton = 2131362142;
  
  public static final int button_showtime_secondaryButton = 2131362143;
  
  public static final int button_sidePicture_primaryButton = 2131362144;
  
  public static final int callToAction_card_secondary2 = 2131362150;
  
  public static final int callToAction_hero_bookmark = 2131362151;
  
  public static final int callToAction_hero_primary = 2131362152;
  
  public static final int callToAction_horizontalcard_secondary2 = 2131362153;
  
  public static final int callToAction_jumbotron_bookmark = 2131362154;
  
  public static final int callToAction_jumbotron_more = 2131362155;
  
  public static final int callToAction_jumbotron_primary = 2131362156;
  
  public static final int callToAction_jumbotron_secondary2 = 2131362157;
  
  public static final int cancel_action = 2131362159;
  
  public static final int cancel_button = 2131362161;
  
  public static final int cardview_griditem = 2131362164;
  
  public static final int carousel_image = 2131362165;
  
  /**
   * Assigned 2131362166 in the static block, which falls between carousel_image (2131362165) and
   * carousel_title (2131362167). Reading this field from another class starts initialization of
   * this class, which runs the whole static block once; reading a literal-initialized neighbour
   * does not.
   */
  public static final int carousel_register;
  
  public static final int carousel_title = 2131362167;
  
  /**
   * center, the shared prefix, is lowest at 2131362201. centerCrop (2131362202) and centerInside
   * (2131362203) then precede center_horizontal and center_vertical because uppercase letters sort
   * below '_'.
   */
  public static final int center = 2131362201;
  
  public static final int centerCrop = 2131362202;
  
  public static final int centerInside = 2131362203;
  
  public static final int center_horizontal = 2131362204;
  
  public static final int center_vertical = 2131362205;
  
  public static final int chain = 2131362206;
  
  public static final int check = 2131362214;
  
  public static final int checkBox_profile_field = 2131362215;
  
  public static final int checkablecard_background = 2131362221;
  
  public static final int checkablecard_icon = 2131362222;
  
  public static final int checkablecard_overlay = 2131362223;
  
  /**
   * Case matters in the ordering: checkBox_profile_field (2131362215) and checkbox (2131362224)
   * are separated by the three checkablecard_ entries. 'B' (66) sorts below 'a', and 'a' below
   * 'b'.
   */
  public static final int checkbox = 2131362224;
  
  public static final int checked = 2131362225;
  
  public static final int chronometer = 2131362228;
  
  public static final int circle_center = 2131362230;
  
  public static final int clear_button = 2131362237;
  
  public static final int clear_text = 2131362238;
  
  public static final int clip_horizontal = 2131362242;
  
  public static final int clip_vertical = 2131362245;
  
  public static final int clockwise = 2131362246;
  
  public static final int codeInputView_form = 2131362251;
  
  public static final int codeInputView_parentalCode = 2131362252;
  
  public static final int code_input_edit_text = 2131362254;
  
  public static final int code_input_error = 2131362255;
  
  public static final int com_facebook_body_frame = 2131362260;
  
  public static final int com_facebook_button_xout = 2131362261;
  
  public static final int com_facebook_device_auth_instructions = 2131362262;
  
  public static final int com_facebook_fragment_container = 2131362263;
  
  public static final int com_facebook_login_fragment_progress_bar = 2131362264;
  
  public static final int com_facebook_smart_instructions_0 = 2131362265;
  
  public static final int com_facebook_smart_instructions_or = 2131362266;
  
  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131362267;
  
  public static final int com_facebook_tooltip_bubble_view_text_body = 2131362268;
  
  public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131362269;
  
  public static final int compose_view_saveable_id_tag = 2131362274;
  
  public static final int compress = 2131362275;
  
  public static final int confirm_button = 2131362277;
  
  public static final int confirmation_code = 2131362280;
  
  public static final int connectingCast_button_up = 2131362282;
  
  public static final int connectingCast_control_progress = 2131362283;
  
  /**
   * A blank final must be assigned exactly once before the static initializer ends. Removing its
   * line from the static block, or assigning it twice, stops compilation. Its value, 2131362285,
   * sits one below constraintLayout_jumbotronOverlay.
   */
  public static final int constraintLayout_animatedToolbar;
  
  public static final int constraintLayout_jumbotronOverlay = 2131362286;
  
  public static final int constraintLayout_offerCard = 2131362287;
  
  public static final int constraintLayout_playingControl_bottom = 2131362288;
  
  public static final int constraintLayout_playingControl_content = 2131362289;
  
  public static final int consume_window_insets_tag = 2131362290;
  
  public static final int container = 2131362291;
  
  public static final int container_playingControl_cast = 2131362298;
  
  public static final int container_playingControl_info = 2131362299;
  
  public static final int content = 2131362300;
  
  public static final int contentAdvisory_playingControl = 2131362301;
  
  public static final int contentPanel = 2131362302;
  
  public static final int contiguous = 2131362307;
  
  public static final int coordinator = 2131362311;
  
  public static final int cos = 2131362323;
  
  public static final int counterclockwise = 2131362324;
  
  public static final int coverView_card = 2131362334;
  
  public static final int coverView_cover = 2131362335;
  
  public static final int cradle = 2131362339;
  
  public static final int custom = 2131362346;
  
  public static final int customPanel = 2131362347;
  
  public static final int cut = 2131362350;
  
  public static final int dark = 2131362351;
  
  public static final int date_picker_actions = 2131362353;
  
  public static final int decelerate = 2131362354;
  
  public static final int decelerateAndComplete = 2131362355;
  
  public static final int decor_content_parent = 2131362356;
  
  public static final int default_activity_button = 2131362361;
  
  public static final int deltaRelative = 2131362365;
  
  public static final int design_bottom_sheet = 2131362368;
  
  public static final int design_menu_item_action_area = 2131362369;
  
  public static final int design_menu_item_action_area_stub = 2131362370;
  
  public static final int design_menu_item_text = 2131362371;
  
  public static final int design_navigation_view = 2131362372;
  
  public static final int dialog_button = 2131362377;
  
  public static final int disjoint = 2131362386;
  
  public static final int display_always = 2131362388;
  
  /**
   * The six drag names take 2131362397 to 2131362402 with no gap, in the order of their capital
   * suffix letters D, E, L, R, S, U.
   */
  public static final int dragDown = 2131362397;
  
  public static final int dragEnd = 2131362398;
  
  public static final int dragLeft = 2131362399;
  
  public static final int dragRight = 2131362400;
  
  public static final int dragStart = 2131362401;
  
  public static final int dragUp = 2131362402;
  
  public static final int dropdown_menu = 2131362404;
  
  public static final int easeIn = 2131362406;
  
  public static final int easeInOut = 2131362407;
  
  public static final int easeOut = 2131362408;
  
  public static final int editText_profile_dob = 2131362418;
  
  public static final int editText_profile_password = 2131362419;
  
  public static final int editText_profile_textfield = 2131362420;
  
  public static final int edit_query = 2131362425;
  
  public static final int elastic = 2131362427;
  
  public static final int embed = 2131362435;
  
  /**
   * end (2131362438), endToStart (2131362439) and end_padder (2131362440) show the usual order:
   * the bare prefix, then the uppercase continuation, then '_'.
   */
  public static final int end = 2131362438;
  
  public static final int endToStart = 2131362439;
  
  public static final int end_padder = 2131362440;
  
  public static final int expand_activities_button = 2131362502;
  
  public static final int expanded_menu = 2131362504;
  
  public static final int fade = 2131362510;
  
  public static final int fill = 2131362513;
  
  public static final int fill_horizontal = 2131362514;
  
  public static final int fill_vertical = 2131362515;
  
  public static final int filled = 2131362516;
  
  public static final int fitCenter = 2131362528;
  
  public static final int fitEnd = 2131362529;
  
  public static final int fitStart = 2131362530;
  
  public static final int fitXY = 2131362532;
  
  public static final int fixed = 2131362533;
  
  public static final int flip = 2131362539;
  
  public static final int floating = 2131362541;
  
  public static final int flow_horizontalcard = 2131362544;
  
  public static final int flow_jumbotronOverlay_actionLinks = 2131362545;
  
  public static final int flow_jumbotron_callsToAction = 2131362546;
  
  public static final int flow_offerCard_offerFeatures = 2131362547;
  
  public static final int flow_offers_title = 2131362548;
  
  public static final int foregroundImageView_jumbotron_image = 2131362556;
  
  public static final int foregroundImageView_showtime_image = 2131362557;
  
  public static final int forever = 2131362558;
  
  public static final int formContainerView_overlay = 2131362560;
  
  public static final int formContainerView_pager_step = 2131362561;
  
  /**
   * The static block gives this field 2131362568 and fragmentContainerView_register 2131362569.
   * Since 'V' (86) sorts before '_' (95), both precede fragment_container_view_tag at 2131362572.
   */
  public static final int fragmentContainerView_login;
  
  /**
   * Assigned 2131362569 in the static block, one above fragmentContainerView_login. Because a
   * blank final is not copied into callers, a caller sees a changed value without being
   * recompiled, unlike the literal-initialized fields.
   */
  public static final int fragmentContainerView_register;
  
  public static final int fragment_container_view_tag = 2131362572;
  
  public static final int frameLayout_adPause_container = 2131362575;
  
  /**
   * The five frameLayout_animatedToolbar_ fields get the consecutive values 2131362576 to
   * 2131362580 in the static block. They follow frameLayout_adPause_container at 2131362575
   * because 'd' sorts before 'n'.
   */
  public static final int frameLayout_animatedToolbar_bottomContainer;
  
  public static final int frameLayout_animatedToolbar_smallLogoContainer;
  
  public static final int frameLayout_animatedToolbar_toolbarBackground;
  
  public static final int frameLayout_animatedToolbar_toolbarContainer;
  
  /**
   * Last of the five static-block frameLayout entries, at 2131362580. fullscreen_header then jumps
   * to 2131362598, 18 higher.
   */
  public static final int frameLayout_animatedToolbar_topContainer;
  
  public static final int fullscreen_header = 2131362598;
  
  public static final int ghost_view = 2131362601;
  
  public static final int ghost_view_holder = 2131362602;
  
  public static final int gig_web_provider_progress = 2131362603;
  
  public static final int gig_web_provider_web_view = 2131362604;
  
  public static final int gone = 2131362605;
  
  public static final int group_divider = 2131362609;
  
  public static final int guideline = 2131362612;
  
  /**
   * guideline_bottom through guideline_top hold the 22 consecutive values 2131362614 to
   * 2131362635. 2131362613, between them and guideline at 2131362612, is held by no field.
   */
  public static final int guideline_bottom = 2131362614;
  
  public static final int guideline_cover_end = 2131362615;
  
  public static final int guideline_cover_start = 2131362616;
  
  public static final int guideline_end = 2131362617;
  
  public static final int guideline_hero_bottom = 2131362618;
  
  public static final int guideline_hero_end = 2131362619;
  
  public static final int guideline_hero_start = 2131362620;
  
  public static final int guideline_jumbotronOverlay_end = 2131362621;
  
  public static final int guideline_jumbotronOverlay_start = 2131362622;
  
  public static final int guideline_jumbotronOverlay_top = 2131362623;
  
  public static final int guideline_jumbotron_end = 2131362624;
  
  public static final int guideline_jumbotron_start = 2131362625;
  
  public static final int guideline_poster_end = 2131362626;
  
  public static final int guideline_poster_start = 2131362627;
  
  public static final int guideline_poster_top = 2131362628;
  
  public static final int guideline_showtime_end = 2131362629;
  
  public static final int guideline_showtime_start = 2131362630;
  
  public static final int guideline_showtime_top = 2131362631;
  
  public static final int guideline_sidepicture_end = 2131362632;
  
  public static final int guideline_sidepicture_start = 2131362633;
  
  public static final int guideline_start = 2131362634;
  
  public static final int guideline_top = 2131362635;
  
  /**
   * This is the only blank final among the header names. header_title keeps its literal
   * 2131362649, three above the 2131362646 assigned here, so code may put header_title in a switch
   * case label but must test header_logo with an if comparison.
   */
  public static final int header_logo;
  
  public static final int header_title = 2131362649;
  
  public static final int hide_in_inspector_tag = 2131362652;
  
  public static final int highlight_detail_barrier = 2131362657;
  
  public static final int home = 2131362664;
  
  public static final int honorRequest = 2131362666;
  
  public static final int icon = 2131362670;
  
  public static final int icon_card_moreActions = 2131362671;
  
  public static final int icon_group = 2131362673;
  
  public static final int icon_only = 2131362674;
  
  public static final int icon_poster_moreActions = 2131362675;
  
  public static final int ignore = 2131362678;
  
  public static final int ignoreRequest = 2131362679;
  
  public static final int image = 2131362680;
  
  public static final int imageButton_adPlayingControl_playPause = 2131362681;
  
  public static final int imageButton_adPlayingControl_playPause_center = 2131362682;
  
  public static final int imageButton_adPlayingControl_up = 2131362683;
  
  public static final int imageButton_jumbotronOverlay_cross = 2131362685;
  
  public static final int imageButton_parentalCode_up = 2131362686;
  
  /**
   * The four numbered playingControl buttons take 2131362687 to 2131362690. Digits sort below
   * letters, so they come ahead of brightness at 2131362691.
   */
  public static final int imageButton_playingControl_0 = 2131362687;
  
  public static final int imageButton_playingControl_1 = 2131362688;
  
  public static final int imageButton_playingControl_2 = 2131362689;
  
  public static final int imageButton_playingControl_3 = 2131362690;
  
  public static final int imageButton_playingControl_brightness = 2131362691;
  
  public static final int imageButton_playingControl_fullscreen = 2131362692;
  
  public static final int imageButton_playingControl_next = 2131362693;
  
  public static final int imageButton_playingControl_tracks = 2131362694;
  
  public static final int imageButton_playingControl_up = 2131362695;
  
  public static final int imageButton_playingControl_volume = 2131362696;
  
  public static final int imageButton_rightSide = 2131362697;
  
  /**
   * The imageView_ entries, with a capital V, all come before the imageview_ ones that start at
   * 2131362736, because 'V' (86) is below 'v' (118).
   */
  public static final int imageView_avatar = 2131362698;
  
  public static final int imageView_avatar_checkIcon = 2131362699;
  
  public static final int imageView_avatar_foregroundIcon = 2131362700;
  
  public static final int imageView_badge_icon = 2131362701;
  
  public static final int imageView_callToAction_icon = 2131362702;
  
  public static final int imageView_cover = 2131362703;
  
  public static final int imageView_cover_image = 2131362704;
  
  public static final int imageView_end = 2131362705;
  
  public static final int imageView_hero_icon1 = 2131362706;
  
  public static final int imageView_hero_icon2 = 2131362707;
  
  public static final int imageView_horizontalrecyclerviewblock_background = 2131362708;
  
  public static final int imageView_jumbotronOverlay_icon2 = 2131362709;
  
  public static final int imageView_jumbotron_icon1 = 2131362710;
  
  public static final int imageView_jumbotron_icon2 = 2131362711;
  
  public static final int imageView_jumbotron_logo = 2131362712;
  
  public static final int imageView_offerCard = 2131362713;
  
  public static final int imageView_offers_avatar = 2131362714;
  
  /**
   * icon0 to icon4 hold the consecutive values 2131362719 to 2131362723. The step from
   * imageView_offers_avatar at 2131362714 skips four unheld values.
   */
  public static final int imageView_playingControl_icon0 = 2131362719;
  
  public static final int imageView_playingControl_icon1 = 2131362720;
  
  public static final int imageView_playingControl_icon2 = 2131362721;
  
  public static final int imageView_playingControl_icon3 = 2131362722;
  
  public static final int imageView_playingControl_icon4 = 2131362723;
  
  public static final int imageView_playingControl_info = 2131362724;
  
  public static final int imageView_settingsSubscriptions_logo = 2131362727;
  
  public static final int imageView_showtime_logo = 2131362728;
  
  public static final int imageView_sidePicture_image = 2131362729;
  
  public static final int imageView_sidePicture_logo = 2131362730;
  
  public static final int imageView_start = 2131362731;
  
  public static final int imageView_storyboard_thumbnail = 2131362732;
  
  public static final int imageView_verticalPicture_image = 2131362733;
  
  /**
   * The first lowercase imageview_ entry sits at 2131362736, three above
   * imageView_verticalPicture_image at 2131362733, which closes the capital-V run.
   */
  public static final int imageview_card_icon1 = 2131362736;
  
  public static final int imageview_card_icon2 = 2131362737;
  
  public static final int imageview_card_image = 2131362738;
  
  public static final int imageview_flatrectangle = 2131362739;
  
  public static final int imageview_griditem_background = 2131362740;
  
  public static final int imageview_griditem_icon = 2131362741;
  
  public static final int imageview_hero_logo = 2131362742;
  
  public static final int imageview_hero_mainImage = 2131362743;
  
  public static final int imageview_horizontalcard_icon1 = 2131362744;
  
  public static final int imageview_horizontalcard_icon2 = 2131362745;
  
  public static final int imageview_horizontalcard_icon3 = 2131362746;
  
  public static final int imageview_horizontalcard_image = 2131362747;
  
  public static final int imageview_icon1_bigsquare = 2131362748;
  
  public static final int imageview_icon2_bigsquare = 2131362749;
  
  public static final int imageview_jacket_icon1 = 2131362750;
  
  public static final int imageview_jacket_icon2 = 2131362751;
  
  public static final int imageview_jacket_image = 2131362752;
  
  public static final int imageview_portrait_icon1 = 2131362753;
  
  public static final int imageview_portrait_icon2 = 2131362754;
  
  public static final int imageview_portrait_image = 2131362755;
  
  public static final int imageview_poster_icon1 = 2131362756;
  
  public static final int imageview_poster_icon2 = 2131362757;
  
  public static final int imageview_poster_image = 2131362758;
  
  public static final int imageview_square_icon2 = 2131362759;
  
  public static final int imageview_totem_icon1 = 2131362760;
  
  public static final int imageview_totem_icon2 = 2131362761;
  
  public static final int imageview_totem_image = 2131362762;
  
  public static final int incentive_cover = 2131362764;
  
  public static final int indeterminate = 2131362773;
  
  public static final int info = 2131362775;
  
  public static final int inline = 2131362781;
  
  public static final int input_code_container = 2131362782;
  
  public static final int input_code_textview = 2131362783;
  
  public static final int inspection_slot_table_set = 2131362784;
  
  public static final int invisible = 2131362789;
  
  public static final int inward = 2131362790;
  
  public static final int italic = 2131362792;
  
  public static final int item_touch_helper_previous_elevation = 2131362793;
  
  public static final int jumpToEnd = 2131362794;
  
  public static final int jumpToStart = 2131362795;
  
  public static final int labeled = 2131362797;
  
  public static final int large = 2131362798;
  
  public static final int large_light = 2131362801;
  
  public static final int layout = 2131362802;
  
  public static final int layout_content = 2131362805;
  
  public static final int layout_loading = 2131362810;
  
  /**
   * left (2131362813) is a prefix of leftToRight (2131362814), so it sorts first. light follows at
   * 2131362819 because 'i' is above 'e'.
   */
  public static final int left = 2131362813;
  
  public static final int leftToRight = 2131362814;
  
  public static final int light = 2131362819;
  
  public static final int line = 2131362820;
  
  /**
   * line1 and line3 (2131362821 and 2131362822) come after line and before linear (2131362823)
   * because digits sort below lowercase letters.
   */
  public static final int line1 = 2131362821;
  
  public static final int line3 = 2131362822;
  
  public static final int linear = 2131362823;
  
  /**
   * The static block assigns 2131362824, one below linearLayout_callToAction at 2131362825, since
   * "an" sorts before "ca". Like the other blank finals, this field is not a constant expression
   * and cannot be used where Java demands one.
   */
  public static final int linearLayout_animatedToolbar_scrollContent;
  
  public static final int linearLayout_callToAction = 2131362825;
  
  public static final int linearLayout_contentadvisory_iconsContainer = 2131362826;
  
  public static final int linearLayout_formButton_container = 2131362828;
  
  public static final int linearLayout_playingControl_topRight = 2131362836;
  
  public static final int listMode = 2131362846;
  
  public static final int list_item = 2131362847;
  
  public static final int loading = 2131362870;
  
  public static final int marquee = 2131362891;
  
  public static final int masked = 2131362892;
  
  public static final int material_clock_display = 2131362895;
  
  public static final int material_clock_face = 2131362896;
  
  public static final int material_clock_hand = 2131362897;
  
  public static final int material_clock_period_am_button = 2131362898;
  
  public static final int material_clock_period_pm_button = 2131362899;
  
  public static final int material_clock_period_toggle = 2131362900;
  
  public static final int material_hour_text_input = 2131362901;
  
  public static final int material_hour_tv = 2131362902;
  
  public static final int material_label = 2131362903;
  
  public static final int material_minute_text_input = 2131362904;
  
  public static final int material_minute_tv = 2131362905;
  
  public static final int material_textinput_timepicker = 2131362906;
  
  public static final int material_timepicker_cancel_button = 2131362907;
  
  public static final int material_timepicker_container = 2131362908;
  
  public static final int material_timepicker_mode_button = 2131362909;
  
  public static final int material_timepicker_ok_button = 2131362910;
  
  public static final int material_timepicker_view = 2131362911;
  
  public static final int material_value_index = 2131362912;
  
  public static final int matrix = 2131362913;
  
  public static final int media_actions = 2131362915;
  
  public static final int media_controller_compat_view_tag = 2131362920;
  
  public static final int medium = 2131362934;
  
  public static final int medium_light = 2131362937;
  
  public static final int message = 2131362942;
  
  public static final int middle = 2131362944;
  
  public static final int mini = 2131362945;
  
  public static final int month_grid = 2131362950;
  
  public static final int month_navigation_bar = 2131362951;
  
  public static final int month_navigation_fragment_toggle = 2131362952;
  
  public static final int month_navigation_next = 2131362953;
  
  public static final int month_navigation_previous = 2131362954;
  
  public static final int month_title = 2131362955;
  
  /**
   * motion_base, at 2131362960, is followed by a 54-value jump to mtrl_anchor_parent at
   * 2131363014.
   */
  public static final int motion_base = 2131362960;
  
  /**
   * The 23 mtrl_ entries from here through mtrl_view_tag_bottom_padding fill 2131363014 to
   * 2131363036 with no gap.
   */
  public static final int mtrl_anchor_parent = 2131363014;
  
  public static final int mtrl_calendar_day_selector_frame = 2131363015;
  
  public static final int mtrl_calendar_days_of_week = 2131363016;
  
  public static final int mtrl_calendar_frame = 2131363017;
  
  public static final int mtrl_calendar_main_pane = 2131363018;
  
  public static final int mtrl_calendar_months = 2131363019;
  
  public static final int mtrl_calendar_selection_frame = 2131363020;
  
  public static final int mtrl_calendar_text_input_frame = 2131363021;
  
  public static final int mtrl_calendar_year_selector_frame = 2131363022;
  
  public static final int mtrl_card_checked_layer_id = 2131363023;
  
  public static final int mtrl_child_content_container = 2131363024;
  
  public static final int mtrl_internal_children_alpha_tag = 2131363025;
  
  public static final int mtrl_motion_snapshot_view = 2131363026;
  
  public static final int mtrl_picker_fullscreen = 2131363027;
  
  public static final int mtrl_picker_header = 2131363028;
  
  public static final int mtrl_picker_header_selection_text = 2131363029;
  
  public static final int mtrl_picker_header_title_and_selection = 2131363030;
  
  public static final int mtrl_picker_header_toggle = 2131363031;
  
  public static final int mtrl_picker_text_input_date = 2131363032;
  
  public static final int mtrl_picker_text_input_range_end = 2131363033;
  
  public static final int mtrl_picker_text_input_range_start = 2131363034;
  
  public static final int mtrl_picker_title_text = 2131363035;
  
  public static final int mtrl_view_tag_bottom_padding = 2131363036;
  
  public static final int multiply = 2131363037;
  
  public static final int nav_controller_view_tag = 2131363043;
  
  public static final int nav_host_fragment_container = 2131363044;
  
  public static final int navigation_bar_item_active_indicator_view = 2131363045;
  
  public static final int navigation_bar_item_icon_container = 2131363046;
  
  public static final int navigation_bar_item_icon_view = 2131363047;
  
  public static final int navigation_bar_item_labels_group = 2131363048;
  
  public static final int navigation_bar_item_large_label_view = 2131363049;
  
  public static final int navigation_bar_item_small_label_view = 2131363050;
  
  public static final int navigation_header_container = 2131363051;
  
  /**
   * The static block assigns 2131363052. This name sorts after navigation_header_container
   * (2131363051) on its second letter and before never_display (2131363058) because 's' is below
   * 'v'.
   */
  public static final int nestedScrollView_animatedToolbar;
  
  public static final int never_display = 2131363058;
  
  public static final int none = 2131363069;
  
  public static final int normal = 2131363070;
  
  public static final int notification_background = 2131363073;
  
  public static final int notification_main_column = 2131363074;
  
  public static final int notification_main_column_container = 2131363075;
  
  public static final int off = 2131363077;
  
  public static final int on = 2131363081;
  
  public static final int open_graph = 2131363089;
  
  public static final int outline = 2131363096;
  
  public static final int outward = 2131363097;
  
  public static final int packed = 2131363105;
  
  public static final int page = 2131363106;
  
  public static final int pageIndicator_hero = 2131363107;
  
  public static final int page_indicator = 2131363108;
  
  public static final int pager = 2131363109;
  
  public static final int parallax = 2131363117;
  
  /**
   * parent (2131363118), parentPanel, parentRelative and parent_matrix (2131363121) rise in the
   * order: the prefix, then 'P', then 'R', then '_'.
   */
  public static final int parent = 2131363118;
  
  public static final int parentPanel = 2131363119;
  
  public static final int parentRelative = 2131363120;
  
  public static final int parent_matrix = 2131363121;
  
  public static final int password_toggle = 2131363131;
  
  public static final int path = 2131363132;
  
  public static final int pathRelative = 2131363133;
  
  public static final int pause = 2131363134;
  
  public static final int percent = 2131363140;
  
  public static final int pictureInPictureAlertView_parentalCode = 2131363142;
  
  public static final int pill = 2131363143;
  
  public static final int pill_offerCard = 2131363144;
  
  public static final int pin = 2131363145;
  
  public static final int play = 2131363147;
  
  public static final int playPauseButton_playingControl = 2131363148;
  
  public static final int playingControl_adPause_view = 2131363160;
  
  public static final int playingView_adControl = 2131363161;
  
  public static final int playingView_castControl = 2131363162;
  
  public static final int playingView_liveControl = 2131363163;
  
  public static final int position = 2131363169;
  
  public static final int postLayout = 2131363170;
  
  public static final int premeasurelayout_horizontalrecyclerviewblock = 2131363171;
  
  public static final int pressed = 2131363178;
  
  public static final int progressBar_actionCard_loading = 2131363194;
  
  public static final int progressBar_jumbotron = 2131363196;
  
  public static final int progressBar_parentalCode = 2131363197;
  
  public static final int progressBar_playingControl = 2131363198;
  
  public static final int progress_bar = 2131363199;
  
  public static final int progress_circular = 2131363201;
  
  public static final int progress_horizontal = 2131363203;
  
  public static final int progressbar_bigsquare = 2131363208;
  
  public static final int progressbar_card = 2131363209;
  
  public static final int progressbar_horizontalcard = 2131363210;
  
  public static final int progressbar_login = 2131363212;
  
  public static final int progressbar_poster = 2131363214;
  
  public static final int query_icon = 2131363220;
  
  public static final int radio = 2131363221;
  
  public static final int radioGroup_trackChooser_audio = 2131363222;
  
  public static final int radioGroup_trackChooser_subtitles = 2131363223;
  
  public static final int rectangles = 2131363225;
  
  public static final int rectangular = 2131363226;
  
  public static final int recyclerview_horizontalrecyclerviewblock = 2131363235;
  
  public static final int reverseSawtooth = 2131363255;
  
  public static final int right = 2131363256;
  
  public static final int rightToLeft = 2131363257;
  
  public static final int right_icon = 2131363258;
  
  public static final int right_side = 2131363259;
  
  public static final int roundbutton_background_selector = 2131363261;
  
  public static final int roundbutton_background_shape = 2131363262;
  
  public static final int rounded = 2131363263;
  
  public static final int row_index_key = 2131363266;
  
  public static final int save_non_transition_alpha = 2131363270;
  
  public static final int save_overlay_view = 2131363271;
  
  public static final int sawtooth = 2131363272;
  
  public static final int scale = 2131363273;
  
  public static final int screen = 2131363274;
  
  public static final int scrollIndicatorDown = 2131363277;
  
  public static final int scrollIndicatorUp = 2131363278;
  
  public static final int scrollView = 2131363279;
  
  public static final int scrollView_endscreen = 2131363282;
  
  public static final int scrollView_jumbotronOverlay = 2131363285;
  
  public static final int scrollView_trackChooser_audio = 2131363288;
  
  public static final int scrollView_trackChooser_subtitles = 2131363289;
  
  public static final int scrollable = 2131363292;
  
  /**
   * The static block sets 2131363295, which lies above scrollable (2131363292) because scrollable
   * is its prefix, and below search_badge (2131363300) because 'c' sorts before 'e'.
   */
  public static final int scrollableview_login;
  
  public static final int search_badge = 2131363300;
  
  public static final int search_bar = 2131363301;
  
  public static final int search_button = 2131363302;
  
  public static final int search_close_btn = 2131363303;
  
  public static final int search_edit_frame = 2131363304;
  
  public static final int search_edit_text = 2131363305;
  
  public static final int search_go_btn = 2131363306;
  
  public static final int search_mag_icon = 2131363307;
  
  public static final int search_plate = 2131363308;
  
  public static final int search_src_text = 2131363309;
  
  public static final int search_voice_btn = 2131363310;
  
  /**
   * seekBar, seekBar_center_background and seekBar_playingControl take 2131363311 to 2131363313:
   * the prefix first, then the '_' names ordered by 'c' before 'p'.
   */
  public static final int seekBar = 2131363311;
  
  public static final int seekBar_center_background = 2131363312;
  
  public static final int seekBar_playingControl = 2131363313;
  
  public static final int select_dialog_listview = 2131363319;
  
  public static final int selected = 2131363320;
  
  public static final int selection_type = 2131363321;
  
  public static final int shortcut = 2131363335;
  
  public static final int sin = 2131363341;
  
  public static final int skipButton_replayControl = 2131363346;
  
  public static final int skipView_playingControl = 2131363348;
  
  public static final int slide = 2131363352;
  
  public static final int sliderView_playingControl_brightnessSlider = 2131363353;
  
  public static final int sliderView_playingControl_volumeSlider = 2131363354;
  
  public static final int sliding_pane_detail_container = 2131363355;
  
  public static final int sliding_pane_layout = 2131363356;
  
  public static final int small = 2131363358;
  
  public static final int small_light = 2131363365;
  
  public static final int snackbar_action = 2131363366;
  
  public static final int snackbar_text = 2131363367;
  
  public static final int space_jumbotron_bottomCallsToAction = 2131363376;
  
  public static final int space_jumbotron_top = 2131363377;
  
  public static final int space_showtime_bottom = 2131363378;
  
  public static final int spacer = 2131363379;
  
  public static final int special_effects_controller_view_tag = 2131363380;
  
  public static final int spline = 2131363385;
  
  public static final int split_action_bar = 2131363386;
  
  public static final int spread = 2131363390;
  
  public static final int spread_inside = 2131363391;
  
  public static final int square = 2131363393;
  
  public static final int src_atop = 2131363394;
  
  public static final int src_in = 2131363395;
  
  public static final int src_over = 2131363396;
  
  public static final int standard = 2131363398;
  
  public static final int start = 2131363399;
  
  public static final int startHorizontal = 2131363400;
  
  public static final int startToEnd = 2131363401;
  
  public static final int startVertical = 2131363402;
  
  public static final int staticLayout = 2131363406;
  
  public static final int staticPostLayout = 2131363407;
  
  public static final int status_bar_latest_event_content = 2131363408;
  
  public static final int stop = 2131363411;
  
  public static final int storyboard_playingControl = 2131363412;
  
  public static final int stretch = 2131363413;
  
  public static final int submenuarrow = 2131363418;
  
  public static final int submit_area = 2131363419;
  
  /**
   * The two numbered switches hold 2131363441 and 2131363442. switch_extendedSwitch at 2131363444
   * follows because 'd' sorts below 'e'.
   */
  public static final int switch_doubleextendedswitch_0 = 2131363441;
  
  public static final int switch_doubleextendedswitch_1 = 2131363442;
  
  public static final int switch_extendedSwitch = 2131363444;
  
  /**
   * switcher_login, at 2131363449, comes after switch_extendedSwitch (2131363444) because '_' (95)
   * is below 'e' (101) at the seventh character.
   */
  public static final int switcher_login = 2131363449;
  
  public static final int tabMode = 2131363456;
  
  /**
   * The 13 tag_ entries from here through tag_window_insets_animation_callback fill 2131363462 to
   * 2131363474 without a gap.
   */
  public static final int tag_accessibility_actions = 2131363462;
  
  public static final int tag_accessibility_clickable_spans = 2131363463;
  
  public static final int tag_accessibility_heading = 2131363464;
  
  public static final int tag_accessibility_pane_title = 2131363465;
  
  public static final int tag_on_apply_window_listener = 2131363466;
  
  public static final int tag_on_receive_content_listener = 2131363467;
  
  public static final int tag_on_receive_content_mime_types = 2131363468;
  
  public static final int tag_screen_reader_focusable = 2131363469;
  
  public static final int tag_state_description = 2131363470;
  
  public static final int tag_transition_group = 2131363471;
  
  public static final int tag_unhandled_key_event_manager = 2131363472;
  
  public static final int tag_unhandled_key_listeners = 2131363473;
  
  public static final int tag_window_insets_animation_callback = 2131363474;
  
  /**
   * text is a prefix of text2 and gets 2131363479, one below text2's 2131363480.
   * textInputLayout_profile_dob then starts at 2131363487.
   */
  public static final int text = 2131363479;
  
  public static final int text2 = 2131363480;
  
  public static final int textInputLayout_profile_dob = 2131363487;
  
  public static final int textInputLayout_profile_emailInput = 2131363488;
  
  public static final int textInputLayout_profile_password = 2131363489;
  
  public static final int textInputLayout_profile_passwordInput = 2131363490;
  
  public static final int textInputLayout_profile_selector = 2131363491;
  
  public static final int textInputLayout_profile_textfield = 2131363492;
  
  public static final int textSpacerNoButtons = 2131363495;
  
  public static final int textSpacerNoTitle = 2131363496;
  
  /**
   * textView_ entries run up to 2131363648. text_input_ follows at 2131363650, then textinput_ at
   * 2131363660 and textview_ at 2131363667, because 'V' < '_' < 'i' < 'v' in ASCII.
   */
  public static final int textView_actionCard_actionError = 2131363502;
  
  public static final int textView_actionCard_error = 2131363503;
  
  public static final int textView_actionCard_loading = 2131363504;
  
  public static final int textView_actionCard_subtitle = 2131363505;
  
  public static final int textView_actionCard_title = 2131363506;
  
  public static final int textView_adPlayingControl_info_subtitle = 2131363507;
  
  public static final int textView_adPlayingControl_info_title = 2131363508;
  
  public static final int textView_adPlayingControl_title = 2131363509;
  
  public static final int textView_callToAction_text = 2131363514;
  
  public static final int textView_contentadvisory_description = 2131363521;
  
  public static final int textView_contentadvisory_title = 2131363522;
  
  public static final int textView_cover_title = 2131363526;
  
  public static final int textView_extendedSwitch_description = 2131363541;
  
  public static final int textView_formButton_description = 2131363545;
  
  public static final int textView_formFragment_error = 2131363546;
  
  public static final int textView_hero_details = 2131363551;
  
  public static final int textView_hero_extraDetails = 2131363552;
  
  public static final int textView_hero_title = 2131363553;
  
  public static final int textView_jumbotronOverlay_description = 2131363559;
  
  public static final int textView_jumbotronOverlay_socialNetworks = 2131363560;
  
  public static final int textView_jumbotronOverlay_title = 2131363561;
  
  public static final int textView_jumbotron_description = 2131363562;
  
  public static final int textView_jumbotron_extraDetails = 2131363563;
  
  public static final int textView_jumbotron_extraTitle = 2131363564;
  
  public static final int textView_jumbotron_title = 2131363565;
  
  public static final int textView_offerCard_duration = 2131363570;
  
  public static final int textView_offerCard_freeTrial = 2131363571;
  
  public static final int textView_offerCard_moreInfoLink = 2131363572;
  
  public static final int textView_offerCard_periodicity = 2131363573;
  
  public static final int textView_offerCard_price = 2131363574;
  
  public static final int textView_offerCard_pricePeriodicity = 2131363575;
  
  public static final int textView_offerCard_promoEndDate = 2131363576;
  
  public static final int textView_offerCard_promotionalPricePeriodicity = 2131363577;
  
  public static final int textView_offerCard_title = 2131363578;
  
  public static final int textView_offers_renewPeriod = 2131363580;
  
  public static final int textView_offers_renewPrice = 2131363581;
  
  public static final int textView_offers_subTitle = 2131363582;
  
  public static final int textView_offers_title = 2131363583;
  
  public static final int textView_pager_subtitle = 2131363588;
  
  public static final int textView_pager_title = 2131363589;
  
  public static final int textView_parentalCode_message = 2131363593;
  
  public static final int textView_parentalCode_title = 2131363594;
  
  public static final int textView_playingControl_duration = 2131363603;
  
  public static final int textView_playingControl_info = 2131363604;
  
  public static final int textView_playingControl_progress = 2131363605;
  
  public static final int textView_playingControl_subtitle = 2131363606;
  
  public static final int textView_playingControl_text = 2131363607;
  
  public static final int textView_playingControl_title = 2131363608;
  
  public static final int textView_profile_textfield = 2131363621;
  
  public static final int textView_register_title = 2131363622;
  
  public static final int textView_settingsSubscriptions_itemFeatures = 2131363628;
  
  public static final int textView_settingsSubscriptions_itemHint = 2131363629;
  
  public static final int textView_settingsSubscriptions_itemPrice = 2131363630;
  
  public static final int textView_settingsSubscriptions_itemTitle = 2131363631;
  
  public static final int textView_settingsSubscriptions_message = 2131363632;
  
  public static final int textView_settingsSubscriptions_state = 2131363633;
  
  public static final int textView_showtime_description = 2131363634;
  
  public static final int textView_showtime_details = 2131363635;
  
  public static final int textView_showtime_extraDetails = 2131363636;
  
  public static final int textView_showtime_title = 2131363637;
  
  public static final int textView_sidePicture_description = 2131363638;
  
  public static final int textView_sidePicture_extratitle = 2131363639;
  
  public static final int textView_sidePicture_title = 2131363640;
  
  public static final int textView_storyboard_timeCode = 2131363641;
  
  public static final int textView_trackChooser_audioTitle = 2131363642;
  
  public static final int textView_trackChooser_subtitlesTitle = 2131363643;
  
  public static final int textView_verticalPicture_description = 2131363647;
  
  public static final int textView_verticalPicture_extratitle = 2131363648;
  
  /**
   * The three text_input_ icons take 2131363650 to 2131363652. They sit between the capital-V
   * textView_ block and the textinput_ block, as the ordering rule above requires.
   */
  public static final int text_input_end_icon = 2131363650;
  
  public static final int text_input_error_icon = 2131363651;
  
  public static final int text_input_start_icon = 2131363652;
  
  public static final int textinput_counter = 2131363660;
  
  public static final int textinput_error = 2131363661;
  
  public static final int textinput_helper_text = 2131363662;
  
  public static final int textinput_placeholder = 2131363663;
  
  public static final int textinput_prefix_text = 2131363664;
  
  public static final int textinput_suffix_text = 2131363665;
  
  public static final int textview_card_details = 2131363667;
  
  public static final int textview_card_extratitle = 2131363668;
  
  public static final int textview_card_highlight = 2131363669;
  
  public static final int textview_card_title = 2131363670;
  
  public static final int textview_doubleextendedswitch_details = 2131363674;
  
  public static final int textview_doubleextendedswitch_maintitle = 2131363675;
  
  public static final int textview_doubleextendedswitch_switchtext0 = 2131363676;
  
  public static final int textview_doubleextendedswitch_switchtext1 = 2131363677;
  
  public static final int textview_endscreen_caption = 2131363680;
  
  public static final int textview_endscreen_details = 2131363681;
  
  public static final int textview_endscreen_extratitle = 2131363682;
  
  public static final int textview_endscreen_title = 2131363683;
  
  public static final int textview_extratitle_bigsquare = 2131363684;
  
  public static final int textview_flatrectangle_title = 2131363685;
  
  public static final int textview_griditem_label = 2131363686;
  
  public static final int textview_headerblock_title = 2131363687;
  
  public static final int textview_hero_extraTitle = 2131363688;
  
  public static final int textview_horizontalcard_description = 2131363689;
  
  public static final int textview_horizontalcard_detail = 2131363690;
  
  public static final int textview_horizontalcard_downloadStatus = 2131363691;
  
  public static final int textview_horizontalcard_extraHighlight = 2131363692;
  
  public static final int textview_horizontalcard_extratitle = 2131363693;
  
  public static final int textview_horizontalcard_highlight = 2131363694;
  
  public static final int textview_horizontalcard_title = 2131363695;
  
  public static final int textview_horizontalrecyclerviewblock_title = 2131363696;
  
  public static final int textview_login_ixvirix = 2131363700;
  
  public static final int textview_poster_details = 2131363705;
  
  public static final int textview_poster_extratitle = 2131363706;
  
  public static final int textview_poster_highlight = 2131363707;
  
  public static final int textview_poster_title = 2131363708;
  
  public static final int textview_title_bigsquare = 2131363709;
  
  public static final int textview_twotextsbutton_subtitle = 2131363710;
  
  public static final int textview_twotextsbutton_title = 2131363711;
  
  public static final int time = 2131363712;
  
  public static final int title = 2131363713;
  
  public static final int titleDividerNoCustom = 2131363714;
  
  public static final int title_template = 2131363718;
  
  /**
   * toolbar_login (2131363731) and toolbar_register (2131363736) are five apart, so neither value
   * can be derived from the other.
   */
  public static final int toolbar_login = 2131363731;
  
  public static final int toolbar_register = 2131363736;
  
  public static final int top = 2131363742;
  
  public static final int topPanel = 2131363744;
  
  public static final int touch_outside = 2131363745;
  
  public static final int trackChooserView_playingControl = 2131363747;
  
  public static final int transition_current_scene = 2131363751;
  
  public static final int transition_layout_save = 2131363752;
  
  public static final int transition_position = 2131363753;
  
  public static final int transition_scene_layoutid_cache = 2131363756;
  
  public static final int transition_transform = 2131363757;
  
  public static final int triangle = 2131363758;
  
  public static final int uncheck = 2131363769;
  
  public static final int unchecked = 2131363770;
  
  public static final int underline = 2131363771;
  
  public static final int uniform = 2131363772;
  
  public static final int unknown = 2131363773;
  
  public static final int unlabeled = 2131363774;
  
  public static final int up = 2131363777;
  
  public static final int validationHelperBox_profile_passwordInput = 2131363785;
  
  /**
   * The two viewAnimator_formFragment_ entries take 2131363801 and 2131363802.
   * viewAnimator_register follows at 2131363817, 15 higher, since 'f' sorts before 'r'.
   */
  public static final int viewAnimator_formFragment_animator = 2131363801;
  
  public static final int viewAnimator_formFragment_steps = 2131363802;
  
  public static final int viewAnimator_register = 2131363817;
  
  public static final int viewPager_hero = 2131363825;
  
  public static final int viewSwitcher_parentalCode = 2131363828;
  
  public static final int view_endscreen_captionSeparator = 2131363831;
  
  public static final int view_horizontalcard_shadow = 2131363832;
  
  public static final int view_offset_helper = 2131363833;
  
  public static final int view_square_background = 2131363834;
  
  public static final int view_trackChooser_separator = 2131363837;
  
  /**
   * The four view_tree_ names hold 2131363839 to 2131363842 in a row, ordered by their next words:
   * lifecycle, on, saved, view.
   */
  public static final int view_tree_lifecycle_owner = 2131363839;
  
  public static final int view_tree_on_back_pressed_dispatcher_owner = 2131363840;
  
  public static final int view_tree_saved_state_registry_owner = 2131363841;
  
  public static final int view_tree_view_model_store_owner = 2131363842;
  
  public static final int viewgroup_endscreen_posterparent = 2131363844;
  
  public static final int viewgroup_horizontalrecyclerviewblock_selector = 2131363845;
  
  public static final int viewgroup_horizontalrecyclerviewblock_title = 2131363846;
  
  public static final int visible = 2131363848;
  
  public static final int visible_removing_fragment_view_tag = 2131363849;
  
  public static final int voice_search_button = 2131363850;
  
  public static final int web_frag_progress_bar = 2131363855;
  
  public static final int web_frag_title_text = 2131363856;
  
  public static final int web_frag_web_frame = 2131363857;
  
  public static final int web_frag_web_view = 2131363858;
  
  public static final int wide = 2131363863;
  
  public static final int with_icon = 2131363865;
  
  public static final int withinBounds = 2131363866;
  
  public static final int wrap = 2131363867;
  
  public static final int wrap_content = 2131363868;
  
  public static final int wrapped_composition_tag = 2131363871;
  
  /**
   * xlarge is a prefix of xlarge_light, so it takes 2131363874 and xlarge_light 2131363875, the
   * highest value in the class.
   */
  public static final int xlarge = 2131363874;
  
  /**
   * The 830 fields spread over 2,083 possible values, from 2131361793 to 2131363875, which leaves
   * many unheld values between entries. The highest value is 16,119,772 below Integer.MAX_VALUE
   * (2147483647), so the values are positive and fit in an int.
   */
  public static final int xlarge_light = 2131363875;
  
  static {
    // Runs once, when the class is initialized, and assigns the fourteen blank finals in
    // declaration order. None of these lines reads another field, so reordering them changes no
    // result, but each field must still be assigned exactly once here.
    animatedToolbar_register = 2131361971;
    carousel_register = 2131362166;
    constraintLayout_animatedToolbar = 2131362285;
    fragmentContainerView_login = 2131362568;
    fragmentContainerView_register = 2131362569;
    frameLayout_animatedToolbar_bottomContainer = 2131362576;
    frameLayout_animatedToolbar_smallLogoContainer = 2131362577;
    frameLayout_animatedToolbar_toolbarBackground = 2131362578;
    frameLayout_animatedToolbar_toolbarContainer = 2131362579;
    frameLayout_animatedToolbar_topContainer = 2131362580;
    header_logo = 2131362646;
    linearLayout_animatedToolbar_scrollContent = 2131362824;
    nestedScrollView_animatedToolbar = 2131363052;
    scrollableview_login = 2131363295;
  }
}
