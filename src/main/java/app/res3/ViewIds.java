/*
 * Holds a table of named int identifiers as public static final fields on a final class, with no
 * methods and no instance state. Most fields are compile-time constants, so code compiled against
 * them carries the number itself. Twelve fields, account through splash_image, are blank finals
 * that the static initializer at the end fills in, so callers read them from the class at run
 * time. Names run in character-code order, uppercase before lowercase, and each value is larger
 * than the one declared just before it, so no two fields share a number. Nothing here changes once
 * class initialization has finished.
 */
package app.res3;

/**
 * Being final, the class cannot be subclassed. No constructor is declared, so Java supplies a
 * default one, but an instance would hold no fields; every value here is reached through the class
 * name.
 */
public final class ViewIds {
  /**
   * Uppercase names come first because 'B' through 'T' sort before any lowercase letter. This
   * field also holds the smallest value in the table, 2131361793.
   */
  public static final int BOTTOM_END = 2131361793;

  public static final int BOTTOM_START = 2131361794;

  /**
   * The value jumps from 2131361794 (BOTTOM_START) to 2131361798, so 2131361795 to 2131361797
   * match no name here. Because of gaps like this, stepping from one field's value to the next by
   * adding 1 does not reliably land on a listed field.
   */
  public static final int NO_DEBUG = 2131361798;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS hold 2131361800, 2131361801 and 2131361802, so SHOW_ALL
   * + 1 equals SHOW_PATH. By contrast, NO_DEBUG + 1 = 2131361799, which matches no field.
   */
  public static final int SHOW_ALL = 2131361800;

  public static final int SHOW_PATH = 2131361801;

  public static final int SHOW_PROGRESS = 2131361802;

  public static final int TOP_END = 2131361804;

  public static final int TOP_START = 2131361805;

  public static final int accelerate = 2131361806;

  public static final int accessibility_action_clickable_span = 2131361808;

  /**
   * This series sorts as text, not as numbers: _0 is 2131361809, _1 is 2131361810, _10 is
   * 2131361811, and _19 is 2131361820 before _2 arrives at 2131361821. Computing _0 + 2 gives
   * 2131361811, which is _10 and not _2, so select members by name or through a lookup table built
   * from the names.
   */
  public static final int accessibility_custom_action_0 = 2131361809;

  public static final int accessibility_custom_action_1 = 2131361810;

  /**
   * _10 sits directly after _1 because "10" shares the prefix "1" and is longer, so it sorts
   * before "2".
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
   * _2 is the first single-digit suffix after the _1x block. Its value is 12 above _0's, not 2.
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

  /**
   * _3 (2131361832) follows _29 (2131361831), the same text ordering repeated for the 30s.
   */
  public static final int accessibility_custom_action_3 = 2131361832;

  public static final int accessibility_custom_action_30 = 2131361833;

  public static final int accessibility_custom_action_31 = 2131361834;

  public static final int accessibility_custom_action_4 = 2131361835;

  public static final int accessibility_custom_action_5 = 2131361836;

  public static final int accessibility_custom_action_6 = 2131361837;

  public static final int accessibility_custom_action_7 = 2131361838;

  public static final int accessibility_custom_action_8 = 2131361839;

  /**
   * _9 closes the series at 2131361840. The 32 suffixes _0 through _31 occupy exactly the 32
   * consecutive values 2131361809 to 2131361840, so the set of values has no holes even though
   * name order and numeric order of the suffix differ.
   */
  public static final int accessibility_custom_action_9 = 2131361840;

  /**
   * A blank final with no initializer; the static block gives it 2131361841, one above
   * accessibility_custom_action_9 and below action0 (2131361865), so the rising order still holds.
   * It is not a constant expression, so it cannot be used as a case label in a switch statement,
   * unlike the constant fields.
   */
  public static final int account;

  /**
   * 24 above account, another gap with no named values between them.
   */
  public static final int action0 = 2131361865;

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

  public static final int activity_chooser_view_content = 2131361923;

  public static final int add = 2131361936;

  public static final int adjust_height = 2131361937;

  public static final int adjust_width = 2131361938;

  /**
   * alertTitle sorts before alert_background because 'T' (84) is below '_' (95) in character code.
   */
  public static final int alertTitle = 2131361940;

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

  /**
   * The name androidx... sorts before animateToEnd because the third letters are 'd' and 'i'.
   * Values follow the same order: 2131361966 here, then 2131361968.
   */
  public static final int androidx_compose_ui_view_composition_context = 2131361966;

  public static final int animateToEnd = 2131361968;

  public static final int animateToStart = 2131361969;

  public static final int arc = 2131361986;

  public static final int asConfigured = 2131361988;

  public static final int async = 2131361989;

  public static final int auto = 2131361991;

  public static final int autoComplete = 2131361992;

  public static final int autoCompleteToEnd = 2131361993;

  public static final int autoCompleteToStart = 2131361994;

  public static final int automatic = 2131361996;

  /**
   * A blank final like account. Reading it makes the JVM initialize this class and run the static
   * block, whereas reading a constant field does not trigger initialization, because the number is
   * already in the caller.
   */
  public static final int background_view;

  public static final int barrier = 2131362015;

  public static final int baseline = 2131362024;

  public static final int blocking = 2131362028;

  public static final int bottom = 2131362032;

  /**
   * The static block gives this 2131362034, which fits between bottom (2131362032) and bounce
   * (2131362035), so static-block fields keep the same rising order as the constants around them.
   */
  public static final int bottom_side;

  public static final int bounce = 2131362035;

  public static final int box_count = 2131362039;

  public static final int browser_actions_header_text = 2131362049;

  public static final int browser_actions_menu_item_icon = 2131362050;

  public static final int browser_actions_menu_item_text = 2131362051;

  public static final int browser_actions_menu_items = 2131362052;

  public static final int browser_actions_menu_view = 2131362053;

  public static final int button = 2131362057;

  /**
   * buttonPanel is 2131362060 and the next field, cancel_action, is 2131362159, a gap of 99 values
   * with no name here.
   */
  public static final int buttonPanel = 2131362060;

  public static final int cancel_action = 2131362159;

  public static final int cancel_button = 2131362161;

  public static final int center = 2131362201;

  public static final int centerCrop = 2131362202;

  public static final int centerInside = 2131362203;

  public static final int center_horizontal = 2131362204;

  public static final int center_vertical = 2131362205;

  public static final int chain = 2131362206;

  /**
   * checkBox_profile_field precedes checkbox because 'B' sorts before 'b'. The values agree:
   * 2131362215, then 2131362224.
   */
  public static final int checkBox_profile_field = 2131362215;

  public static final int checkbox = 2131362224;

  public static final int checked = 2131362225;

  public static final int chronometer = 2131362228;

  public static final int circle_center = 2131362230;

  public static final int clear_text = 2131362238;

  public static final int clip_horizontal = 2131362242;

  public static final int clip_vertical = 2131362245;

  public static final int clockwise = 2131362246;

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

  public static final int consume_window_insets_tag = 2131362290;

  public static final int container = 2131362291;

  public static final int content = 2131362300;

  public static final int contentPanel = 2131362302;

  public static final int contiguous = 2131362307;

  /**
   * A blank final set to 2131362309 in the static block, between contiguous (2131362307) and
   * coordinator (2131362311).
   */
  public static final int control_view;

  public static final int coordinator = 2131362311;

  public static final int cos = 2131362323;

  public static final int counterclockwise = 2131362324;

  public static final int cradle = 2131362339;

  public static final int custom = 2131362346;

  public static final int customPanel = 2131362347;

  public static final int cut = 2131362350;

  public static final int dark = 2131362351;

  public static final int date_picker_actions = 2131362353;

  public static final int decelerate = 2131362354;

  public static final int decelerateAndComplete = 2131362355;

  public static final int decor_content_parent = 2131362356;

  public static final int defaultC1Color = 2131362357;

  public static final int defaultC2Color = 2131362358;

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

  /**
   * A blank final set to 2131362421, placed between easeOut (2131362408) and edit_query
   * (2131362425).
   */
  public static final int editText_simpleDialogFragment;

  public static final int edit_query = 2131362425;

  public static final int elastic = 2131362427;

  public static final int embed = 2131362435;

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

  public static final int forever = 2131362558;

  public static final int fragment_container_view_tag = 2131362572;

  public static final int fullscreen_header = 2131362598;

  public static final int ghost_view = 2131362601;

  public static final int ghost_view_holder = 2131362602;

  public static final int gig_web_provider_progress = 2131362603;

  public static final int gig_web_provider_web_view = 2131362604;

  public static final int gone = 2131362605;

  public static final int group_divider = 2131362609;

  public static final int guideline = 2131362612;

  public static final int header_title = 2131362649;

  public static final int hide_in_inspector_tag = 2131362652;

  public static final int home = 2131362664;

  public static final int honorRequest = 2131362666;

  public static final int icon = 2131362670;

  public static final int icon_frame = 2131362672;

  public static final int icon_group = 2131362673;

  public static final int icon_only = 2131362674;

  public static final int ignore = 2131362678;

  public static final int ignoreRequest = 2131362679;

  public static final int image = 2131362680;

  public static final int imageView_badge_icon = 2131362701;

  public static final int imageView_storyboard_thumbnail = 2131362732;

  public static final int indeterminate = 2131362773;

  public static final int info = 2131362775;

  public static final int inline = 2131362781;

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

  public static final int left = 2131362813;

  public static final int leftToRight = 2131362814;

  public static final int light = 2131362819;

  /**
   * line1, line3 and linear sort in that order because digits come before letters in character
   * code. Their values are 2131362821, 2131362822 and 2131362823.
   */
  public static final int line1 = 2131362821;

  public static final int line3 = 2131362822;

  public static final int linear = 2131362823;

  public static final int linearLayout_contentadvisory_iconsContainer = 2131362826;

  public static final int listMode = 2131362846;

  public static final int list_item = 2131362847;

  /**
   * loader_view and loading are both blank finals and hold adjacent values, 2131362869 and
   * 2131362870.
   */
  public static final int loader_view;

  public static final int loading;

  public static final int logo_placeholder = 2131362885;

  public static final int marquee = 2131362891;

  public static final int masked = 2131362892;

  /**
   * material_clock_display through matrix fill the consecutive values 2131362895 to 2131362913.
   * Here, adding 1 does step to the next declared field.
   */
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

  /**
   * A blank final set to 2131362942, between medium_light (2131362937) and middle (2131362944).
   */
  public static final int message;

  public static final int middle = 2131362944;

  public static final int mini = 2131362945;

  public static final int month_grid = 2131362950;

  public static final int month_navigation_bar = 2131362951;

  public static final int month_navigation_fragment_toggle = 2131362952;

  public static final int month_navigation_next = 2131362953;

  public static final int month_navigation_previous = 2131362954;

  public static final int month_title = 2131362955;

  public static final int motion_base = 2131362960;

  /**
   * The mtrl_ run together with multiply covers 2131363014 to 2131363037 without holes. The
   * previous field, motion_base, is 2131362960, 54 below.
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

  public static final int parallax = 2131363117;

  public static final int parent = 2131363118;

  public static final int parentPanel = 2131363119;

  public static final int parentRelative = 2131363120;

  public static final int parent_matrix = 2131363121;

  public static final int password_toggle = 2131363131;

  public static final int path = 2131363132;

  public static final int pathRelative = 2131363133;

  public static final int pause = 2131363134;

  public static final int percent = 2131363140;

  public static final int pill = 2131363143;

  public static final int pin = 2131363145;

  public static final int play = 2131363147;

  /**
   * A blank final set to 2131363158, between play (2131363147) and position (2131363169).
   */
  public static final int player_view;

  public static final int position = 2131363169;

  public static final int postLayout = 2131363170;

  public static final int pressed = 2131363178;

  /**
   * A blank final set to 2131363199, two below progress_circular (2131363201).
   */
  public static final int progress_bar;

  public static final int progress_circular = 2131363201;

  public static final int progress_horizontal = 2131363203;

  public static final int radio = 2131363221;

  public static final int rectangles = 2131363225;

  public static final int rectangular = 2131363226;

  public static final int recycler_view = 2131363232;

  public static final int reverseSawtooth = 2131363255;

  public static final int right = 2131363256;

  public static final int rightToLeft = 2131363257;

  public static final int right_icon = 2131363258;

  /**
   * A blank final set to 2131363259, one above right_icon (2131363258).
   */
  public static final int right_side;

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

  public static final int scrollable = 2131363292;

  public static final int search_badge = 2131363300;

  public static final int search_bar = 2131363301;

  public static final int search_button = 2131363302;

  public static final int search_close_btn = 2131363303;

  public static final int search_edit_frame = 2131363304;

  public static final int search_go_btn = 2131363306;

  public static final int search_mag_icon = 2131363307;

  public static final int search_plate = 2131363308;

  public static final int search_src_text = 2131363309;

  public static final int search_voice_btn = 2131363310;

  public static final int seekBar_center_background = 2131363312;

  public static final int seekbar = 2131363317;

  public static final int seekbar_value = 2131363318;

  public static final int select_dialog_listview = 2131363319;

  public static final int selected = 2131363320;

  public static final int selection_type = 2131363321;

  public static final int serviceC1Color = 2131363325;

  public static final int serviceC2Color = 2131363326;

  public static final int shortcut = 2131363335;

  public static final int sin = 2131363341;

  public static final int slide = 2131363352;

  public static final int sliding_pane_detail_container = 2131363355;

  public static final int sliding_pane_layout = 2131363356;

  public static final int small = 2131363358;

  public static final int small_light = 2131363365;

  public static final int snackbar_action = 2131363366;

  public static final int snackbar_text = 2131363367;

  public static final int spacer = 2131363379;

  public static final int special_effects_controller_view_tag = 2131363380;

  public static final int spinner = 2131363382;

  /**
   * A blank final set to 2131363384, between spinner (2131363382) and spline (2131363385).
   */
  public static final int splash_image;

  public static final int spline = 2131363385;

  public static final int split_action_bar = 2131363386;

  public static final int spread = 2131363390;

  public static final int spread_inside = 2131363391;

  /**
   * square sorts before src_atop because the second letters are 'q' and 'r'.
   */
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

  public static final int stretch = 2131363413;

  public static final int submenuarrow = 2131363418;

  public static final int submit_area = 2131363419;

  public static final int switchWidget = 2131363438;

  public static final int tabMode = 2131363456;

  /**
   * The 13 tag_ fields take the consecutive values 2131363462 to 2131363474, from
   * tag_accessibility_actions to tag_window_insets_animation_callback.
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
   * text, text2, textSpacer..., textView_..., text_input_... and textinput_... follow
   * character-code order: '2' (50), 'S' (83), 'V' (86), '_' (95), 'i' (105).
   */
  public static final int text = 2131363479;

  public static final int text2 = 2131363480;

  public static final int textSpacerNoButtons = 2131363495;

  public static final int textSpacerNoTitle = 2131363496;

  public static final int textView_contentadvisory_description = 2131363521;

  public static final int textView_contentadvisory_title = 2131363522;

  public static final int textView_formFragment_error = 2131363546;

  /**
   * 75 values separate textView_formFragment_error (2131363546) from this field (2131363621), one
   * of the wider gaps.
   */
  public static final int textView_profile_textfield = 2131363621;

  public static final int textView_storyboard_timeCode = 2131363641;

  public static final int text_input_end_icon = 2131363650;

  public static final int text_input_error_icon = 2131363651;

  public static final int text_input_start_icon = 2131363652;

  public static final int textinput_counter = 2131363660;

  public static final int textinput_error = 2131363661;

  public static final int textinput_helper_text = 2131363662;

  public static final int textinput_placeholder = 2131363663;

  public static final int textinput_prefix_text = 2131363664;

  public static final int textinput_suffix_text = 2131363665;

  public static final int textview_headerblock_title = 2131363687;

  public static final int time = 2131363712;

  public static final int title = 2131363713;

  public static final int titleDividerNoCustom = 2131363714;

  public static final int title_template = 2131363718;

  public static final int top = 2131363742;

  public static final int topPanel = 2131363744;

  public static final int touch_outside = 2131363745;

  public static final int transition_current_scene = 2131363751;

  public static final int transition_layout_save = 2131363752;

  public static final int transition_position = 2131363753;

  public static final int transition_scene_layoutid_cache = 2131363756;

  public static final int transition_transform = 2131363757;

  public static final int triangle = 2131363758;

  public static final int unchecked = 2131363770;

  public static final int uniform = 2131363772;

  public static final int unknown = 2131363773;

  public static final int unlabeled = 2131363774;

  public static final int up = 2131363777;

  /**
   * viewAnimator_... precedes view_offset_helper because 'A' (65) sorts before '_' (95).
   */
  public static final int viewAnimator_formFragment_animator = 2131363801;

  public static final int viewAnimator_formFragment_steps = 2131363802;

  public static final int view_offset_helper = 2131363833;

  public static final int view_tree_lifecycle_owner = 2131363839;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 2131363840;

  public static final int view_tree_saved_state_registry_owner = 2131363841;

  public static final int view_tree_view_model_store_owner = 2131363842;

  public static final int visible = 2131363848;

  public static final int visible_removing_fragment_view_tag = 2131363849;

  public static final int web_frag_progress_bar = 2131363855;

  public static final int web_frag_title_text = 2131363856;

  public static final int web_frag_web_frame = 2131363857;

  public static final int web_frag_web_view = 2131363858;

  public static final int white = 2131363862;

  public static final int wide = 2131363863;

  /**
   * with_icon precedes withinBounds because '_' (95) is below 'i' (105). The values are 2131363865
   * and 2131363866.
   */
  public static final int with_icon = 2131363865;

  public static final int withinBounds = 2131363866;

  /**
   * wrap, wrap_content and then wrapped_composition_tag: "wrap" is a prefix of both, and '_' sorts
   * before 'p'.
   */
  public static final int wrap = 2131363867;

  public static final int wrap_content = 2131363868;

  public static final int wrapped_composition_tag = 2131363871;

  public static final int xlarge = 2131363874;

  /**
   * The largest value in the table. It is positive and 2147483647 − 2131363875 = 16,119,772 below
   * Integer.MAX_VALUE, so every value here fits in an int without going negative.
   */
  public static final int xlarge_light = 2131363875;

  // Assigned at class initialization rather than as compile-time constants, so callers are not inlined.
  static {
    // Each of the twelve blank finals must be assigned exactly once in this block. Dropping an
    // assignment or adding a second one stops compilation, because the language requires definite
    // assignment of static finals. None of these lines reads another field, so their order within
    // the block does not change the result.
    account = 2131361841;
    // The values assigned here keep the table's rising order, so a search that assumes sorted
    // values treats these fields like the constants.
    background_view = 2131362006;
    bottom_side = 2131362034;
    control_view = 2131362309;
    editText_simpleDialogFragment = 2131362421;
    loader_view = 2131362869;
    loading = 2131362870;
    // Code that reads message gets whatever this line assigns when the class is initialized. The
    // constant fields instead carry the number that was in effect when each caller was compiled.
    message = 2131362942;
    player_view = 2131363158;
    progress_bar = 2131363199;
    right_side = 2131363259;
    // After this last assignment the block ends, and from then on all twelve fields keep these
    // values.
    splash_image = 2131363384;
  }
}
