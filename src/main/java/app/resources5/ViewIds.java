/*
 * Holds a flat table of named int constants that the rest of the program reads as view and tag
 * ids; nothing is computed at run time except eight fields set in the static initializer at the
 * end. Every value shares the upper 16 bits 0x7f0a and differs only in the low 16 bits. The values
 * rise in the same order as the field names, which are sorted by character code. Most fields are
 * compile-time constants that callers copy into their own class files, while the eight blank
 * finals are read from this class when used, so a changed value reaches the two groups
 * differently.
 */
package app.resources5;

/**
 * Declared final so it cannot be subclassed; every member is a public static field, so callers
 * reach them as ViewIds.NAME and share no state beyond these fixed values.
 */
public final class ViewIds {

  /**
   * As a worked number, 0x7f0a0001 is 2,131,361,793 in decimal; because the top byte 0x7f is below
   * 0x80 the sign bit is clear, so every value in this table is a positive int. Since this field
   * is initialized with a constant expression, code compiled against it embeds 2,131,361,793
   * directly, and editing the value here does not reach those callers until they are recompiled.
   */
  public static final int BOTTOM_END = 0x7f0a0001;

  public static final int BOTTOM_START = 0x7f0a0002;

  /**
   * The numbering jumps from 0x7f0a0002 to 0x7f0a0006, leaving 0x7f0a0003 to 0x7f0a0005 unnamed;
   * the ids are sparse, so they cannot serve as offsets into a dense array without subtracting a
   * base and allowing for holes.
   */
  public static final int NO_DEBUG = 0x7f0a0006;

  public static final int SHOW_ALL = 0x7f0a0008;

  public static final int SHOW_PATH = 0x7f0a0009;

  /**
   * Hex 0x0a is decimal 10, so this value directly follows SHOW_PATH at 0x7f0a0009; PATH sorts
   * before PROGRESS because 'A' precedes 'R', and the value order agrees with that name order.
   */
  public static final int SHOW_PROGRESS = 0x7f0a000a;

  public static final int TOP_END = 0x7f0a000c;

  public static final int TOP_START = 0x7f0a000d;

  /**
   * The first lower-case name follows every upper-case one because upper-case letters have smaller
   * character codes; its value 0x7f0a000e comes straight after TOP_START at 0x7f0a000d, while
   * 0x7f0a000b, between SHOW_PROGRESS and TOP_END, goes unnamed.
   */
  public static final int accelerate = 0x7f0a000e;

  public static final int accessibility_action_clickable_span = 0x7f0a0010;

  /**
   * The custom action ids are ordered by the text of the name, not by the number in it: _0 gets
   * 0x11 and _1 gets 0x12, then _10 through _19 take 0x13 to 0x1c before _2 arrives at 0x1d, so a
   * suffix cannot be turned into an id by adding it to a base.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a0011;

  public static final int accessibility_custom_action_1 = 0x7f0a0012;

  /**
   * Value 0x7f0a0013 sits right after _1 at 0x7f0a0012 because the string _10 sorts between _1 and
   * _2.
   */
  public static final int accessibility_custom_action_10 = 0x7f0a0013;

  public static final int accessibility_custom_action_11 = 0x7f0a0014;

  public static final int accessibility_custom_action_12 = 0x7f0a0015;

  public static final int accessibility_custom_action_13 = 0x7f0a0016;

  public static final int accessibility_custom_action_14 = 0x7f0a0017;

  public static final int accessibility_custom_action_15 = 0x7f0a0018;

  public static final int accessibility_custom_action_16 = 0x7f0a0019;

  public static final int accessibility_custom_action_17 = 0x7f0a001a;

  public static final int accessibility_custom_action_18 = 0x7f0a001b;

  public static final int accessibility_custom_action_19 = 0x7f0a001c;

  /**
   * This id comes only after the ten ids _10 through _19 (0x13 to 0x1c), so _2 is 0x1d rather than
   * 0x13.
   */
  public static final int accessibility_custom_action_2 = 0x7f0a001d;

  public static final int accessibility_custom_action_20 = 0x7f0a001e;

  public static final int accessibility_custom_action_21 = 0x7f0a001f;

  public static final int accessibility_custom_action_22 = 0x7f0a0020;

  public static final int accessibility_custom_action_23 = 0x7f0a0021;

  public static final int accessibility_custom_action_24 = 0x7f0a0022;

  public static final int accessibility_custom_action_25 = 0x7f0a0023;

  public static final int accessibility_custom_action_26 = 0x7f0a0024;

  public static final int accessibility_custom_action_27 = 0x7f0a0025;

  public static final int accessibility_custom_action_28 = 0x7f0a0026;

  public static final int accessibility_custom_action_29 = 0x7f0a0027;

  /**
   * The _3 id lands at 0x7f0a0028 after _20 through _29 fill 0x1e to 0x27, and _30 and _31 follow
   * at 0x29 and 0x2a before _4.
   */
  public static final int accessibility_custom_action_3 = 0x7f0a0028;

  public static final int accessibility_custom_action_30 = 0x7f0a0029;

  public static final int accessibility_custom_action_31 = 0x7f0a002a;

  public static final int accessibility_custom_action_4 = 0x7f0a002b;

  public static final int accessibility_custom_action_5 = 0x7f0a002c;

  public static final int accessibility_custom_action_6 = 0x7f0a002d;

  public static final int accessibility_custom_action_7 = 0x7f0a002e;

  public static final int accessibility_custom_action_8 = 0x7f0a002f;

  /**
   * The _9 id closes the run at 0x7f0a0030, so the ten single-digit suffixes and the twenty-two
   * two-digit ones together fill 0x7f0a0011 to 0x7f0a0030, thirty-two values with no gap.
   */
  public static final int accessibility_custom_action_9 = 0x7f0a0030;

  /**
   * The jump from 0x7f0a0030 to 0x7f0a004f leaves 0x31 through 0x4e, thirty values, without a name
   * in this table.
   */
  public static final int action_bar = 0x7f0a004f;

  public static final int action_bar_activity_content = 0x7f0a0050;

  public static final int action_bar_container = 0x7f0a0051;

  public static final int action_bar_root = 0x7f0a0052;

  public static final int action_bar_spinner = 0x7f0a0053;

  public static final int action_bar_subtitle = 0x7f0a0054;

  public static final int action_bar_title = 0x7f0a0055;

  public static final int action_container = 0x7f0a0059;

  public static final int action_context_bar = 0x7f0a005a;

  public static final int action_divider = 0x7f0a005d;

  public static final int action_image = 0x7f0a0062;

  public static final int action_menu_divider = 0x7f0a006e;

  public static final int action_menu_presenter = 0x7f0a006f;

  public static final int action_mode_bar = 0x7f0a0070;

  public static final int action_mode_bar_stub = 0x7f0a0071;

  public static final int action_mode_close_button = 0x7f0a0072;

  public static final int action_text = 0x7f0a007e;

  public static final int actions = 0x7f0a0080;

  public static final int activity_chooser_view_content = 0x7f0a0083;

  public static final int add = 0x7f0a0090;

  /**
   * The name alertTitle precedes alert_background because 'T' (84) is below '_' (95), and its
   * value 0x7f0a0094 is likewise below 0x7f0a009d.
   */
  public static final int alertTitle = 0x7f0a0094;

  public static final int alert_background = 0x7f0a009d;

  public static final int alert_buttons_flow = 0x7f0a009e;

  public static final int alert_error_code = 0x7f0a009f;

  public static final int alert_guideline_end = 0x7f0a00a0;

  public static final int alert_guideline_start = 0x7f0a00a1;

  public static final int alert_icon = 0x7f0a00a2;

  public static final int alert_message = 0x7f0a00a3;

  public static final int alert_primary_action = 0x7f0a00a4;

  public static final int alert_secondary_action = 0x7f0a00a5;

  public static final int alert_title = 0x7f0a00a6;

  public static final int aligned = 0x7f0a00a7;

  public static final int androidx_compose_ui_view_composition_context = 0x7f0a00ae;

  public static final int animateToEnd = 0x7f0a00b0;

  public static final int animateToStart = 0x7f0a00b1;

  public static final int arc = 0x7f0a00c2;

  public static final int asConfigured = 0x7f0a00c4;

  public static final int async = 0x7f0a00c5;

  public static final int auto = 0x7f0a00c7;

  public static final int autoComplete = 0x7f0a00c8;

  public static final int autoCompleteToEnd = 0x7f0a00c9;

  public static final int autoCompleteToStart = 0x7f0a00ca;

  public static final int barrier = 0x7f0a00df;

  public static final int baseline = 0x7f0a00e8;

  public static final int blocking = 0x7f0a00ec;

  public static final int bottom = 0x7f0a00f0;

  public static final int bounce = 0x7f0a00f3;

  public static final int buttonPanel = 0x7f0a010c;

  public static final int cancel_button = 0x7f0a0171;

  public static final int center = 0x7f0a0199;

  public static final int centerCrop = 0x7f0a019a;

  public static final int centerInside = 0x7f0a019b;

  public static final int chain = 0x7f0a019e;

  /**
   * The name checkBox_profile_field sorts before checkbox because 'B' (66) is below 'b' (98), and
   * its value 0x7f0a01a7 is below the 0x7f0a01b0 of checkbox.
   */
  public static final int checkBox_profile_field = 0x7f0a01a7;

  public static final int checkbox = 0x7f0a01b0;

  public static final int checked = 0x7f0a01b1;

  public static final int chronometer = 0x7f0a01b4;

  public static final int circle_center = 0x7f0a01b6;

  public static final int clear_text = 0x7f0a01be;

  public static final int clockwise = 0x7f0a01c6;

  public static final int compose_view_saveable_id_tag = 0x7f0a01e2;

  public static final int compress = 0x7f0a01e3;

  public static final int confirm_button = 0x7f0a01e5;

  public static final int consume_window_insets_tag = 0x7f0a01f2;

  public static final int container = 0x7f0a01f3;

  public static final int content = 0x7f0a01fc;

  public static final int contentPanel = 0x7f0a01fe;

  public static final int contiguous = 0x7f0a0203;

  public static final int coordinator = 0x7f0a0207;

  public static final int cos = 0x7f0a0213;

  public static final int counterclockwise = 0x7f0a0214;

  public static final int cradle = 0x7f0a0223;

  public static final int custom = 0x7f0a022a;

  public static final int customPanel = 0x7f0a022b;

  public static final int cut = 0x7f0a022e;

  public static final int date_picker_actions = 0x7f0a0231;

  public static final int decelerate = 0x7f0a0232;

  public static final int decelerateAndComplete = 0x7f0a0233;

  public static final int decor_content_parent = 0x7f0a0234;

  public static final int default_activity_button = 0x7f0a0239;

  public static final int deltaRelative = 0x7f0a023d;

  public static final int design_bottom_sheet = 0x7f0a0240;

  public static final int design_menu_item_action_area = 0x7f0a0241;

  public static final int design_menu_item_action_area_stub = 0x7f0a0242;

  public static final int design_menu_item_text = 0x7f0a0243;

  public static final int design_navigation_view = 0x7f0a0244;

  public static final int dialog_button = 0x7f0a0249;

  public static final int disjoint = 0x7f0a0252;

  public static final int dragDown = 0x7f0a025d;

  public static final int dragEnd = 0x7f0a025e;

  public static final int dragLeft = 0x7f0a025f;

  public static final int dragRight = 0x7f0a0260;

  public static final int dragStart = 0x7f0a0261;

  public static final int dragUp = 0x7f0a0262;

  public static final int dropdown_menu = 0x7f0a0264;

  public static final int easeIn = 0x7f0a0266;

  public static final int easeInOut = 0x7f0a0267;

  public static final int easeOut = 0x7f0a0268;

  public static final int edit_query = 0x7f0a0279;

  public static final int elastic = 0x7f0a027b;

  public static final int embed = 0x7f0a0283;

  public static final int end = 0x7f0a0286;

  /**
   * A name that is a prefix of another sorts first, so end takes 0x7f0a0286 and endToStart takes
   * the very next value, 0x7f0a0287.
   */
  public static final int endToStart = 0x7f0a0287;

  public static final int expand_activities_button = 0x7f0a02c6;

  public static final int expanded_menu = 0x7f0a02c8;

  public static final int fade = 0x7f0a02ce;

  public static final int fill = 0x7f0a02d1;

  public static final int filled = 0x7f0a02d4;

  public static final int fitCenter = 0x7f0a02e0;

  public static final int fitEnd = 0x7f0a02e1;

  public static final int fitStart = 0x7f0a02e2;

  public static final int fitXY = 0x7f0a02e4;

  public static final int fixed = 0x7f0a02e5;

  public static final int flip = 0x7f0a02eb;

  public static final int floating = 0x7f0a02ed;

  public static final int forever = 0x7f0a02fe;

  public static final int fragment_container_view_tag = 0x7f0a030c;

  public static final int fullscreen_header = 0x7f0a0326;

  public static final int ghost_view = 0x7f0a0329;

  public static final int ghost_view_holder = 0x7f0a032a;

  public static final int gone = 0x7f0a032d;

  public static final int group_divider = 0x7f0a0331;

  public static final int guideline = 0x7f0a0334;

  public static final int header_title = 0x7f0a0359;

  public static final int hide_in_inspector_tag = 0x7f0a035c;

  public static final int home = 0x7f0a0368;

  public static final int honorRequest = 0x7f0a036a;

  public static final int icon = 0x7f0a036e;

  public static final int icon_group = 0x7f0a0371;

  public static final int ignore = 0x7f0a0376;

  public static final int ignoreRequest = 0x7f0a0377;

  public static final int image = 0x7f0a0378;

  /**
   * Blank final with no initializer: the compiler requires exactly one assignment to it in the
   * static block below. Because it is not a constant variable, callers read it from this class at
   * run time instead of embedding its value, it cannot serve as a case label in a switch
   * statement, and the first read of it forces ViewIds to be initialized.
   */
  public static final int imageView_badge_icon;

  /**
   * Another blank final, set to 0x7f0a03ac in the static block; by value it falls between image at
   * 0x7f0a0378 and indeterminate at 0x7f0a03d5, which matches where its name sorts.
   */
  public static final int imageView_storyboard_thumbnail;

  public static final int indeterminate = 0x7f0a03d5;

  public static final int info = 0x7f0a03d7;

  public static final int inspection_slot_table_set = 0x7f0a03e0;

  public static final int invisible = 0x7f0a03e5;

  public static final int inward = 0x7f0a03e6;

  public static final int italic = 0x7f0a03e8;

  public static final int item_touch_helper_previous_elevation = 0x7f0a03e9;

  public static final int jumpToEnd = 0x7f0a03ea;

  public static final int jumpToStart = 0x7f0a03eb;

  public static final int labeled = 0x7f0a03ed;

  public static final int large = 0x7f0a03ee;

  public static final int large_light = 0x7f0a03f1;

  public static final int layout = 0x7f0a03f2;

  public static final int left = 0x7f0a03fd;

  public static final int leftToRight = 0x7f0a03fe;

  public static final int line1 = 0x7f0a0405;

  public static final int line3 = 0x7f0a0406;

  public static final int linear = 0x7f0a0407;

  /**
   * Set to 0x7f0a040a below, between linear at 0x7f0a0407 and listMode at 0x7f0a041e; an edit to
   * the static block reaches callers without recompiling them, unlike the inline constants around
   * it.
   */
  public static final int linearLayout_contentadvisory_iconsContainer;

  public static final int listMode = 0x7f0a041e;

  public static final int list_item = 0x7f0a041f;

  public static final int marquee = 0x7f0a044b;

  public static final int masked = 0x7f0a044c;

  public static final int material_clock_display = 0x7f0a044f;

  public static final int material_clock_face = 0x7f0a0450;

  public static final int material_clock_hand = 0x7f0a0451;

  public static final int material_clock_period_am_button = 0x7f0a0452;

  public static final int material_clock_period_pm_button = 0x7f0a0453;

  public static final int material_clock_period_toggle = 0x7f0a0454;

  public static final int material_hour_text_input = 0x7f0a0455;

  public static final int material_hour_tv = 0x7f0a0456;

  public static final int material_label = 0x7f0a0457;

  public static final int material_minute_text_input = 0x7f0a0458;

  public static final int material_minute_tv = 0x7f0a0459;

  public static final int material_textinput_timepicker = 0x7f0a045a;

  public static final int material_timepicker_cancel_button = 0x7f0a045b;

  public static final int material_timepicker_container = 0x7f0a045c;

  public static final int material_timepicker_mode_button = 0x7f0a045d;

  public static final int material_timepicker_ok_button = 0x7f0a045e;

  public static final int material_timepicker_view = 0x7f0a045f;

  public static final int material_value_index = 0x7f0a0460;

  public static final int matrix = 0x7f0a0461;

  public static final int medium = 0x7f0a0476;

  public static final int medium_light = 0x7f0a0479;

  public static final int message = 0x7f0a047e;

  public static final int middle = 0x7f0a0480;

  public static final int mini = 0x7f0a0481;

  public static final int month_grid = 0x7f0a0486;

  public static final int month_navigation_bar = 0x7f0a0487;

  public static final int month_navigation_fragment_toggle = 0x7f0a0488;

  public static final int month_navigation_next = 0x7f0a0489;

  public static final int month_navigation_previous = 0x7f0a048a;

  public static final int month_title = 0x7f0a048b;

  public static final int motion_base = 0x7f0a0490;

  /**
   * The names starting with mtrl_ form a contiguous run from 0x7f0a04c6 to 0x7f0a04dc,
   * twenty-three values with no gap, and multiply follows at 0x7f0a04dd.
   */
  public static final int mtrl_anchor_parent = 0x7f0a04c6;

  public static final int mtrl_calendar_day_selector_frame = 0x7f0a04c7;

  public static final int mtrl_calendar_days_of_week = 0x7f0a04c8;

  public static final int mtrl_calendar_frame = 0x7f0a04c9;

  public static final int mtrl_calendar_main_pane = 0x7f0a04ca;

  public static final int mtrl_calendar_months = 0x7f0a04cb;

  public static final int mtrl_calendar_selection_frame = 0x7f0a04cc;

  public static final int mtrl_calendar_text_input_frame = 0x7f0a04cd;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0a04ce;

  public static final int mtrl_card_checked_layer_id = 0x7f0a04cf;

  public static final int mtrl_child_content_container = 0x7f0a04d0;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0a04d1;

  public static final int mtrl_motion_snapshot_view = 0x7f0a04d2;

  public static final int mtrl_picker_fullscreen = 0x7f0a04d3;

  public static final int mtrl_picker_header = 0x7f0a04d4;

  public static final int mtrl_picker_header_selection_text = 0x7f0a04d5;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0a04d6;

  public static final int mtrl_picker_header_toggle = 0x7f0a04d7;

  public static final int mtrl_picker_text_input_date = 0x7f0a04d8;

  public static final int mtrl_picker_text_input_range_end = 0x7f0a04d9;

  public static final int mtrl_picker_text_input_range_start = 0x7f0a04da;

  public static final int mtrl_picker_title_text = 0x7f0a04db;

  public static final int mtrl_view_tag_bottom_padding = 0x7f0a04dc;

  public static final int multiply = 0x7f0a04dd;

  public static final int navigation_bar_item_active_indicator_view = 0x7f0a04e5;

  public static final int navigation_bar_item_icon_container = 0x7f0a04e6;

  public static final int navigation_bar_item_icon_view = 0x7f0a04e7;

  public static final int navigation_bar_item_labels_group = 0x7f0a04e8;

  public static final int navigation_bar_item_large_label_view = 0x7f0a04e9;

  public static final int navigation_bar_item_small_label_view = 0x7f0a04ea;

  public static final int navigation_header_container = 0x7f0a04eb;

  /**
   * Because values strictly rise down the list, no two fields here share a value, so an id
   * compared against these constants matches at most one of them.
   */
  public static final int none = 0x7f0a04fd;

  public static final int normal = 0x7f0a04fe;

  public static final int notification_background = 0x7f0a0501;

  public static final int notification_main_column = 0x7f0a0502;

  public static final int notification_main_column_container = 0x7f0a0503;

  public static final int off = 0x7f0a0505;

  public static final int on = 0x7f0a0509;

  public static final int outline = 0x7f0a0518;

  public static final int outward = 0x7f0a0519;

  public static final int packed = 0x7f0a0521;

  public static final int parallax = 0x7f0a052d;

  public static final int parent = 0x7f0a052e;

  public static final int parentPanel = 0x7f0a052f;

  public static final int parentRelative = 0x7f0a0530;

  public static final int parent_matrix = 0x7f0a0531;

  public static final int password_toggle = 0x7f0a053b;

  public static final int path = 0x7f0a053c;

  public static final int pathRelative = 0x7f0a053d;

  public static final int pause = 0x7f0a053e;

  public static final int percent = 0x7f0a0544;

  public static final int pill = 0x7f0a0547;

  public static final int pin = 0x7f0a0549;

  public static final int play = 0x7f0a054b;

  public static final int position = 0x7f0a0561;

  public static final int postLayout = 0x7f0a0562;

  public static final int pressed = 0x7f0a056a;

  public static final int progress_circular = 0x7f0a0581;

  public static final int progress_horizontal = 0x7f0a0583;

  public static final int radio = 0x7f0a0595;

  public static final int rectangles = 0x7f0a0599;

  public static final int rectangular = 0x7f0a059a;

  public static final int reverseSawtooth = 0x7f0a05b7;

  public static final int right = 0x7f0a05b8;

  public static final int rightToLeft = 0x7f0a05b9;

  public static final int right_icon = 0x7f0a05ba;

  public static final int right_side = 0x7f0a05bb;

  public static final int rounded = 0x7f0a05bf;

  public static final int row_index_key = 0x7f0a05c2;

  public static final int save_non_transition_alpha = 0x7f0a05c6;

  public static final int save_overlay_view = 0x7f0a05c7;

  public static final int sawtooth = 0x7f0a05c8;

  public static final int scale = 0x7f0a05c9;

  public static final int screen = 0x7f0a05ca;

  public static final int scrollIndicatorDown = 0x7f0a05cd;

  public static final int scrollIndicatorUp = 0x7f0a05ce;

  public static final int scrollView = 0x7f0a05cf;

  public static final int scrollable = 0x7f0a05dc;

  public static final int search_badge = 0x7f0a05e4;

  public static final int search_bar = 0x7f0a05e5;

  public static final int search_button = 0x7f0a05e6;

  public static final int search_close_btn = 0x7f0a05e7;

  public static final int search_edit_frame = 0x7f0a05e8;

  public static final int search_go_btn = 0x7f0a05ea;

  public static final int search_mag_icon = 0x7f0a05eb;

  public static final int search_plate = 0x7f0a05ec;

  public static final int search_src_text = 0x7f0a05ed;

  public static final int search_voice_btn = 0x7f0a05ee;

  /**
   * Assigned 0x7f0a05f0 in the static block, two above search_voice_btn at 0x7f0a05ee and seven
   * below select_dialog_listview at 0x7f0a05f7.
   */
  public static final int seekBar_center_background;

  public static final int select_dialog_listview = 0x7f0a05f7;

  public static final int selected = 0x7f0a05f8;

  public static final int selection_type = 0x7f0a05f9;

  public static final int shortcut = 0x7f0a0607;

  public static final int sin = 0x7f0a060d;

  public static final int slide = 0x7f0a0618;

  public static final int small = 0x7f0a061e;

  public static final int small_light = 0x7f0a0625;

  public static final int snackbar_action = 0x7f0a0626;

  public static final int snackbar_text = 0x7f0a0627;

  public static final int spacer = 0x7f0a0633;

  public static final int special_effects_controller_view_tag = 0x7f0a0634;

  public static final int spline = 0x7f0a0639;

  public static final int split_action_bar = 0x7f0a063a;

  public static final int spread = 0x7f0a063e;

  public static final int spread_inside = 0x7f0a063f;

  public static final int square = 0x7f0a0641;

  public static final int src_atop = 0x7f0a0642;

  public static final int src_in = 0x7f0a0643;

  public static final int src_over = 0x7f0a0644;

  public static final int standard = 0x7f0a0646;

  public static final int start = 0x7f0a0647;

  public static final int startHorizontal = 0x7f0a0648;

  public static final int startToEnd = 0x7f0a0649;

  public static final int startVertical = 0x7f0a064a;

  public static final int staticLayout = 0x7f0a064e;

  public static final int staticPostLayout = 0x7f0a064f;

  public static final int stop = 0x7f0a0653;

  public static final int stretch = 0x7f0a0655;

  public static final int submenuarrow = 0x7f0a065a;

  public static final int submit_area = 0x7f0a065b;

  public static final int tabMode = 0x7f0a0680;

  /**
   * The names starting with tag_ take the contiguous run 0x7f0a0686 to 0x7f0a0692, thirteen
   * values, because no other name here sorts between them.
   */
  public static final int tag_accessibility_actions = 0x7f0a0686;

  public static final int tag_accessibility_clickable_spans = 0x7f0a0687;

  public static final int tag_accessibility_heading = 0x7f0a0688;

  public static final int tag_accessibility_pane_title = 0x7f0a0689;

  public static final int tag_on_apply_window_listener = 0x7f0a068a;

  public static final int tag_on_receive_content_listener = 0x7f0a068b;

  public static final int tag_on_receive_content_mime_types = 0x7f0a068c;

  public static final int tag_screen_reader_focusable = 0x7f0a068d;

  public static final int tag_state_description = 0x7f0a068e;

  public static final int tag_transition_group = 0x7f0a068f;

  public static final int tag_unhandled_key_event_manager = 0x7f0a0690;

  public static final int tag_unhandled_key_listeners = 0x7f0a0691;

  public static final int tag_window_insets_animation_callback = 0x7f0a0692;

  public static final int text = 0x7f0a0697;

  public static final int text2 = 0x7f0a0698;

  public static final int textSpacerNoButtons = 0x7f0a06a7;

  public static final int textSpacerNoTitle = 0x7f0a06a8;

  /**
   * Set to 0x7f0a06c1, and its neighbour textView_contentadvisory_title to 0x7f0a06c2, in the
   * static block; 'd' sorts before 't', so the description id is the smaller of the two.
   */
  public static final int textView_contentadvisory_description;

  public static final int textView_contentadvisory_title;

  /**
   * This inline constant, 0x7f0a0725, lies between the static-block values 0x7f0a06c2 and
   * 0x7f0a0739 of its neighbouring fields, so the value order holds across both kinds of field.
   */
  public static final int textView_profile_textfield = 0x7f0a0725;

  /**
   * Blank final set to 0x7f0a0739, just below text_input_end_icon at 0x7f0a0742; 'V' (86) sorts
   * before '_' (95), which places it ahead of the text_input names.
   */
  public static final int textView_storyboard_timeCode;

  public static final int text_input_end_icon = 0x7f0a0742;

  public static final int text_input_error_icon = 0x7f0a0743;

  public static final int text_input_start_icon = 0x7f0a0744;

  public static final int textinput_counter = 0x7f0a074c;

  public static final int textinput_error = 0x7f0a074d;

  public static final int textinput_helper_text = 0x7f0a074e;

  public static final int textinput_placeholder = 0x7f0a074f;

  public static final int textinput_prefix_text = 0x7f0a0750;

  public static final int textinput_suffix_text = 0x7f0a0751;

  /**
   * Lower-case 'v' places this name after every textinput_ field, and its static value 0x7f0a0767
   * sits between textinput_suffix_text at 0x7f0a0751 and time at 0x7f0a0780.
   */
  public static final int textview_headerblock_title;

  public static final int time = 0x7f0a0780;

  public static final int title = 0x7f0a0781;

  public static final int titleDividerNoCustom = 0x7f0a0782;

  public static final int title_template = 0x7f0a0786;

  public static final int top = 0x7f0a079e;

  public static final int topPanel = 0x7f0a07a0;

  public static final int touch_outside = 0x7f0a07a1;

  public static final int transition_current_scene = 0x7f0a07a7;

  public static final int transition_layout_save = 0x7f0a07a8;

  public static final int transition_position = 0x7f0a07a9;

  public static final int transition_scene_layoutid_cache = 0x7f0a07ac;

  public static final int transition_transform = 0x7f0a07ad;

  public static final int triangle = 0x7f0a07ae;

  public static final int unchecked = 0x7f0a07ba;

  public static final int uniform = 0x7f0a07bc;

  public static final int unlabeled = 0x7f0a07be;

  public static final int up = 0x7f0a07c1;

  public static final int view_offset_helper = 0x7f0a07f9;

  public static final int view_tree_lifecycle_owner = 0x7f0a07ff;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0a0800;

  public static final int view_tree_saved_state_registry_owner = 0x7f0a0801;

  public static final int view_tree_view_model_store_owner = 0x7f0a0802;

  public static final int visible = 0x7f0a0808;

  public static final int visible_removing_fragment_view_tag = 0x7f0a0809;

  public static final int with_icon = 0x7f0a0819;

  public static final int withinBounds = 0x7f0a081a;

  public static final int wrap = 0x7f0a081b;

  public static final int wrap_content = 0x7f0a081c;

  public static final int wrapped_composition_tag = 0x7f0a081f;

  public static final int xlarge = 0x7f0a0822;

  /**
   * This is the last and largest value; its low 16 bits are 2083 in decimal, so the span from the
   * first id is 2082, many more than the few hundred fields declared, which is why the numbering
   * has gaps.
   */
  public static final int xlarge_light = 0x7f0a0823;

  // Assigned here rather than inline, so these are not compile-time constants.
  static {
    // Each blank final above must be assigned exactly once here or compilation fails. None of
    // these lines reads another field, so their order does not change the result, and only code
    // running during this class's own initialization could see a field's default 0 before its
    // assignment.
    imageView_badge_icon = 0x7f0a038d;
    imageView_storyboard_thumbnail = 0x7f0a03ac;
    linearLayout_contentadvisory_iconsContainer = 0x7f0a040a;
    seekBar_center_background = 0x7f0a05f0;
    textView_contentadvisory_description = 0x7f0a06c1;
    textView_contentadvisory_title = 0x7f0a06c2;
    textView_storyboard_timeCode = 0x7f0a0739;
    textview_headerblock_title = 0x7f0a0767;
  }
}
