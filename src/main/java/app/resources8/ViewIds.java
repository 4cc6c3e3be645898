package app.resources8;

import hu.welnovik.android.rtlmost.R;

/**
 * View ID values.
 */
public final class ViewIds {

    /**
     * Bottom end ID.
     */
    public static final int BOTTOM_END = R.id.BOTTOM_END;
    /**
     * Bottom start ID.
     */
    public static final int BOTTOM_START = R.id.BOTTOM_START;
    /**
     * No debug ID.
     */
    public static final int NO_DEBUG = R.id.NO_DEBUG;
    /**
     * Show all ID.
     */
    public static final int SHOW_ALL = R.id.SHOW_ALL;
    /**
     * Show path ID.
     */
    public static final int SHOW_PATH = R.id.SHOW_PATH;
    /**
     * Show progress ID.
     */
    public static final int SHOW_PROGRESS = R.id.SHOW_PROGRESS;
    /**
     * Top end ID.
     */
    public static final int TOP_END = R.id.TOP_END;
    /**
     * Top start ID.
     */
    public static final int TOP_START = R.id.TOP_START;
    /**
     * Accelerate ID.
     */
    public static final int accelerate = R.id.accelerate;
    /**
     * Accessibility action clickable span ID.
     */
    public static final int accessibility_action_clickable_span = R.id.accessibility_action_clickable_span;
    /**
     * Accessibility custom action 0 ID.
     */
    public static final int accessibility_custom_action_0 = R.id.accessibility_custom_action_0;
    /**
     * Accessibility custom action 1 ID.
     */
    public static final int accessibility_custom_action_1 = R.id.accessibility_custom_action_1;
    /**
     * Accessibility custom action 10 ID.
     */
    public static final int accessibility_custom_action_10 = R.id.accessibility_custom_action_10;
    /**
     * Accessibility custom action 11 ID.
     */
    public static final int accessibility_custom_action_11 = R.id.accessibility_custom_action_11;
    /**
     * Accessibility custom action 12 ID.
     */
    public static final int accessibility_custom_action_12 = R.id.accessibility_custom_action_12;
    /**
     * Accessibility custom action 13 ID.
     */
    public static final int accessibility_custom_action_13 = R.id.accessibility_custom_action_13;
    /**
     * Accessibility custom action 14 ID.
     */
    public static final int accessibility_custom_action_14 = R.id.accessibility_custom_action_14;
    /**
     * Accessibility custom action 15 ID.
     */
    public static final int accessibility_custom_action_15 = R.id.accessibility_custom_action_15;
    /**
     * Accessibility custom action 16 ID.
     */
    public static final int accessibility_custom_action_16 = R.id.accessibility_custom_action_16;
    /**
     * Accessibility custom action 17 ID.
     */
    public static final int accessibility_custom_action_17 = R.id.accessibility_custom_action_17;
    /**
     * Accessibility custom action 18 ID.
     */
    public static final int accessibility_custom_action_18 = R.id.accessibility_custom_action_18;
    /**
     * Accessibility custom action 19 ID.
     */
    public static final int accessibility_custom_action_19 = R.id.accessibility_custom_action_19;
    /**
     * Accessibility custom action 2 ID.
     */
    public static final int accessibility_custom_action_2 = R.id.accessibility_custom_action_2;
    /**
     * Accessibility custom action 20 ID.
     */
    public static final int accessibility_custom_action_20 = R.id.accessibility_custom_action_20;
    /**
     * Accessibility custom action 21 ID.
     */
    public static final int accessibility_custom_action_21 = R.id.accessibility_custom_action_21;
    /**
     * Accessibility custom action 22 ID.
     */
    public static final int accessibility_custom_action_22 = R.id.accessibility_custom_action_22;
    /**
     * Accessibility custom action 23 ID.
     */
    public static final int accessibility_custom_action_23 = R.id.accessibility_custom_action_23;
    /**
     * Accessibility custom action 24 ID.
     */
    public static final int accessibility_custom_action_24 = R.id.accessibility_custom_action_24;
    /**
     * Accessibility custom action 25 ID.
     */
    public static final int accessibility_custom_action_25 = R.id.accessibility_custom_action_25;
    /**
     * Accessibility custom action 26 ID.
     */
    public static final int accessibility_custom_action_26 = R.id.accessibility_custom_action_26;
    /**
     * Accessibility custom action 27 ID.
     */
    public static final int accessibility_custom_action_27 = R.id.accessibility_custom_action_27;
    /**
     * Accessibility custom action 28 ID.
     */
    public static final int accessibility_custom_action_28 = R.id.accessibility_custom_action_28;
    /**
     * Accessibility custom action 29 ID.
     */
    public static final int accessibility_custom_action_29 = R.id.accessibility_custom_action_29;
    /**
     * Accessibility custom action 3 ID.
     */
    public static final int accessibility_custom_action_3 = R.id.accessibility_custom_action_3;
    /**
     * Accessibility custom action 30 ID.
     */
    public static final int accessibility_custom_action_30 = R.id.accessibility_custom_action_30;
    /**
     * Accessibility custom action 31 ID.
     */
    public static final int accessibility_custom_action_31 = R.id.accessibility_custom_action_31;
    /**
     * Accessibility custom action 4 ID.
     */
    public static final int accessibility_custom_action_4 = R.id.accessibility_custom_action_4;
    /**
     * Accessibility custom action 5 ID.
     */
    public static final int accessibility_custom_action_5 = R.id.accessibility_custom_action_5;
    /**
     * Accessibility custom action 6 ID.
     */
    public static final int accessibility_custom_action_6 = R.id.accessibility_custom_action_6;
    /**
     * Accessibility custom action 7 ID.
     */
    public static final int accessibility_custom_action_7 = R.id.accessibility_custom_action_7;
    /**
     * Accessibility custom action 8 ID.
     */
    public static final int accessibility_custom_action_8 = R.id.accessibility_custom_action_8;
    /**
     * Accessibility custom action 9 ID.
     */
    public static final int accessibility_custom_action_9 = R.id.accessibility_custom_action_9;
    /**
     * Action card view ID.
     */
    public static final int actionCard_actionCardView = R.id.actionCard_actionCardView;
    /**
     * Action bar ID.
     */
    public static final int action_bar = R.id.action_bar;
    /**
     * Action bar activity content ID.
     */
    public static final int action_bar_activity_content = R.id.action_bar_activity_content;
    /**
     * Action bar container ID.
     */
    public static final int action_bar_container = R.id.action_bar_container;
    /**
     * Action bar root ID.
     */
    public static final int action_bar_root = R.id.action_bar_root;
    /**
     * Action bar spinner ID.
     */
    public static final int action_bar_spinner = R.id.action_bar_spinner;
    /**
     * Action bar subtitle ID.
     */
    public static final int action_bar_subtitle = R.id.action_bar_subtitle;
    /**
     * Action bar title ID.
     */
    public static final int action_bar_title = R.id.action_bar_title;
    /**
     * Action container ID.
     */
    public static final int action_container = R.id.action_container;
    /**
     * Action context bar ID.
     */
    public static final int action_context_bar = R.id.action_context_bar;
    /**
     * Action divider ID.
     */
    public static final int action_divider = R.id.action_divider;
    /**
     * Action image ID.
     */
    public static final int action_image = R.id.action_image;
    /**
     * Action menu divider ID.
     */
    public static final int action_menu_divider = R.id.action_menu_divider;
    /**
     * Action menu presenter ID.
     */
    public static final int action_menu_presenter = R.id.action_menu_presenter;
    /**
     * Action mode bar ID.
     */
    public static final int action_mode_bar = R.id.action_mode_bar;
    /**
     * Action mode bar stub ID.
     */
    public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;
    /**
     * Action mode close button ID.
     */
    public static final int action_mode_close_button = R.id.action_mode_close_button;
    /**
     * Action text ID.
     */
    public static final int action_text = R.id.action_text;
    /**
     * Actions ID.
     */
    public static final int actions = R.id.actions;
    /**
     * Activity chooser view content ID.
     */
    public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;
    /**
     * Add ID.
     */
    public static final int add = R.id.add;
    /**
     * Alert title ID.
     */
    public static final int alertTitle = R.id.alertTitle;
    /**
     * Alert background ID.
     */
    public static final int alert_background = R.id.alert_background;
    /**
     * Alert buttons flow ID.
     */
    public static final int alert_buttons_flow = R.id.alert_buttons_flow;
    /**
     * Alert error code ID.
     */
    public static final int alert_error_code = R.id.alert_error_code;
    /**
     * Alert guideline end ID.
     */
    public static final int alert_guideline_end = R.id.alert_guideline_end;
    /**
     * Alert guideline start ID.
     */
    public static final int alert_guideline_start = R.id.alert_guideline_start;
    /**
     * Alert icon ID.
     */
    public static final int alert_icon = R.id.alert_icon;
    /**
     * Alert message ID.
     */
    public static final int alert_message = R.id.alert_message;
    /**
     * Alert primary action ID.
     */
    public static final int alert_primary_action = R.id.alert_primary_action;
    /**
     * Alert secondary action ID.
     */
    public static final int alert_secondary_action = R.id.alert_secondary_action;
    /**
     * Alert title ID.
     */
    public static final int alert_title = R.id.alert_title;
    /**
     * Aligned ID.
     */
    public static final int aligned = R.id.aligned;
    /**
     * Composition context ID.
     */
    public static final int androidx_compose_ui_view_composition_context = R.id.androidx_compose_ui_view_composition_context;
    /**
     * Animate end ID.
     */
    public static final int animateToEnd = R.id.animateToEnd;
    /**
     * Animate start ID.
     */
    public static final int animateToStart = R.id.animateToStart;
    /**
     * Arc ID.
     */
    public static final int arc = R.id.arc;
    /**
     * As configured ID.
     */
    public static final int asConfigured = R.id.asConfigured;
    /**
     * Async ID.
     */
    public static final int async = R.id.async;
    /**
     * Auto ID.
     */
    public static final int auto = R.id.auto;
    /**
     * Auto complete ID.
     */
    public static final int autoComplete = R.id.autoComplete;
    /**
     * Auto complete position end ID.
     */
    public static final int autoCompleteToEnd = R.id.autoCompleteToEnd;
    /**
     * Auto complete position start ID.
     */
    public static final int autoCompleteToStart = R.id.autoCompleteToStart;
    /**
     * Profile selector auto complete ID.
     */
    public static final int autoComplete_profile_selector = R.id.autoComplete_profile_selector;
    /**
     * Badge view card ID.
     */
    public static final int badgeview_card = R.id.badgeview_card;
    /**
     * Badge view horizontal card ID.
     */
    public static final int badgeview_horizontalcard = R.id.badgeview_horizontalcard;
    /**
     * Badge view jacket ID.
     */
    public static final int badgeview_jacket = R.id.badgeview_jacket;
    /**
     * Badge view poster ID.
     */
    public static final int badgeview_poster = R.id.badgeview_poster;
    /**
     * Badge view totem ID.
     */
    public static final int badgeview_totem = R.id.badgeview_totem;
    /**
     * Barrier ID.
     */
    public static final int barrier = R.id.barrier;
    /**
     * Barrier double extended switch ID.
     */
    public static final int barrier_doubleextendedswitch = R.id.barrier_doubleextendedswitch;
    /**
     * Barrier double extended switch switch texts ID.
     */
    public static final int barrier_doubleextendedswitch_switchtexts = R.id.barrier_doubleextendedswitch_switchtexts;
    /**
     * Barrier hero call to action ID.
     */
    public static final int barrier_hero_callsToAction = R.id.barrier_hero_callsToAction;
    /**
     * Barrier hero details ID.
     */
    public static final int barrier_hero_details = R.id.barrier_hero_details;
    /**
     * Barrier offer price periodicity ID.
     */
    public static final int barrier_offerCard_pricePeriodicity = R.id.barrier_offerCard_pricePeriodicity;
    /**
     * Barrier settings subscription title ID.
     */
    public static final int barrier_settingsSubscriptions_title = R.id.barrier_settingsSubscriptions_title;
    /**
     * Barrier side picture title ID.
     */
    public static final int barrier_sidePicture_title = R.id.barrier_sidePicture_title;
    /**
     * Baseline ID.
     */
    public static final int baseline = R.id.baseline;
    /**
     * Blocking ID.
     */
    public static final int blocking = R.id.blocking;
    /**
     * Bottom ID.
     */
    public static final int bottom = R.id.bottom;
    /**
     * Bounce ID.
     */
    public static final int bounce = R.id.bounce;
    /**
     * Button panel ID.
     */
    public static final int buttonPanel = R.id.buttonPanel;
    /**
     * Button action card action ID.
     */
    public static final int button_actionCard_action = R.id.button_actionCard_action;
    /**
     * Button cover ID.
     */
    public static final int button_cover = R.id.button_cover;
    /**
     * Button double extended switch expand ID.
     */
    public static final int button_doubleextendedswitch_expand = R.id.button_doubleextendedswitch_expand;
    /**
     * Button endscreen player anchor ID.
     */
    public static final int button_endscreen_playeranchor = R.id.button_endscreen_playeranchor;
    /**
     * Button endscreen restart ID.
     */
    public static final int button_endscreen_restart = R.id.button_endscreen_restart;
    /**
     * Button endscreen up ID.
     */
    public static final int button_endscreen_up = R.id.button_endscreen_up;
    /**
     * Button horizontal recycle view block selector expand action ID.
     */
    public static final int button_horizontalrecyclerviewblock_selectorexpandaction = R.id.button_horizontalrecyclerviewblock_selectorexpandaction;
    /**
     * Button horizontal recycle view block title expand action ID.
     */
    public static final int button_horizontalrecyclerviewblock_titleexpandaction = R.id.button_horizontalrecyclerviewblock_titleexpandaction;
    /**
     * Button offer ID.
     */
    public static final int button_offerCard = R.id.button_offerCard;
    /**
     * button offers subscribe ID.
     */
    public static final int button_offers_subscribe = R.id.button_offers_subscribe;
    /**
     * Profile password button ID.
     */
    public static final int button_profile_password = R.id.button_profile_password;
    /**
     * Button settings subscriptions action ID.
     */
    public static final int button_settingsSubscriptions_action = R.id.button_settingsSubscriptions_action;
    /**
     * Button settings subscriptions small action ID.
     */
    public static final int button_settingsSubscriptions_smallAction = R.id.button_settingsSubscriptions_smallAction;
    /**
     * Button showtime primary button ID.
     */
    public static final int button_showtime_primaryButton = R.id.button_showtime_primaryButton;
    /**
     * Button showtime secondary button ID.
     */
    public static final int button_showtime_secondaryButton = R.id.button_showtime_secondaryButton;
    /**
     * Button sidepicture primary button ID.
     */
    public static final int button_sidePicture_primaryButton = R.id.button_sidePicture_primaryButton;
    /**
     * Call to action card secondary 2 ID.
     */
    public static final int callToAction_card_secondary2 = R.id.callToAction_card_secondary2;
    /**
     * Calltoaction hero bookmark ID.
     */
    public static final int callToAction_hero_bookmark = R.id.callToAction_hero_bookmark;
    /**
     * Call to action hero primary ID.
     */
    public static final int callToAction_hero_primary = R.id.callToAction_hero_primary;
    /**
     * Call to action horizontal card secondary 2 ID.
     */
    public static final int callToAction_horizontalcard_secondary2 = R.id.callToAction_horizontalcard_secondary2;
    /**
     * Call to action jumbotron bookmark ID.
     */
    public static final int callToAction_jumbotron_bookmark = R.id.callToAction_jumbotron_bookmark;
    /**
     * Call to action jumbotron more ID.
     */
    public static final int callToAction_jumbotron_more = R.id.callToAction_jumbotron_more;
    /**
     * Call to action jumbotron primary ID.
     */
    public static final int callToAction_jumbotron_primary = R.id.callToAction_jumbotron_primary;
    /**
     * Call to action jumbotron secondary 2 ID.
     */
    public static final int callToAction_jumbotron_secondary2 = R.id.callToAction_jumbotron_secondary2;
    /**
     * Cancel button ID.
     */
    public static final int cancel_button = R.id.cancel_button;
    /**
     * Card view grid item ID.
     */
    public static final int cardview_griditem = R.id.cardview_griditem;
    /**
     * Carousel image ID.
     */
    public static final int carousel_image = R.id.carousel_image;
    /**
     * Carousel title ID.
     */
    public static final int carousel_title = R.id.carousel_title;
    /**
     * Center ID.
     */
    public static final int center = R.id.center;
    /**
     * Center crop ID.
     */
    public static final int centerCrop = R.id.centerCrop;
    /**
     * Center inside ID.
     */
    public static final int centerInside = R.id.centerInside;
    /**
     * Chain ID.
     */
    public static final int chain = R.id.chain;
    /**
     * Check ID.
     */
    public static final int check = R.id.check;
    /**
     * Check box profile field ID.
     */
    public static final int checkBox_profile_field = R.id.checkBox_profile_field;
    /**
     * Checkable card background ID.
     */
    public static final int checkablecard_background = R.id.checkablecard_background;
    /**
     * Checkable card icon ID.
     */
    public static final int checkablecard_icon = R.id.checkablecard_icon;
    /**
     * Checkable card overlay ID.
     */
    public static final int checkablecard_overlay = R.id.checkablecard_overlay;
    /**
     * Checkbox ID.
     */
    public static final int checkbox = R.id.checkbox;
    /**
     * Checked ID.
     */
    public static final int checked = R.id.checked;
    /**
     * Chronometer ID.
     */
    public static final int chronometer = R.id.chronometer;
    /**
     * Circle center ID.
     */
    public static final int circle_center = R.id.circle_center;
    /**
     * Clear button ID.
     */
    public static final int clear_button = R.id.clear_button;
    /**
     * Clear text ID.
     */
    public static final int clear_text = R.id.clear_text;
    /**
     * Clockwise ID.
     */
    public static final int clockwise = R.id.clockwise;
    /**
     * Code input view parental code ID.
     */
    public static final int codeInputView_parentalCode = R.id.codeInputView_parentalCode;
    /**
     * Code input edit text ID.
     */
    public static final int code_input_edit_text = R.id.code_input_edit_text;
    /**
     * Code input error ID.
     */
    public static final int code_input_error = R.id.code_input_error;
    /**
     * Compose view save able ID tag ID.
     */
    public static final int compose_view_saveable_id_tag = R.id.compose_view_saveable_id_tag;
    /**
     * Compress ID.
     */
    public static final int compress = R.id.compress;
    /**
     * Confirm button ID.
     */
    public static final int confirm_button = R.id.confirm_button;
    /**
     * Connecting cast up button ID.
     */
    public static final int connectingCast_button_up = R.id.connectingCast_button_up;
    /**
     * Connecting cast progress control ID.
     */
    public static final int connectingCast_control_progress = R.id.connectingCast_control_progress;
    /**
     * Constraint layout jumbotron overlay ID.
     */
    public static final int constraintLayout_jumbotronOverlay = R.id.constraintLayout_jumbotronOverlay;
    /**
     * Constraint layout offer card ID.
     */
    public static final int constraintLayout_offerCard = R.id.constraintLayout_offerCard;
    /**
     * Constraint layout playing control bottom ID.
     */
    public static final int constraintLayout_playingControl_bottom = R.id.constraintLayout_playingControl_bottom;
    /**
     * Constraint layout playing control content ID.
     */
    public static final int constraintLayout_playingControl_content = R.id.constraintLayout_playingControl_content;
    /**
     * Consume window insets tag ID.
     */
    public static final int consume_window_insets_tag = R.id.consume_window_insets_tag;
    /**
     * Container ID.
     */
    public static final int container = R.id.container;
    /**
     * Container playing control cast ID.
     */
    public static final int container_playingControl_cast = R.id.container_playingControl_cast;
    /**
     * Container playing control info ID.
     */
    public static final int container_playingControl_info = R.id.container_playingControl_info;
    /**
     * Content ID.
     */
    public static final int content = R.id.content;
    /**
     * Content advisory ID.
     */
    public static final int contentAdvisory_playingControl = R.id.contentAdvisory_playingControl;
    /**
     * Content panel ID.
     */
    public static final int contentPanel = R.id.contentPanel;
    /**
     * Contiguous ID.
     */
    public static final int contiguous = R.id.contiguous;
    /**
     * Coordinator ID.
     */
    public static final int coordinator = R.id.coordinator;
    /**
     * Cosine ID.
     */
    public static final int cos = R.id.cos;
    /**
     * Counter clockwise ID.
     */
    public static final int counterclockwise = R.id.counterclockwise;
    /**
     * Cover view card ID.
     */
    public static final int coverView_card = R.id.coverView_card;
    /**
     * Cover view cover ID.
     */
    public static final int coverView_cover = R.id.coverView_cover;
    /**
     * Cradle ID.
     */
    public static final int cradle = R.id.cradle;
    /**
     * Custom ID.
     */
    public static final int custom = R.id.custom;
    /**
     * Custom panel ID.
     */
    public static final int customPanel = R.id.customPanel;
    /**
     * Cut ID.
     */
    public static final int cut = R.id.cut;
    /**
     * Date picker action ID.
     */
    public static final int date_picker_actions = R.id.date_picker_actions;
    /**
     * Decelerate ID.
     */
    public static final int decelerate = R.id.decelerate;
    /**
     * Decelerate and complete ID.
     */
    public static final int decelerateAndComplete = R.id.decelerateAndComplete;
    /**
     * Decor content parent ID.
     */
    public static final int decor_content_parent = R.id.decor_content_parent;
    /**
     * Default activity button ID.
     */
    public static final int default_activity_button = R.id.default_activity_button;
    /**
     * Delta relative ID.
     */
    public static final int deltaRelative = R.id.deltaRelative;
    /**
     * Design bottom sheet ID.
     */
    public static final int design_bottom_sheet = R.id.design_bottom_sheet;
    /**
     * Design menu item action area ID.
     */
    public static final int design_menu_item_action_area = R.id.design_menu_item_action_area;
    /**
     * Design menu item action area stub ID.
     */
    public static final int design_menu_item_action_area_stub = R.id.design_menu_item_action_area_stub;
    /**
     * Design menu item text ID.
     */
    public static final int design_menu_item_text = R.id.design_menu_item_text;
    /**
     * Design navigation view ID.
     */
    public static final int design_navigation_view = R.id.design_navigation_view;
    /**
     * Dialog button ID.
     */
    public static final int dialog_button = R.id.dialog_button;
    /**
     * Disjoint ID.
     */
    public static final int disjoint = R.id.disjoint;
    /**
     * Drag down ID.
     */
    public static final int dragDown = R.id.dragDown;
    /**
     * Drag end ID.
     */
    public static final int dragEnd = R.id.dragEnd;
    /**
     * Drag left ID.
     */
    public static final int dragLeft = R.id.dragLeft;
    /**
     * Drag right ID.
     */
    public static final int dragRight = R.id.dragRight;
    /**
     * Drag start ID.
     */
    public static final int dragStart = R.id.dragStart;
    /**
     * Drag up ID.
     */
    public static final int dragUp = R.id.dragUp;
    /**
     * Drop down menu ID.
     */
    public static final int dropdown_menu = R.id.dropdown_menu;
    /**
     * Ease in ID.
     */
    public static final int easeIn = R.id.easeIn;
    /**
     * Ease in out ID.
     */
    public static final int easeInOut = R.id.easeInOut;
    /**
     * Ease out ID.
     */
    public static final int easeOut = R.id.easeOut;
    /**
     * Profile date of birth text field ID.
     */
    public static final int editText_profile_dob = R.id.editText_profile_dob;
    /**
     * Profile password edit text ID.
     */
    public static final int editText_profile_password = R.id.editText_profile_password;
    /**
     * Profile text field edit text ID.
     */
    public static final int editText_profile_textfield = R.id.editText_profile_textfield;
    /**
     * Edit query ID.
     */
    public static final int edit_query = R.id.edit_query;
    /**
     * Elastic ID.
     */
    public static final int elastic = R.id.elastic;
    /**
     * Embed ID.
     */
    public static final int embed = R.id.embed;
    /**
     * End ID.
     */
    public static final int end = R.id.end;
    /**
     * End to start ID.
     */
    public static final int endToStart = R.id.endToStart;
    /**
     * Expand activities button ID.
     */
    public static final int expand_activities_button = R.id.expand_activities_button;
    /**
     * Expanded menu ID.
     */
    public static final int expanded_menu = R.id.expanded_menu;
    /**
     * Fade ID.
     */
    public static final int fade = R.id.fade;
    /**
     * Fill ID.
     */
    public static final int fill = R.id.fill;
    /**
     * Filled ID.
     */
    public static final int filled = R.id.filled;
    /**
     * Fit center ID.
     */
    public static final int fitCenter = R.id.fitCenter;
    /**
     * Fit end ID.
     */
    public static final int fitEnd = R.id.fitEnd;
    /**
     * Fit start ID.
     */
    public static final int fitStart = R.id.fitStart;
    /**
     * Fit xy ID.
     */
    public static final int fitXY = R.id.fitXY;
    /**
     * Fixed ID.
     */
    public static final int fixed = R.id.fixed;
    /**
     * Flip ID.
     */
    public static final int flip = R.id.flip;
    /**
     * Floating ID.
     */
    public static final int floating = R.id.floating;
    /**
     * Flow horizontal card ID.
     */
    public static final int flow_horizontalcard = R.id.flow_horizontalcard;
    /**
     * Flow jumbotron overlay action links ID.
     */
    public static final int flow_jumbotronOverlay_actionLinks = R.id.flow_jumbotronOverlay_actionLinks;
    /**
     * Flow jumbotron call to action ID.
     */
    public static final int flow_jumbotron_callsToAction = R.id.flow_jumbotron_callsToAction;
    /**
     * Flow offer features ID.
     */
    public static final int flow_offerCard_offerFeatures = R.id.flow_offerCard_offerFeatures;
    /**
     * Flow offer title ID.
     */
    public static final int flow_offers_title = R.id.flow_offers_title;
    /**
     * Foreground image jumbotron image ID.
     */
    public static final int foregroundImageView_jumbotron_image = R.id.foregroundImageView_jumbotron_image;
    /**
     * Foreground image showtime image ID.
     */
    public static final int foregroundImageView_showtime_image = R.id.foregroundImageView_showtime_image;
    /**
     * Forever ID.
     */
    public static final int forever = R.id.forever;
    /**
     * Tag view fragment container ID.
     */
    public static final int fragment_container_view_tag = R.id.fragment_container_view_tag;
    /**
     * Frame ad pause container ID.
     */
    public static final int frameLayout_adPause_container = R.id.frameLayout_adPause_container;
    /**
     * Full screen header ID.
     */
    public static final int fullscreen_header = R.id.fullscreen_header;
    /**
     * Ghost view ID.
     */
    public static final int ghost_view = R.id.ghost_view;
    /**
     * Ghost view holder ID.
     */
    public static final int ghost_view_holder = R.id.ghost_view_holder;
    /**
     * Gone ID.
     */
    public static final int gone = R.id.gone;
    /**
     * Group divider ID.
     */
    public static final int group_divider = R.id.group_divider;
    /**
     * Guideline ID.
     */
    public static final int guideline = R.id.guideline;
    /**
     * Guideline bottom ID.
     */
    public static final int guideline_bottom = R.id.guideline_bottom;
    /**
     * Guideline cover end ID.
     */
    public static final int guideline_cover_end = R.id.guideline_cover_end;
    /**
     * Guideline cover start ID.
     */
    public static final int guideline_cover_start = R.id.guideline_cover_start;
    /**
     * Guideline end ID.
     */
    public static final int guideline_end = R.id.guideline_end;
    /**
     * Guideline hero bottom ID.
     */
    public static final int guideline_hero_bottom = R.id.guideline_hero_bottom;
    /**
     * Guideline hero end ID.
     */
    public static final int guideline_hero_end = R.id.guideline_hero_end;
    /**
     * Guideline hero start ID.
     */
    public static final int guideline_hero_start = R.id.guideline_hero_start;
    /**
     * Guideline jumbotron overlay end ID.
     */
    public static final int guideline_jumbotronOverlay_end = R.id.guideline_jumbotronOverlay_end;
    /**
     * Guideline jumbotron overlay start ID.
     */
    public static final int guideline_jumbotronOverlay_start = R.id.guideline_jumbotronOverlay_start;
    /**
     * Guideline jumbotron overlay top  ID.
     */
    public static final int guideline_jumbotronOverlay_top = R.id.guideline_jumbotronOverlay_top;
    /**
     * Guideline jumbotron end ID.
     */
    public static final int guideline_jumbotron_end = R.id.guideline_jumbotron_end;
    /**
     * Guideline jumbotron start ID.
     */
    public static final int guideline_jumbotron_start = R.id.guideline_jumbotron_start;
    /**
     * Guideline poster end ID.
     */
    public static final int guideline_poster_end = R.id.guideline_poster_end;
    /**
     * Guideline poster start ID.
     */
    public static final int guideline_poster_start = R.id.guideline_poster_start;
    /**
     * Guideline poster top ID.
     */
    public static final int guideline_poster_top = R.id.guideline_poster_top;
    /**
     * Guideline showtime end ID.
     */
    public static final int guideline_showtime_end = R.id.guideline_showtime_end;
    /**
     * Guideline showtime start ID.
     */
    public static final int guideline_showtime_start = R.id.guideline_showtime_start;
    /**
     * Guideline showtime top ID.
     */
    public static final int guideline_showtime_top = R.id.guideline_showtime_top;
    /**
     * Guideline side picture end ID.
     */
    public static final int guideline_sidepicture_end = R.id.guideline_sidepicture_end;
    /**
     * Guideline side picture start ID.
     */
    public static final int guideline_sidepicture_start = R.id.guideline_sidepicture_start;
    /**
     * Guideline start ID.
     */
    public static final int guideline_start = R.id.guideline_start;
    /**
     * Guideline top ID.
     */
    public static final int guideline_top = R.id.guideline_top;
    /**
     * Header title ID.
     */
    public static final int header_title = R.id.header_title;
    /**
     * Hide in inspector tag ID.
     */
    public static final int hide_in_inspector_tag = R.id.hide_in_inspector_tag;
    /**
     * Details barrier highlight ID.
     */
    public static final int highlight_detail_barrier = R.id.highlight_detail_barrier;
    /**
     * Home ID.
     */
    public static final int home = R.id.home;
    /**
     * Honor request ID.
     */
    public static final int honorRequest = R.id.honorRequest;
    /**
     * Icon ID.
     */
    public static final int icon = R.id.icon;
    /**
     * Card icon more actions ID.
     */
    public static final int icon_card_moreActions = R.id.icon_card_moreActions;
    /**
     * Icon group ID.
     */
    public static final int icon_group = R.id.icon_group;
    /**
     * Poster icon more actions ID.
     */
    public static final int icon_poster_moreActions = R.id.icon_poster_moreActions;
    /**
     * Ignore ID.
     */
    public static final int ignore = R.id.ignore;
    /**
     * Ignore request ID.
     */
    public static final int ignoreRequest = R.id.ignoreRequest;
    /**
     * Image ID.
     */
    public static final int image = R.id.image;
    /**
     * Advertisement playing control play pause ID.
     */
    public static final int imageButton_adPlayingControl_playPause = R.id.imageButton_adPlayingControl_playPause;
    /**
     * Advertisement playing control center play pause ID.
     */
    public static final int imageButton_adPlayingControl_playPause_center = R.id.imageButton_adPlayingControl_playPause_center;
    /**
     * Advertisement playing control up ID.
     */
    public static final int imageButton_adPlayingControl_up = R.id.imageButton_adPlayingControl_up;
    /**
     * Jumbotron overlay cross ID.
     */
    public static final int imageButton_jumbotronOverlay_cross = R.id.imageButton_jumbotronOverlay_cross;
    /**
     * Up parental ID.
     */
    public static final int imageButton_parentalCode_up = R.id.imageButton_parentalCode_up;
    /**
     * Media control button 0 ID.
     */
    public static final int imageButton_playingControl_0 = R.id.imageButton_playingControl_0;
    /**
     * Media control button 1 ID.
     */
    public static final int imageButton_playingControl_1 = R.id.imageButton_playingControl_1;
    /**
     * Media control button 2 ID.
     */
    public static final int imageButton_playingControl_2 = R.id.imageButton_playingControl_2;
    /**
     * Media control button 3 ID.
     */
    public static final int imageButton_playingControl_3 = R.id.imageButton_playingControl_3;
    /**
     * Media control brightness ID.
     */
    public static final int imageButton_playingControl_brightness = R.id.imageButton_playingControl_brightness;
    /**
     * Full screen ID.
     */
    public static final int imageButton_playingControl_fullscreen = R.id.imageButton_playingControl_fullscreen;
    /**
     * Next ID.
     */
    public static final int imageButton_playingControl_next = R.id.imageButton_playingControl_next;
    /**
     * Tracks ID.
     */
    public static final int imageButton_playingControl_tracks = R.id.imageButton_playingControl_tracks;
    /**
     * Up ID.
     */
    public static final int imageButton_playingControl_up = R.id.imageButton_playingControl_up;
    /**
     * Volume ID.
     */
    public static final int imageButton_playingControl_volume = R.id.imageButton_playingControl_volume;
    /**
     * Right side ID.
     */
    public static final int imageButton_rightSide = R.id.imageButton_rightSide;
    /**
     * Avatar ID.
     */
    public static final int imageView_avatar = R.id.imageView_avatar;
    /**
     * Check icon avatar ID.
     */
    public static final int imageView_avatar_checkIcon = R.id.imageView_avatar_checkIcon;
    /**
     * Foreground icon avatar ID.
     */
    public static final int imageView_avatar_foregroundIcon = R.id.imageView_avatar_foregroundIcon;
    /**
     * Badge icon ID.
     */
    public static final int imageView_badge_icon = R.id.imageView_badge_icon;
    /**
     * Call to action icon ID.
     */
    public static final int imageView_callToAction_icon = R.id.imageView_callToAction_icon;
    /**
     * Cover ID.
     */
    public static final int imageView_cover = R.id.imageView_cover;
    /**
     * Cover image ID.
     */
    public static final int imageView_cover_image = R.id.imageView_cover_image;
    /**
     * End image ID.
     */
    public static final int imageView_end = R.id.imageView_end;
    /**
     * Hero icon 1 ID.
     */
    public static final int imageView_hero_icon1 = R.id.imageView_hero_icon1;
    /**
     * Hero icon 2 ID.
     */
    public static final int imageView_hero_icon2 = R.id.imageView_hero_icon2;
    /**
     * Horizontal recycle view block background ID.
     */
    public static final int imageView_horizontalrecyclerviewblock_background = R.id.imageView_horizontalrecyclerviewblock_background;
    /**
     * Jumbotron overlay icon 2  ID.
     */
    public static final int imageView_jumbotronOverlay_icon2 = R.id.imageView_jumbotronOverlay_icon2;
    /**
     * Jumbotron icon 1 ID.
     */
    public static final int imageView_jumbotron_icon1 = R.id.imageView_jumbotron_icon1;
    /**
     * Jumbotron icon 2 ID.
     */
    public static final int imageView_jumbotron_icon2 = R.id.imageView_jumbotron_icon2;
    /**
     * Jumbotron logo ID.
     */
    public static final int imageView_jumbotron_logo = R.id.imageView_jumbotron_logo;
    /**
     * Offer image ID.
     */
    public static final int imageView_offerCard = R.id.imageView_offerCard;
    /**
     * Offer avatar ID.
     */
    public static final int imageView_offers_avatar = R.id.imageView_offers_avatar;
    /**
     * Media control icon 0 ID.
     */
    public static final int imageView_playingControl_icon0 = R.id.imageView_playingControl_icon0;
    /**
     * Media control icon 1 ID.
     */
    public static final int imageView_playingControl_icon1 = R.id.imageView_playingControl_icon1;
    /**
     * Media control icon 2 ID.
     */
    public static final int imageView_playingControl_icon2 = R.id.imageView_playingControl_icon2;
    /**
     * Media control icon 3 ID.
     */
    public static final int imageView_playingControl_icon3 = R.id.imageView_playingControl_icon3;
    /**
     * Media control icon 4 ID.
     */
    public static final int imageView_playingControl_icon4 = R.id.imageView_playingControl_icon4;
    /**
     * Media control info ID.
     */
    public static final int imageView_playingControl_info = R.id.imageView_playingControl_info;
    /**
     * Settings subscriptions logo ID.
     */
    public static final int imageView_settingsSubscriptions_logo = R.id.imageView_settingsSubscriptions_logo;
    /**
     * Showtime logo ID.
     */
    public static final int imageView_showtime_logo = R.id.imageView_showtime_logo;
    /**
     * Side picture image ID.
     */
    public static final int imageView_sidePicture_image = R.id.imageView_sidePicture_image;
    /**
     * Side picture logo ID.
     */
    public static final int imageView_sidePicture_logo = R.id.imageView_sidePicture_logo;
    /**
     * Start image ID.
     */
    public static final int imageView_start = R.id.imageView_start;
    /**
     * Image storyboard thumbnail ID.
     */
    public static final int imageView_storyboard_thumbnail = R.id.imageView_storyboard_thumbnail;
    /**
     * Vertical picture image ID.
     */
    public static final int imageView_verticalPicture_image = R.id.imageView_verticalPicture_image;
    /**
     * Card icon 1 ID.
     */
    public static final int imageview_card_icon1 = R.id.imageview_card_icon1;
    /**
     * Card icon 2 ID.
     */
    public static final int imageview_card_icon2 = R.id.imageview_card_icon2;
    /**
     * Card image ID.
     */
    public static final int imageview_card_image = R.id.imageview_card_image;
    /**
     * Flat rectangle ID.
     */
    public static final int imageview_flatrectangle = R.id.imageview_flatrectangle;
    /**
     * Grid item background ID.
     */
    public static final int imageview_griditem_background = R.id.imageview_griditem_background;
    /**
     * Grid item icon ID.
     */
    public static final int imageview_griditem_icon = R.id.imageview_griditem_icon;
    /**
     * Hero logo ID.
     */
    public static final int imageview_hero_logo = R.id.imageview_hero_logo;
    /**
     * Hero image ID.
     */
    public static final int imageview_hero_mainImage = R.id.imageview_hero_mainImage;
    /**
     * Horizontal card icon 1 ID.
     */
    public static final int imageview_horizontalcard_icon1 = R.id.imageview_horizontalcard_icon1;
    /**
     * Horizontal card icon 2 ID.
     */
    public static final int imageview_horizontalcard_icon2 = R.id.imageview_horizontalcard_icon2;
    /**
     * Horizontal card icon 3 ID.
     */
    public static final int imageview_horizontalcard_icon3 = R.id.imageview_horizontalcard_icon3;
    /**
     * Horizontal card image ID.
     */
    public static final int imageview_horizontalcard_image = R.id.imageview_horizontalcard_image;
    /**
     * Icon 1 big square ID.
     */
    public static final int imageview_icon1_bigsquare = R.id.imageview_icon1_bigsquare;
    /**
     * Icon 2 big square ID.
     */
    public static final int imageview_icon2_bigsquare = R.id.imageview_icon2_bigsquare;
    /**
     * Jacket icon 1 ID.
     */
    public static final int imageview_jacket_icon1 = R.id.imageview_jacket_icon1;
    /**
     * Jacket icon 2 ID.
     */
    public static final int imageview_jacket_icon2 = R.id.imageview_jacket_icon2;
    /**
     * Jacket image ID.
     */
    public static final int imageview_jacket_image = R.id.imageview_jacket_image;
    /**
     * Portrait icon 1 ID.
     */
    public static final int imageview_portrait_icon1 = R.id.imageview_portrait_icon1;
    /**
     * Portrait icon 2 ID.
     */
    public static final int imageview_portrait_icon2 = R.id.imageview_portrait_icon2;
    /**
     * Portrait image ID.
     */
    public static final int imageview_portrait_image = R.id.imageview_portrait_image;
    /**
     * Poster icon 1 ID.
     */
    public static final int imageview_poster_icon1 = R.id.imageview_poster_icon1;
    /**
     * Poster icon 2 ID.
     */
    public static final int imageview_poster_icon2 = R.id.imageview_poster_icon2;
    /**
     * Poster image ID.
     */
    public static final int imageview_poster_image = R.id.imageview_poster_image;
    /**
     * Square icon 2 ID.
     */
    public static final int imageview_square_icon2 = R.id.imageview_square_icon2;
    /**
     * Totem icon 1 ID.
     */
    public static final int imageview_totem_icon1 = R.id.imageview_totem_icon1;
    /**
     * Totem icon 2 ID.
     */
    public static final int imageview_totem_icon2 = R.id.imageview_totem_icon2;
    /**
     * Totem image ID.
     */
    public static final int imageview_totem_image = R.id.imageview_totem_image;
    /**
     * Incentive cover ID.
     */
    public static final int incentive_cover = R.id.incentive_cover;
    /**
     * Indeterminate ID.
     */
    public static final int indeterminate = R.id.indeterminate;
    /**
     * Information ID.
     */
    public static final int info = R.id.info;
    /**
     * Input code container ID.
     */
    public static final int input_code_container = R.id.input_code_container;
    /**
     * Input code text view ID.
     */
    public static final int input_code_textview = R.id.input_code_textview;
    /**
     * Inspection slot table set ID.
     */
    public static final int inspection_slot_table_set = R.id.inspection_slot_table_set;
    /**
     * Invisible ID.
     */
    public static final int invisible = R.id.invisible;
    /**
     * Inward ID.
     */
    public static final int inward = R.id.inward;
    /**
     * Italic ID.
     */
    public static final int italic = R.id.italic;
    /**
     * Item touch helper previous elevation ID.
     */
    public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
    /**
     * Jump to end ID.
     */
    public static final int jumpToEnd = R.id.jumpToEnd;
    /**
     * Jump to start ID.
     */
    public static final int jumpToStart = R.id.jumpToStart;
    /**
     * Labeled ID.
     */
    public static final int labeled = R.id.labeled;
    /**
     * Large ID.
     */
    public static final int large = R.id.large;
    /**
     * Large light ID.
     */
    public static final int large_light = R.id.large_light;
    /**
     * Layout ID.
     */
    public static final int layout = R.id.layout;
    /**
     * Layout content ID.
     */
    public static final int layout_content = R.id.layout_content;
    /**
     * Layout loading ID.
     */
    public static final int layout_loading = R.id.layout_loading;
    /**
     * Left ID.
     */
    public static final int left = R.id.left;
    /**
     * Left to right ID.
     */
    public static final int leftToRight = R.id.leftToRight;
    /**
     * Line ID.
     */
    public static final int line = R.id.line;
    /**
     * First line ID.
     */
    public static final int line1 = R.id.line1;
    /**
     * Line 3 ID.
     */
    public static final int line3 = R.id.line3;
    /**
     * Linear ID.
     */
    public static final int linear = R.id.linear;
    /**
     * Linear layout call to action ID.
     */
    public static final int linearLayout_callToAction = R.id.linearLayout_callToAction;
    /**
     * Content advisory icons container ID.
     */
    public static final int linearLayout_contentadvisory_iconsContainer = R.id.linearLayout_contentadvisory_iconsContainer;
    /**
     * Linear layout playing control top right ID.
     */
    public static final int linearLayout_playingControl_topRight = R.id.linearLayout_playingControl_topRight;
    /**
     * List mode ID.
     */
    public static final int listMode = R.id.listMode;
    /**
     * List item ID.
     */
    public static final int list_item = R.id.list_item;
    /**
     * Loading ID.
     */
    public static final int loading = R.id.loading;
    /**
     * Marquee ID.
     */
    public static final int marquee = R.id.marquee;
    /**
     * Masked ID.
     */
    public static final int masked = R.id.masked;
    /**
     * Material clock display ID.
     */
    public static final int material_clock_display = R.id.material_clock_display;
    /**
     * Material clock face ID.
     */
    public static final int material_clock_face = R.id.material_clock_face;
    /**
     * Material clock hand ID.
     */
    public static final int material_clock_hand = R.id.material_clock_hand;
    /**
     * Material clock period AM button ID.
     */
    public static final int material_clock_period_am_button = R.id.material_clock_period_am_button;
    /**
     * Material clock period PM button ID.
     */
    public static final int material_clock_period_pm_button = R.id.material_clock_period_pm_button;
    /**
     * Material clock period toggle ID.
     */
    public static final int material_clock_period_toggle = R.id.material_clock_period_toggle;
    /**
     * Material hour text input ID.
     */
    public static final int material_hour_text_input = R.id.material_hour_text_input;
    /**
     * Material hour text view ID.
     */
    public static final int material_hour_tv = R.id.material_hour_tv;
    /**
     * Material label ID.
     */
    public static final int material_label = R.id.material_label;
    /**
     * Material minute text input ID.
     */
    public static final int material_minute_text_input = R.id.material_minute_text_input;
    /**
     * Material minute text view ID.
     */
    public static final int material_minute_tv = R.id.material_minute_tv;
    /**
     * Material text input time picker ID.
     */
    public static final int material_textinput_timepicker = R.id.material_textinput_timepicker;
    /**
     * Material time picker cancel button ID.
     */
    public static final int material_timepicker_cancel_button = R.id.material_timepicker_cancel_button;
    /**
     * Material time picker container ID.
     */
    public static final int material_timepicker_container = R.id.material_timepicker_container;
    /**
     * Material time picker mode button ID.
     */
    public static final int material_timepicker_mode_button = R.id.material_timepicker_mode_button;
    /**
     * Material time picker ok button ID.
     */
    public static final int material_timepicker_ok_button = R.id.material_timepicker_ok_button;
    /**
     * Material time picker view ID.
     */
    public static final int material_timepicker_view = R.id.material_timepicker_view;
    /**
     * Material value index ID.
     */
    public static final int material_value_index = R.id.material_value_index;
    /**
     * Matrix ID.
     */
    public static final int matrix = R.id.matrix;
    /**
     * Medium ID.
     */
    public static final int medium = R.id.medium;
    /**
     * Medium light ID.
     */
    public static final int medium_light = R.id.medium_light;
    /**
     * Message ID.
     */
    public static final int message = R.id.message;
    /**
     * Middle ID.
     */
    public static final int middle = R.id.middle;
    /**
     * Mini ID.
     */
    public static final int mini = R.id.mini;
    /**
     * Month grid ID.
     */
    public static final int month_grid = R.id.month_grid;
    /**
     * Month navigation bar ID.
     */
    public static final int month_navigation_bar = R.id.month_navigation_bar;
    /**
     * Month navigation fragment toggle ID.
     */
    public static final int month_navigation_fragment_toggle = R.id.month_navigation_fragment_toggle;
    /**
     * Month navigation next ID.
     */
    public static final int month_navigation_next = R.id.month_navigation_next;
    /**
     * Month navigation previous ID.
     */
    public static final int month_navigation_previous = R.id.month_navigation_previous;
    /**
     * Month title ID.
     */
    public static final int month_title = R.id.month_title;
    /**
     * Motion base ID.
     */
    public static final int motion_base = R.id.motion_base;
    /**
     * Anchor parent ID.
     */
    public static final int mtrl_anchor_parent = R.id.mtrl_anchor_parent;
    /**
     * Calendar day selector frame ID.
     */
    public static final int mtrl_calendar_day_selector_frame = R.id.mtrl_calendar_day_selector_frame;
    /**
     * Calendar days of week ID.
     */
    public static final int mtrl_calendar_days_of_week = R.id.mtrl_calendar_days_of_week;
    /**
     * Calendar frame ID.
     */
    public static final int mtrl_calendar_frame = R.id.mtrl_calendar_frame;
    /**
     * Calendar main pane ID.
     */
    public static final int mtrl_calendar_main_pane = R.id.mtrl_calendar_main_pane;
    /**
     * Calendar months ID.
     */
    public static final int mtrl_calendar_months = R.id.mtrl_calendar_months;
    /**
     * Calendar selection frame ID.
     */
    public static final int mtrl_calendar_selection_frame = R.id.mtrl_calendar_selection_frame;
    /**
     * Calendar text input frame ID.
     */
    public static final int mtrl_calendar_text_input_frame = R.id.mtrl_calendar_text_input_frame;
    /**
     * Calendar year selector frame ID.
     */
    public static final int mtrl_calendar_year_selector_frame = R.id.mtrl_calendar_year_selector_frame;
    /**
     * Card checked layer ID.
     */
    public static final int mtrl_card_checked_layer_id = R.id.mtrl_card_checked_layer_id;
    /**
     * Child content container ID.
     */
    public static final int mtrl_child_content_container = R.id.mtrl_child_content_container;
    /**
     * Internal children alpha ID.
     */
    public static final int mtrl_internal_children_alpha_tag = R.id.mtrl_internal_children_alpha_tag;
    /**
     * Motion snapshot ID.
     */
    public static final int mtrl_motion_snapshot_view = R.id.mtrl_motion_snapshot_view;
    /**
     * Picker full screen ID.
     */
    public static final int mtrl_picker_fullscreen = R.id.mtrl_picker_fullscreen;
    /**
     * Picker header ID.
     */
    public static final int mtrl_picker_header = R.id.mtrl_picker_header;
    /**
     * Picker header selection text  ID.
     */
    public static final int mtrl_picker_header_selection_text = R.id.mtrl_picker_header_selection_text;
    /**
     * Picker header title and selection ID.
     */
    public static final int mtrl_picker_header_title_and_selection = R.id.mtrl_picker_header_title_and_selection;
    /**
     * Picker header toggle ID.
     */
    public static final int mtrl_picker_header_toggle = R.id.mtrl_picker_header_toggle;
    /**
     * Picker text input date ID.
     */
    public static final int mtrl_picker_text_input_date = R.id.mtrl_picker_text_input_date;
    /**
     * Picker text input range end ID.
     */
    public static final int mtrl_picker_text_input_range_end = R.id.mtrl_picker_text_input_range_end;
    /**
     * Picker text input range start ID.
     */
    public static final int mtrl_picker_text_input_range_start = R.id.mtrl_picker_text_input_range_start;
    /**
     * Picker title text ID.
     */
    public static final int mtrl_picker_title_text = R.id.mtrl_picker_title_text;
    /**
     * View tag bottom padding ID.
     */
    public static final int mtrl_view_tag_bottom_padding = R.id.mtrl_view_tag_bottom_padding;
    /**
     * Multiply  ID.
     */
    public static final int multiply = R.id.multiply;
    /**
     * Navigation bar item active indicator view ID.
     */
    public static final int navigation_bar_item_active_indicator_view = R.id.navigation_bar_item_active_indicator_view;
    /**
     * Navigation bar item icon container ID.
     */
    public static final int navigation_bar_item_icon_container = R.id.navigation_bar_item_icon_container;
    /**
     * Navigation bar icon view ID.
     */
    public static final int navigation_bar_item_icon_view = R.id.navigation_bar_item_icon_view;
    /**
     * Labels group ID.
     */
    public static final int navigation_bar_item_labels_group = R.id.navigation_bar_item_labels_group;
    /**
     * Large label view ID.
     */
    public static final int navigation_bar_item_large_label_view = R.id.navigation_bar_item_large_label_view;
    /**
     * Navigation bar small label view ID.
     */
    public static final int navigation_bar_item_small_label_view = R.id.navigation_bar_item_small_label_view;
    /**
     * Navigation header container  ID.
     */
    public static final int navigation_header_container = R.id.navigation_header_container;
    /**
     * None ID.
     */
    public static final int none = R.id.none;
    /**
     * Normal  ID.
     */
    public static final int normal = R.id.normal;
    /**
     * Notification background ID.
     */
    public static final int notification_background = R.id.notification_background;
    /**
     * Main column ID.
     */
    public static final int notification_main_column = R.id.notification_main_column;
    /**
     * Main column container ID.
     */
    public static final int notification_main_column_container = R.id.notification_main_column_container;
    /**
     * Off  ID.
     */
    public static final int off = R.id.off;
    /**
     * On ID.
     */
    public static final int on = R.id.on;
    /**
     * Outline ID.
     */
    public static final int outline = R.id.outline;
    /**
     * Outward ID.
     */
    public static final int outward = R.id.outward;
    /**
     * Packed ID.
     */
    public static final int packed = R.id.packed;
    /**
     * Hero page indicator ID.
     */
    public static final int pageIndicator_hero = R.id.pageIndicator_hero;
    /**
     * Page indicator ID.
     */
    public static final int page_indicator = R.id.page_indicator;
    /**
     * Pager ID.
     */
    public static final int pager = R.id.pager;
    /**
     * Parallax ID.
     */
    public static final int parallax = R.id.parallax;
    /**
     * Parent ID.
     */
    public static final int parent = R.id.parent;
    /**
     * Parent panel ID.
     */
    public static final int parentPanel = R.id.parentPanel;
    /**
     * Parent relative ID.
     */
    public static final int parentRelative = R.id.parentRelative;
    /**
     * Parent matrix ID.
     */
    public static final int parent_matrix = R.id.parent_matrix;
    /**
     * Password toggle ID.
     */
    public static final int password_toggle = R.id.password_toggle;
    /**
     * Path ID.
     */
    public static final int path = R.id.path;
    /**
     * Path relative ID.
     */
    public static final int pathRelative = R.id.pathRelative;
    /**
     * Pause ID.
     */
    public static final int pause = R.id.pause;
    /**
     * Percent ID.
     */
    public static final int percent = R.id.percent;
    /**
     * Parental code picture-in-picture alert view ID.
     */
    public static final int pictureInPictureAlertView_parentalCode = R.id.pictureInPictureAlertView_parentalCode;
    /**
     * Pill ID.
     */
    public static final int pill = R.id.pill;
    /**
     * Pill offer ID.
     */
    public static final int pill_offerCard = R.id.pill_offerCard;
    /**
     * Pin ID.
     */
    public static final int pin = R.id.pin;
    /**
     * Play ID.
     */
    public static final int play = R.id.play;
    /**
     * Play pause button playing control ID.
     */
    public static final int playPauseButton_playingControl = R.id.playPauseButton_playingControl;
    /**
     * Playing control advertisement pause view ID.
     */
    public static final int playingControl_adPause_view = R.id.playingControl_adPause_view;
    /**
     * playingView_adControl ID.
     */
    public static final int playingView_adControl = R.id.playingView_adControl;
    /**
     * playingView_castControl ID.
     */
    public static final int playingView_castControl = R.id.playingView_castControl;
    /**
     * playingView_liveControl ID.
     */
    public static final int playingView_liveControl = R.id.playingView_liveControl;
    /**
     * Position ID.
     */
    public static final int position = R.id.position;
    /**
     * Post layout ID.
     */
    public static final int postLayout = R.id.postLayout;
    /**
     * Horizontal recycler view block premeasure layout ID.
     */
    public static final int premeasurelayout_horizontalrecyclerviewblock = R.id.premeasurelayout_horizontalrecyclerviewblock;
    /**
     * Pressed ID.
     */
    public static final int pressed = R.id.pressed;
    /**
     * Progress action card loading ID.
     */
    public static final int progressBar_actionCard_loading = R.id.progressBar_actionCard_loading;
    /**
     * Progress jumbotron ID.
     */
    public static final int progressBar_jumbotron = R.id.progressBar_jumbotron;
    /**
     * Progress code parental ID.
     */
    public static final int progressBar_parentalCode = R.id.progressBar_parentalCode;
    /**
     * Progress media control ID.
     */
    public static final int progressBar_playingControl = R.id.progressBar_playingControl;
    /**
     * Progress circle  ID.
     */
    public static final int progress_circular = R.id.progress_circular;
    /**
     * Progress horizontal ID.
     */
    public static final int progress_horizontal = R.id.progress_horizontal;
    /**
     * Progress bar big square ID.
     */
    public static final int progressbar_bigsquare = R.id.progressbar_bigsquare;
    /**
     * Progress bar card ID.
     */
    public static final int progressbar_card = R.id.progressbar_card;
    /**
     * Progress horizontal card ID.
     */
    public static final int progressbar_horizontalcard = R.id.progressbar_horizontalcard;
    /**
     * Progress bar poster ID.
     */
    public static final int progressbar_poster = R.id.progressbar_poster;
    /**
     * Query icon ID.
     */
    public static final int query_icon = R.id.query_icon;
    /**
     * Radio ID.
     */
    public static final int radio = R.id.radio;
    /**
     * Radio group track chooser audio ID.
     */
    public static final int radioGroup_trackChooser_audio = R.id.radioGroup_trackChooser_audio;
    /**
     * Radio group track chooser subtitle ID.
     */
    public static final int radioGroup_trackChooser_subtitles = R.id.radioGroup_trackChooser_subtitles;
    /**
     * Rectangles ID.
     */
    public static final int rectangles = R.id.rectangles;
    /**
     * Rectangular ID.
     */
    public static final int rectangular = R.id.rectangular;
    /**
     * Horizontal recycle view block ID.
     */
    public static final int recyclerview_horizontalrecyclerviewblock = R.id.recyclerview_horizontalrecyclerviewblock;
    /**
     * Reverse sawtooth ID.
     */
    public static final int reverseSawtooth = R.id.reverseSawtooth;
    /**
     * Right ID.
     */
    public static final int right = R.id.right;
    /**
     * Right to left ID.
     */
    public static final int rightToLeft = R.id.rightToLeft;
    /**
     * Right icon ID.
     */
    public static final int right_icon = R.id.right_icon;
    /**
     * Right side ID.
     */
    public static final int right_side = R.id.right_side;
    /**
     * Round button background selector ID.
     */
    public static final int roundbutton_background_selector = R.id.roundbutton_background_selector;
    /**
     * Round button background shape ID.
     */
    public static final int roundbutton_background_shape = R.id.roundbutton_background_shape;
    /**
     * Rounded ID.
     */
    public static final int rounded = R.id.rounded;
    /**
     * Row index ID.
     */
    public static final int row_index_key = R.id.row_index_key;
    /**
     * Save non transition alpha ID.
     */
    public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;
    /**
     * Save overlay view ID.
     */
    public static final int save_overlay_view = R.id.save_overlay_view;
    /**
     * Sawtooth ID.
     */
    public static final int sawtooth = R.id.sawtooth;
    /**
     * Scale ID.
     */
    public static final int scale = R.id.scale;
    /**
     * Screen ID.
     */
    public static final int screen = R.id.screen;
    /**
     * Scroll indicator down ID.
     */
    public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
    /**
     * Scroll indicator up ID.
     */
    public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
    /**
     * Scroll view ID.
     */
    public static final int scrollView = R.id.scrollView;
    /**
     * Scroll view endscreen ID.
     */
    public static final int scrollView_endscreen = R.id.scrollView_endscreen;
    /**
     * Scroll view jumbotron overlay ID.
     */
    public static final int scrollView_jumbotronOverlay = R.id.scrollView_jumbotronOverlay;
    /**
     * Scroll view track chooser audio ID.
     */
    public static final int scrollView_trackChooser_audio = R.id.scrollView_trackChooser_audio;
    /**
     * Scroll view track chooser subtitles ID.
     */
    public static final int scrollView_trackChooser_subtitles = R.id.scrollView_trackChooser_subtitles;
    /**
     * Scrollable ID.
     */
    public static final int scrollable = R.id.scrollable;
    /**
     * Search badge ID.
     */
    public static final int search_badge = R.id.search_badge;
    /**
     * Search bar ID.
     */
    public static final int search_bar = R.id.search_bar;
    /**
     * Search button ID.
     */
    public static final int search_button = R.id.search_button;
    /**
     * Search close button ID.
     */
    public static final int search_close_btn = R.id.search_close_btn;
    /**
     * Search edit frame ID.
     */
    public static final int search_edit_frame = R.id.search_edit_frame;
    /**
     * Search edit text ID.
     */
    public static final int search_edit_text = R.id.search_edit_text;
    /**
     * Search go button ID.
     */
    public static final int search_go_btn = R.id.search_go_btn;
    /**
     * Search mag icon ID.
     */
    public static final int search_mag_icon = R.id.search_mag_icon;
    /**
     * Search plate ID.
     */
    public static final int search_plate = R.id.search_plate;
    /**
     * Search src text ID.
     */
    public static final int search_src_text = R.id.search_src_text;
    /**
     * Search voice button ID.
     */
    public static final int search_voice_btn = R.id.search_voice_btn;
    /**
     * Seek bar ID.
     */
    public static final int seekBar = R.id.seekBar;
    /**
     * Seekbar center background ID.
     */
    public static final int seekBar_center_background = R.id.seekBar_center_background;
    /**
     * Seekbar playing control ID.
     */
    public static final int seekBar_playingControl = R.id.seekBar_playingControl;
    /**
     * Select dialog list view ID.
     */
    public static final int select_dialog_listview = R.id.select_dialog_listview;
    /**
     * Selected ID.
     */
    public static final int selected = R.id.selected;
    /**
     * Selection type ID.
     */
    public static final int selection_type = R.id.selection_type;
    /**
     * Shortcut ID.
     */
    public static final int shortcut = R.id.shortcut;
    /**
     * Sine ID.
     */
    public static final int sin = R.id.sin;
    /**
     * Skip button replay control ID.
     */
    public static final int skipButton_replayControl = R.id.skipButton_replayControl;
    /**
     * Skip view  ID.
     */
    public static final int skipView_playingControl = R.id.skipView_playingControl;
    /**
     * Slide ID.
     */
    public static final int slide = R.id.slide;
    /**
     * Slider brightness ID.
     */
    public static final int sliderView_playingControl_brightnessSlider = R.id.sliderView_playingControl_brightnessSlider;
    /**
     * Slider volume ID.
     */
    public static final int sliderView_playingControl_volumeSlider = R.id.sliderView_playingControl_volumeSlider;
    /**
     * Small ID.
     */
    public static final int small = R.id.small;
    /**
     * Small light ID.
     */
    public static final int small_light = R.id.small_light;
    /**
     * Snackbar action ID.
     */
    public static final int snackbar_action = R.id.snackbar_action;
    /**
     * Snackbar text ID.
     */
    public static final int snackbar_text = R.id.snackbar_text;
    /**
     * Space jumbotron bottomCallsToAction ID.
     */
    public static final int space_jumbotron_bottomCallsToAction = R.id.space_jumbotron_bottomCallsToAction;
    /**
     * Space jumbotron top ID.
     */
    public static final int space_jumbotron_top = R.id.space_jumbotron_top;
    /**
     * Space showtime bottom ID.
     */
    public static final int space_showtime_bottom = R.id.space_showtime_bottom;
    /**
     * Spacer ID.
     */
    public static final int spacer = R.id.spacer;
    /**
     * Special effect controller view tag ID.
     */
    public static final int special_effects_controller_view_tag = R.id.special_effects_controller_view_tag;
    /**
     * Spline ID.
     */
    public static final int spline = R.id.spline;
    /**
     * Action bar split ID.
     */
    public static final int split_action_bar = R.id.split_action_bar;
    /**
     * Spread ID.
     */
    public static final int spread = R.id.spread;
    /**
     * Spread inside ID.
     */
    public static final int spread_inside = R.id.spread_inside;
    /**
     * Square ID.
     */
    public static final int square = R.id.square;
    /**
     * Porter duff src atop ID.
     */
    public static final int src_atop = R.id.src_atop;
    /**
     * Porter duff in ID.
     */
    public static final int src_in = R.id.src_in;
    /**
     * Porter duff over ID.
     */
    public static final int src_over = R.id.src_over;
    /**
     * Standard ID.
     */
    public static final int standard = R.id.standard;
    /**
     * Start ID.
     */
    public static final int start = R.id.start;
    /**
     * Transition start horizontal ID.
     */
    public static final int startHorizontal = R.id.startHorizontal;
    /**
     * Start to end ID.
     */
    public static final int startToEnd = R.id.startToEnd;
    /**
     * Transition start vertical ID.
     */
    public static final int startVertical = R.id.startVertical;
    /**
     * Static layout ID.
     */
    public static final int staticLayout = R.id.staticLayout;
    /**
     * Static post layout ID.
     */
    public static final int staticPostLayout = R.id.staticPostLayout;
    /**
     * Stop ID.
     */
    public static final int stop = R.id.stop;
    /**
     * Storyboard playing control ID.
     */
    public static final int storyboard_playingControl = R.id.storyboard_playingControl;
    /**
     * Stretch ID.
     */
    public static final int stretch = R.id.stretch;
    /**
     * Sub menu arrow ID.
     */
    public static final int submenuarrow = R.id.submenuarrow;
    /**
     * Submit area ID.
     */
    public static final int submit_area = R.id.submit_area;
    /**
     * Double extended switch switch 0 ID.
     */
    public static final int switch_doubleextendedswitch_0 = R.id.switch_doubleextendedswitch_0;
    /**
     * Double extended switch switch 1 ID.
     */
    public static final int switch_doubleextendedswitch_1 = R.id.switch_doubleextendedswitch_1;
    /**
     * Switch extended  ID.
     */
    public static final int switch_extendedSwitch = R.id.switch_extendedSwitch;
    /**
     * Tab mode ID.
     */
    public static final int tabMode = R.id.tabMode;
    /**
     * Tag accessibility actions ID.
     */
    public static final int tag_accessibility_actions = R.id.tag_accessibility_actions;
    /**
     * Accessibility view spans ID.
     */
    public static final int tag_accessibility_clickable_spans = R.id.tag_accessibility_clickable_spans;
    /**
     * Tag view accessibility heading ID.
     */
    public static final int tag_accessibility_heading = R.id.tag_accessibility_heading;
    /**
     * Accessibility view pane title ID.
     */
    public static final int tag_accessibility_pane_title = R.id.tag_accessibility_pane_title;
    /**
     * Tag view apply window listener ID.
     */
    public static final int tag_on_apply_window_listener = R.id.tag_on_apply_window_listener;
    /**
     * Tag view receive content listener ID.
     */
    public static final int tag_on_receive_content_listener = R.id.tag_on_receive_content_listener;
    /**
     * Tag view receive mime types ID.
     */
    public static final int tag_on_receive_content_mime_types = R.id.tag_on_receive_content_mime_types;
    /**
     * Tag view screen reader focusable ID.
     */
    public static final int tag_screen_reader_focusable = R.id.tag_screen_reader_focusable;
    /**
     * Tag view state description ID.
     */
    public static final int tag_state_description = R.id.tag_state_description;
    /**
     * Tag transition group ID.
     */
    public static final int tag_transition_group = R.id.tag_transition_group;
    /**
     * Tag view unhandled key event manager ID.
     */
    public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;
    /**
     * Tag view unhandled key listeners ID.
     */
    public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;
    /**
     * Tag view window insets animation callback ID.
     */
    public static final int tag_window_insets_animation_callback = R.id.tag_window_insets_animation_callback;
    /**
     * Text ID.
     */
    public static final int text = R.id.text;
    /**
     * Text 2 ID.
     */
    public static final int text2 = R.id.text2;
    /**
     * Text input layout profile date of birth ID.
     */
    public static final int textInputLayout_profile_dob = R.id.textInputLayout_profile_dob;
    /**
     * Text input layout profile password ID.
     */
    public static final int textInputLayout_profile_password = R.id.textInputLayout_profile_password;
    /**
     * Text input layout profile selector ID.
     */
    public static final int textInputLayout_profile_selector = R.id.textInputLayout_profile_selector;
    /**
     * Text input layout profile text field ID.
     */
    public static final int textInputLayout_profile_textfield = R.id.textInputLayout_profile_textfield;
    /**
     * Text spacer no buttons ID.
     */
    public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;
    /**
     * Text spacer no title ID.
     */
    public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;
    /**
     * Text view action card action error ID.
     */
    public static final int textView_actionCard_actionError = R.id.textView_actionCard_actionError;
    /**
     * Text view action card error ID.
     */
    public static final int textView_actionCard_error = R.id.textView_actionCard_error;
    /**
     * Text view loading action card ID.
     */
    public static final int textView_actionCard_loading = R.id.textView_actionCard_loading;
    /**
     * Text view action card subtitle ID.
     */
    public static final int textView_actionCard_subtitle = R.id.textView_actionCard_subtitle;
    /**
     * Text view action card title ID.
     */
    public static final int textView_actionCard_title = R.id.textView_actionCard_title;
    /**
     * Text view ad playing control info subtitle ID.
     */
    public static final int textView_adPlayingControl_info_subtitle = R.id.textView_adPlayingControl_info_subtitle;
    /**
     * Text view ad playing control info title ID.
     */
    public static final int textView_adPlayingControl_info_title = R.id.textView_adPlayingControl_info_title;
    /**
     * Text view ad playing control title ID.
     */
    public static final int textView_adPlayingControl_title = R.id.textView_adPlayingControl_title;
    /**
     * Text view call to action ID.
     */
    public static final int textView_callToAction_text = R.id.textView_callToAction_text;
    /**
     * Text view content advisory description ID.
     */
    public static final int textView_contentadvisory_description = R.id.textView_contentadvisory_description;
    /**
     * Text view content advisory title ID.
     */
    public static final int textView_contentadvisory_title = R.id.textView_contentadvisory_title;
    /**
     * Text view cover title ID.
     */
    public static final int textView_cover_title = R.id.textView_cover_title;
    /**
     * Text view extended switch description ID.
     */
    public static final int textView_extendedSwitch_description = R.id.textView_extendedSwitch_description;
    /**
     * Text view hero details  ID.
     */
    public static final int textView_hero_details = R.id.textView_hero_details;
    /**
     * Text view hero extra details ID.
     */
    public static final int textView_hero_extraDetails = R.id.textView_hero_extraDetails;
    /**
     * Text view hero title ID.
     */
    public static final int textView_hero_title = R.id.textView_hero_title;
    /**
     * Text view jumbotron overlay description ID.
     */
    public static final int textView_jumbotronOverlay_description = R.id.textView_jumbotronOverlay_description;
    /**
     * Text view jumbotron overlay social networks ID.
     */
    public static final int textView_jumbotronOverlay_socialNetworks = R.id.textView_jumbotronOverlay_socialNetworks;
    /**
     * Text view jumbotron overlay title ID.
     */
    public static final int textView_jumbotronOverlay_title = R.id.textView_jumbotronOverlay_title;
    /**
     * Text view jumbotron description ID.
     */
    public static final int textView_jumbotron_description = R.id.textView_jumbotron_description;
    /**
     * Text view jumbotron extra details ID.
     */
    public static final int textView_jumbotron_extraDetails = R.id.textView_jumbotron_extraDetails;
    /**
     * Text view jumbotron extra title ID.
     */
    public static final int textView_jumbotron_extraTitle = R.id.textView_jumbotron_extraTitle;
    /**
     * Text view jumbotron title ID.
     */
    public static final int textView_jumbotron_title = R.id.textView_jumbotron_title;
    /**
     * Text view offer card duration ID.
     */
    public static final int textView_offerCard_duration = R.id.textView_offerCard_duration;
    /**
     * Text view offer card free trial ID.
     */
    public static final int textView_offerCard_freeTrial = R.id.textView_offerCard_freeTrial;
    /**
     * Text view offer card more info link ID.
     */
    public static final int textView_offerCard_moreInfoLink = R.id.textView_offerCard_moreInfoLink;
    /**
     * Text view offer card periodicity ID.
     */
    public static final int textView_offerCard_periodicity = R.id.textView_offerCard_periodicity;
    /**
     * Text view offer card price ID.
     */
    public static final int textView_offerCard_price = R.id.textView_offerCard_price;
    /**
     * Text view offer card price periodicity ID.
     */
    public static final int textView_offerCard_pricePeriodicity = R.id.textView_offerCard_pricePeriodicity;
    /**
     * Text view offer card promo end date ID.
     */
    public static final int textView_offerCard_promoEndDate = R.id.textView_offerCard_promoEndDate;
    /**
     * Text view offer card promotional price periodicity ID.
     */
    public static final int textView_offerCard_promotionalPricePeriodicity = R.id.textView_offerCard_promotionalPricePeriodicity;
    /**
     * Text view offer card title ID.
     */
    public static final int textView_offerCard_title = R.id.textView_offerCard_title;
    /**
     * Text view renew period offer ID.
     */
    public static final int textView_offers_renewPeriod = R.id.textView_offers_renewPeriod;
    /**
     * Text view renew price offer ID.
     */
    public static final int textView_offers_renewPrice = R.id.textView_offers_renewPrice;
    /**
     * Text view sub title offer ID.
     */
    public static final int textView_offers_subTitle = R.id.textView_offers_subTitle;
    /**
     * Text view title offer ID.
     */
    public static final int textView_offers_title = R.id.textView_offers_title;
    /**
     * Text view message parental code ID.
     */
    public static final int textView_parentalCode_message = R.id.textView_parentalCode_message;
    /**
     * Text view title parental code ID.
     */
    public static final int textView_parentalCode_title = R.id.textView_parentalCode_title;
    /**
     * Text view duration playing control ID.
     */
    public static final int textView_playingControl_duration = R.id.textView_playingControl_duration;
    /**
     * Text view info playing control ID.
     */
    public static final int textView_playingControl_info = R.id.textView_playingControl_info;
    /**
     * Text view progress playing control ID.
     */
    public static final int textView_playingControl_progress = R.id.textView_playingControl_progress;
    /**
     * Text view subtitle playing control ID.
     */
    public static final int textView_playingControl_subtitle = R.id.textView_playingControl_subtitle;
    /**
     * Text view text playing control ID.
     */
    public static final int textView_playingControl_text = R.id.textView_playingControl_text;
    /**
     * Text view title playing control ID.
     */
    public static final int textView_playingControl_title = R.id.textView_playingControl_title;
    /**
     * Text view profile text field ID.
     */
    public static final int textView_profile_textfield = R.id.textView_profile_textfield;
    /**
     * Text view settings subscription feature ID.
     */
    public static final int textView_settingsSubscriptions_itemFeatures = R.id.textView_settingsSubscriptions_itemFeatures;
    /**
     * Text view settings subscription hint ID.
     */
    public static final int textView_settingsSubscriptions_itemHint = R.id.textView_settingsSubscriptions_itemHint;
    /**
     * Text view settings subscription price ID.
     */
    public static final int textView_settingsSubscriptions_itemPrice = R.id.textView_settingsSubscriptions_itemPrice;
    /**
     * Text view settings subscription title ID.
     */
    public static final int textView_settingsSubscriptions_itemTitle = R.id.textView_settingsSubscriptions_itemTitle;
    /**
     * Text view settings subscription message ID.
     */
    public static final int textView_settingsSubscriptions_message = R.id.textView_settingsSubscriptions_message;
    /**
     * Text view settings subscription state ID.
     */
    public static final int textView_settingsSubscriptions_state = R.id.textView_settingsSubscriptions_state;
    /**
     * Text view showtime description ID.
     */
    public static final int textView_showtime_description = R.id.textView_showtime_description;
    /**
     * Text view showtime details ID.
     */
    public static final int textView_showtime_details = R.id.textView_showtime_details;
    /**
     * Text view showtime extra details ID.
     */
    public static final int textView_showtime_extraDetails = R.id.textView_showtime_extraDetails;
    /**
     * Text view showtime title ID.
     */
    public static final int textView_showtime_title = R.id.textView_showtime_title;
    /**
     * Text view side picture description ID.
     */
    public static final int textView_sidePicture_description = R.id.textView_sidePicture_description;
    /**
     * Text view side picture extra title ID.
     */
    public static final int textView_sidePicture_extratitle = R.id.textView_sidePicture_extratitle;
    /**
     * Text view side picture title ID.
     */
    public static final int textView_sidePicture_title = R.id.textView_sidePicture_title;
    /**
     * Text view storyboard timecode ID.
     */
    public static final int textView_storyboard_timeCode = R.id.textView_storyboard_timeCode;
    /**
     * Text view track chooser audio title ID.
     */
    public static final int textView_trackChooser_audioTitle = R.id.textView_trackChooser_audioTitle;
    /**
     * Text view track chooser subtitle title ID.
     */
    public static final int textView_trackChooser_subtitlesTitle = R.id.textView_trackChooser_subtitlesTitle;
    /**
     * Text view vertical picture description ID.
     */
    public static final int textView_verticalPicture_description = R.id.textView_verticalPicture_description;
    /**
     * Text view vertical picture extra title ID.
     */
    public static final int textView_verticalPicture_extratitle = R.id.textView_verticalPicture_extratitle;
    /**
     * Text input end icon ID.
     */
    public static final int text_input_end_icon = R.id.text_input_end_icon;
    /**
     * Text input error icon ID.
     */
    public static final int text_input_error_icon = R.id.text_input_error_icon;
    /**
     * Text input start icon ID.
     */
    public static final int text_input_start_icon = R.id.text_input_start_icon;
    /**
     * Textinput counter ID.
     */
    public static final int textinput_counter = R.id.textinput_counter;
    /**
     * Textinput error  ID.
     */
    public static final int textinput_error = R.id.textinput_error;
    /**
     * Textinput helper text ID.
     */
    public static final int textinput_helper_text = R.id.textinput_helper_text;
    /**
     * Textinput placeholder ID.
     */
    public static final int textinput_placeholder = R.id.textinput_placeholder;
    /**
     * Textinput prefix text ID.
     */
    public static final int textinput_prefix_text = R.id.textinput_prefix_text;
    /**
     * Textinput suffix text ID.
     */
    public static final int textinput_suffix_text = R.id.textinput_suffix_text;
    /**
     * Textview card details ID.
     */
    public static final int textview_card_details = R.id.textview_card_details;
    /**
     * Textview card extra title ID.
     */
    public static final int textview_card_extratitle = R.id.textview_card_extratitle;
    /**
     * Textview card highlight ID.
     */
    public static final int textview_card_highlight = R.id.textview_card_highlight;
    /**
     * Textview card title ID.
     */
    public static final int textview_card_title = R.id.textview_card_title;
    /**
     * Double extended switch details ID.
     */
    public static final int textview_doubleextendedswitch_details = R.id.textview_doubleextendedswitch_details;
    /**
     * Double extended switch title ID.
     */
    public static final int textview_doubleextendedswitch_maintitle = R.id.textview_doubleextendedswitch_maintitle;
    /**
     * Double extended switch switch text 0 ID.
     */
    public static final int textview_doubleextendedswitch_switchtext0 = R.id.textview_doubleextendedswitch_switchtext0;
    /**
     * Textview  double extended switch switch text 1 ID.
     */
    public static final int textview_doubleextendedswitch_switchtext1 = R.id.textview_doubleextendedswitch_switchtext1;
    /**
     * Textview endscreen caption ID.
     */
    public static final int textview_endscreen_caption = R.id.textview_endscreen_caption;
    /**
     * Textview endscreen details ID.
     */
    public static final int textview_endscreen_details = R.id.textview_endscreen_details;
    /**
     * Textview endscreen extra title ID.
     */
    public static final int textview_endscreen_extratitle = R.id.textview_endscreen_extratitle;
    /**
     * Textview endscreen title ID.
     */
    public static final int textview_endscreen_title = R.id.textview_endscreen_title;
    /**
     * Textview extra title big square ID.
     */
    public static final int textview_extratitle_bigsquare = R.id.textview_extratitle_bigsquare;
    /**
     * Textview flat rectangle title ID.
     */
    public static final int textview_flatrectangle_title = R.id.textview_flatrectangle_title;
    /**
     * Textview grid item ID.
     */
    public static final int textview_griditem_label = R.id.textview_griditem_label;
    /**
     * Textview title header block ID.
     */
    public static final int textview_headerblock_title = R.id.textview_headerblock_title;
    /**
     * Textview extra title ID.
     */
    public static final int textview_hero_extraTitle = R.id.textview_hero_extraTitle;
    /**
     * Textview description ID.
     */
    public static final int textview_horizontalcard_description = R.id.textview_horizontalcard_description;
    /**
     * Textview card detail ID.
     */
    public static final int textview_horizontalcard_detail = R.id.textview_horizontalcard_detail;
    /**
     * Textview card download status ID.
     */
    public static final int textview_horizontalcard_downloadStatus = R.id.textview_horizontalcard_downloadStatus;
    /**
     * Textview card extra highlight ID.
     */
    public static final int textview_horizontalcard_extraHighlight = R.id.textview_horizontalcard_extraHighlight;
    /**
     * Textview card extra title ID.
     */
    public static final int textview_horizontalcard_extratitle = R.id.textview_horizontalcard_extratitle;
    /**
     * Textview card highlight ID.
     */
    public static final int textview_horizontalcard_highlight = R.id.textview_horizontalcard_highlight;
    /**
     * Textview card title ID.
     */
    public static final int textview_horizontalcard_title = R.id.textview_horizontalcard_title;
    /**
     * Textview horizontal recycler view block title ID.
     */
    public static final int textview_horizontalrecyclerviewblock_title = R.id.textview_horizontalrecyclerviewblock_title;
    /**
     * Textview poster details ID.
     */
    public static final int textview_poster_details = R.id.textview_poster_details;
    /**
     * Textview poster extra title ID.
     */
    public static final int textview_poster_extratitle = R.id.textview_poster_extratitle;
    /**
     * Textview poster highlight ID.
     */
    public static final int textview_poster_highlight = R.id.textview_poster_highlight;
    /**
     * Textview poster title ID.
     */
    public static final int textview_poster_title = R.id.textview_poster_title;
    /**
     * Textview title big square ID.
     */
    public static final int textview_title_bigsquare = R.id.textview_title_bigsquare;
    /**
     * Textview text button subtitle ID.
     */
    public static final int textview_twotextsbutton_subtitle = R.id.textview_twotextsbutton_subtitle;
    /**
     * Textview text button title ID.
     */
    public static final int textview_twotextsbutton_title = R.id.textview_twotextsbutton_title;
    /**
     * Time ID.
     */
    public static final int time = R.id.time;
    /**
     * Title ID.
     */
    public static final int title = R.id.title;
    /**
     * Title divider no custom ID.
     */
    public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;
    /**
     * Title template ID.
     */
    public static final int title_template = R.id.title_template;
    /**
     * Top ID.
     */
    public static final int top = R.id.top;
    /**
     * Top panel ID.
     */
    public static final int topPanel = R.id.topPanel;
    /**
     * Touch outside ID.
     */
    public static final int touch_outside = R.id.touch_outside;
    /**
     * Track chooser view playing control ID.
     */
    public static final int trackChooserView_playingControl = R.id.trackChooserView_playingControl;
    /**
     * Transition current scene ID.
     */
    public static final int transition_current_scene = R.id.transition_current_scene;
    /**
     * Transition layout save ID.
     */
    public static final int transition_layout_save = R.id.transition_layout_save;
    /**
     * Transition position ID.
     */
    public static final int transition_position = R.id.transition_position;
    /**
     * Transition scene layout ID cache ID.
     */
    public static final int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;
    /**
     * Transition transform ID.
     */
    public static final int transition_transform = R.id.transition_transform;
    /**
     * Triangle  ID.
     */
    public static final int triangle = R.id.triangle;
    /**
     * Uncheck ID.
     */
    public static final int uncheck = R.id.uncheck;
    /**
     * Unchecked ID.
     */
    public static final int unchecked = R.id.unchecked;
    /**
     * Underline ID.
     */
    public static final int underline = R.id.underline;
    /**
     * Uniform ID.
     */
    public static final int uniform = R.id.uniform;
    /**
     * Unlabeled ID.
     */
    public static final int unlabeled = R.id.unlabeled;
    /**
     * Up ID.
     */
    public static final int up = R.id.up;
    /**
     * View pager hero ID.
     */
    public static final int viewPager_hero = R.id.viewPager_hero;
    /**
     * View switcher parental code ID.
     */
    public static final int viewSwitcher_parentalCode = R.id.viewSwitcher_parentalCode;
    /**
     * Endscreen caption separator view ID.
     */
    public static final int view_endscreen_captionSeparator = R.id.view_endscreen_captionSeparator;
    /**
     * View shadow in horizontal card ID.
     */
    public static final int view_horizontalcard_shadow = R.id.view_horizontalcard_shadow;
    /**
     * View offset helper ID.
     */
    public static final int view_offset_helper = R.id.view_offset_helper;
    /**
     * View square background ID.
     */
    public static final int view_square_background = R.id.view_square_background;
    /**
     * View track chooser separator ID.
     */
    public static final int view_trackChooser_separator = R.id.view_trackChooser_separator;
    /**
     * Life cycle owner of the view ID.
     */
    public static final int view_tree_lifecycle_owner = R.id.view_tree_lifecycle_owner;
    /**
     * On back pressed dispatcher owner ID.
     */
    public static final int view_tree_on_back_pressed_dispatcher_owner = R.id.view_tree_on_back_pressed_dispatcher_owner;
    /**
     * Saved state registry owner ID.
     */
    public static final int view_tree_saved_state_registry_owner = R.id.view_tree_saved_state_registry_owner;
    /**
     * View model store owner ID.
     */
    public static final int view_tree_view_model_store_owner = R.id.view_tree_view_model_store_owner;
    /**
     * Endscreen poster parent ID.
     */
    public static final int viewgroup_endscreen_posterparent = R.id.viewgroup_endscreen_posterparent;
    /**
     * Horizontal recycler view block selector ID.
     */
    public static final int viewgroup_horizontalrecyclerviewblock_selector = R.id.viewgroup_horizontalrecyclerviewblock_selector;
    /**
     * RecycleView block title ID.
     */
    public static final int viewgroup_horizontalrecyclerviewblock_title = R.id.viewgroup_horizontalrecyclerviewblock_title;
    /**
     * Visible ID.
     */
    public static final int visible = R.id.visible;
    /**
     * Tag view visible removing fragment ID.
     */
    public static final int visible_removing_fragment_view_tag = R.id.visible_removing_fragment_view_tag;
    /**
     * Voice search button ID.
     */
    public static final int voice_search_button = R.id.voice_search_button;
    /**
     * With icon ID.
     */
    public static final int with_icon = R.id.with_icon;
    /**
     * Within bounds ID.
     */
    public static final int withinBounds = R.id.withinBounds;
    /**
     * Wrap ID.
     */
    public static final int wrap = R.id.wrap;
    /**
     * Wrap content ID.
     */
    public static final int wrap_content = R.id.wrap_content;
    /**
     * Wrapped composition tag ID.
     */
    public static final int wrapped_composition_tag = R.id.wrapped_composition_tag;
    /**
     * X large ID.
     */
    public static final int xlarge = R.id.xlarge;
    /**
     * X large light ID.
     */
    public static final int xlarge_light = R.id.xlarge_light;
}
