/*
 * Holds a flat table of int identifiers for drawable graphics, one public static final field per
 * name, which other code reads by field name through the class. Most fields carry their value
 * inline, which makes them constant expressions that the compiler copies into every class that
 * uses them. The first thirty-five are blank finals that get their values in the static
 * initializer at the end, so users read those from this class at run time. Across both groups no
 * two fields share a value. Listed in declaration order, each group's values climb, and the block
 * values fit into holes between the inline ones.
 */
package app.resources4;

/**
 * Declared final, so no subclass can add to or hide these fields. There is no instance state:
 * every member is a static int, and callers reach each one as DrawableIds.name. The values are
 * plain ints with no type tying them to drawables, so the compiler cannot catch an id from this
 * table passed where another kind of int is expected.
 */
public final class DrawableIds {

	/**
	 * First of the thirty-five blank finals assigned at the bottom of the class. Because they are
	 * not constant expressions, none of them can appear as a switch case label or an annotation
	 * element value; either use fails to compile. Code in another class that reads one of these
	 * fields causes DrawableIds to be initialized first. Changing a value in the static block
	 * takes effect for callers without recompiling them, unlike the inline fields below.
	 */
	public static final int bg_clip_seekbar;
	public static final int bg_home_live_progressbar;
	public static final int bg_live_progressbar;
	public static final int bg_live_progressbar_light;
	public static final int bg_playlist_clip_seekbar;
	public static final int bg_sponsor;
	public static final int bg_sponsor_double;
	public static final int ic_delete;
	public static final int ico_embed_selector;
	public static final int ico_fullscreen_selector;
	public static final int ico_hotspot;
	public static final int ico_pause_selector;
	public static final int ico_play_selector;
	public static final int ico_program_add;
	public static final int ico_program_added;
	public static final int ico_program_info;
	public static final int ico_retrieve_fail;
	public static final int ico_retrieve_success;
	public static final int ico_warning;
	public static final int pairing_prompt_edit_text_foreground;
	public static final int pairing_waves_level_list;
	public static final int player_info_divider_horizontal;
	public static final int player_playlist_clip_indicator_divider_vertical;
	public static final int program_header_button_phone_bg;
	public static final int program_header_button_phone_big_bg;
	public static final int program_header_button_tablet_bg;
	public static final int program_header_connect_phone_big_ico;
	public static final int program_header_connect_phone_ico;
	public static final int program_header_connect_tablet_ico;
	public static final int program_header_live_phone_big_ico;
	public static final int program_header_live_phone_ico;
	public static final int program_header_live_tablet_ico;
	public static final int program_header_locked_phone_big_ico;
	public static final int program_header_locked_phone_ico;
	public static final int program_header_locked_tablet_ico;
	/**
	 * First inline constant and the smallest value in the class, 2131230775; the largest is
	 * triangle at 2131231837, a span of 1062. Because these fields are constant expressions,
	 * callers hold their own copy of each number. If a value here changes, any class compiled
	 * against the old one keeps the old number until it is recompiled. The largest value sits
	 * 16251810 below Integer.MAX_VALUE, so none of these overflow int.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230775;
	public static final int abc_action_bar_item_background_material = 2131230776;
	public static final int abc_btn_borderless_material = 2131230777;
	public static final int abc_btn_check_material = 2131230778;
	public static final int abc_btn_check_material_anim = 2131230779;
	/**
	 * The digits at the end of these names do not track the values: _000 and _015 sit at
	 * 2131230780 and 2131230781, one apart. Code must name the field it wants rather than derive
	 * an id from the digits in a name.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 2131230780;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131230781;
	public static final int abc_btn_colored_material = 2131230782;
	public static final int abc_btn_default_mtrl_shape = 2131230783;
	public static final int abc_btn_radio_material = 2131230784;
	public static final int abc_btn_radio_material_anim = 2131230785;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230786;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230787;
	/**
	 * Another case where name digits and values differ. The 00001 entry is 2131230788 and the
	 * 00012 entry is 2131230789, so an eleven-step difference in the suffix is one step in the
	 * value. Adding a number taken from a name to one of these ids lands on an unrelated field.
	 */
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230788;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230789;
	public static final int abc_cab_background_internal_bg = 2131230790;
	public static final int abc_cab_background_top_material = 2131230791;
	public static final int abc_cab_background_top_mtrl_alpha = 2131230792;
	public static final int abc_control_background_material = 2131230793;
	public static final int abc_dialog_material_background = 2131230794;
	public static final int abc_edit_text_material = 2131230795;
	public static final int abc_ic_ab_back_material = 2131230796;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230797;
	public static final int abc_ic_clear_material = 2131230798;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230799;
	public static final int abc_ic_go_search_api_material = 2131230800;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230801;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131230802;
	public static final int abc_ic_menu_overflow_material = 2131230803;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230804;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230805;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131230806;
	public static final int abc_ic_search_api_material = 2131230807;
	public static final int abc_ic_voice_search_api_material = 2131230808;
	public static final int abc_item_background_holo_dark = 2131230809;
	public static final int abc_item_background_holo_light = 2131230810;
	public static final int abc_list_divider_material = 2131230811;
	public static final int abc_list_divider_mtrl_alpha = 2131230812;
	public static final int abc_list_focused_holo = 2131230813;
	public static final int abc_list_longpressed_holo = 2131230814;
	public static final int abc_list_pressed_holo_dark = 2131230815;
	public static final int abc_list_pressed_holo_light = 2131230816;
	public static final int abc_list_selector_background_transition_holo_dark = 2131230817;
	public static final int abc_list_selector_background_transition_holo_light = 2131230818;
	public static final int abc_list_selector_disabled_holo_dark = 2131230819;
	public static final int abc_list_selector_disabled_holo_light = 2131230820;
	public static final int abc_list_selector_holo_dark = 2131230821;
	public static final int abc_list_selector_holo_light = 2131230822;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230823;
	public static final int abc_popup_background_mtrl_mult = 2131230824;
	public static final int abc_ratingbar_indicator_material = 2131230825;
	public static final int abc_ratingbar_material = 2131230826;
	public static final int abc_ratingbar_small_material = 2131230827;
	/**
	 * The scrubber and seekbar entries run unbroken from 2131230828 to 2131230835, one step per
	 * field in declaration order. Any new entry placed inside this run would need to shift every
	 * later value by hand to keep the order.
	 */
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230828;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230829;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230830;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131230831;
	public static final int abc_scrubber_track_mtrl_alpha = 2131230832;
	public static final int abc_seekbar_thumb_material = 2131230833;
	public static final int abc_seekbar_tick_mark_material = 2131230834;
	public static final int abc_seekbar_track_material = 2131230835;
	public static final int abc_spinner_mtrl_am_alpha = 2131230836;
	public static final int abc_spinner_textfield_background_material = 2131230837;
	public static final int abc_star_black_48dp = 2131230838;
	public static final int abc_star_half_black_48dp = 2131230839;
	public static final int abc_switch_thumb_material = 2131230840;
	public static final int abc_switch_track_mtrl_alpha = 2131230841;
	public static final int abc_tab_indicator_material = 2131230842;
	public static final int abc_tab_indicator_mtrl_alpha = 2131230843;
	public static final int abc_text_cursor_material = 2131230844;
	public static final int abc_text_select_handle_left_mtrl = 2131230845;
	public static final int abc_text_select_handle_middle_mtrl = 2131230846;
	public static final int abc_text_select_handle_right_mtrl = 2131230847;
	public static final int abc_textfield_activated_mtrl_alpha = 2131230848;
	public static final int abc_textfield_default_mtrl_alpha = 2131230849;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131230850;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131230851;
	public static final int abc_textfield_search_material = 2131230852;
	/**
	 * The next field starts at 2131230860, so the six values 2131230854 to 2131230859 are held by
	 * no field in this class. Looking up one of those numbers against this table would find no
	 * name.
	 */
	public static final int abc_vector_test = 2131230853;
	public static final int alias_ico_avatar_offline = 2131230860;
	public static final int alias_ico_avatar_online = 2131230861;
	public static final int arrow_share_phone = 2131230862;
	public static final int arrow_share_tablet = 2131230863;
	/**
	 * The entries from here to avatar_checked_icon_background keep rising by one, 2131230864
	 * through 2131230874. Here declaration order follows value rather than alphabetical name
	 * order: the run at 867 to 873 comes before the avatar_ entry at 874 even though its prefix
	 * sorts later. Inserting a field by name alone could break the rising order a reader might
	 * rely on.
	 */
	public static final int asld_check = 2131230864;
	public static final int asld_play_pause = 2131230865;
	public static final int asld_roundcheck = 2131230866;
	public static final int bellavio_check = 2131230867;
	public static final int bellavio_circles = 2131230868;
	public static final int bellavio_circles_pattern = 2131230869;
	public static final int bellavio_logo = 2131230870;
	public static final int bellavio_smartphone_device = 2131230871;
	public static final int bellavio_tv_success = 2131230872;
	public static final int bellavio_tv_synchronize = 2131230873;
	public static final int avatar_checked_icon_background = 2131230874;
	/**
	 * The two avd_ entries are 2131230886 and 2131230887. The static block's bg_clip_seekbar,
	 * 2131230888, fits exactly between avd_show_password and bg_folder_item at 2131230889, so the
	 * inline and block groups together form one unbroken run there.
	 */
	public static final int avd_hide_password = 2131230886;
	public static final int avd_show_password = 2131230887;
	public static final int bg_folder_item = 2131230889;
	/**
	 * Between bg_gigya_custom at 2131230890 and bg_loading_view at 2131230894, the static block
	 * supplies 891, 892 and 893 for the three progressbar fields. After bg_loading_view,
	 * 2131230895 is held by no field. The block's bg_playlist_clip_seekbar takes 896, next to
	 * bg_playlist_clips_indicator_item at 897.
	 */
	public static final int bg_gigya_custom = 2131230890;
	public static final int bg_loading_view = 2131230894;
	public static final int bg_playlist_clips_indicator_item = 2131230897;
	public static final int bg_portrait_end_screen_view = 2131230898;
	/**
	 * bg_round_white is 2131230899 and bg_sso_operator_round is 2131230902. The static block's
	 * bg_sponsor and bg_sponsor_double take 900 and 901, the only values between them.
	 */
	public static final int bg_round_white = 2131230899;
	public static final int bg_sso_operator_round = 2131230902;
	public static final int bg_white_circle = 2131230903;
	/**
	 * Three bottom navigation entries at 2131230904 to 2131230906. The next field,
	 * btn_checkbox_checked_mtrl, starts at 2131230908, leaving 907 without a field.
	 */
	public static final int bottom_navigation_item_background = 2131230904;
	public static final int bottom_navigation_item_pressed = 2131230905;
	public static final int bottom_navigation_item_selected = 2131230906;
	/**
	 * Eight checkbox and radio entries at 2131230908 to 2131230915. Each resting state is followed
	 * by the animation that leaves it: checked, then checked to unchecked; unchecked, then
	 * unchecked to checked. The radio_off and radio_on pairs repeat that pattern.
	 */
	public static final int btn_checkbox_checked_mtrl = 2131230908;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230909;
	public static final int btn_checkbox_unchecked_mtrl = 2131230910;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230911;
	public static final int btn_radio_off_mtrl = 2131230912;
	public static final int btn_radio_off_to_on_mtrl_animation = 2131230913;
	public static final int btn_radio_on_mtrl = 2131230914;
	public static final int btn_radio_on_to_off_mtrl_animation = 2131230915;
	public static final int carousel_image_round_background = 2131230916;
	/**
	 * Start of the cast_ prefix run, 2131230917 to 2131230972. That is fifty-six consecutive
	 * values for fifty-six fields, ending at cast_tooltip_background. The first four repeat names
	 * from the abc_ scrubber group earlier but carry their own values. For example,
	 * cast_abc_scrubber_primary_mtrl_alpha is 2131230920, while abc_scrubber_primary_mtrl_alpha is
	 * 2131230831.
	 */
	public static final int cast_abc_scrubber_control_off_mtrl_alpha = 2131230917;
	public static final int cast_abc_scrubber_control_to_pressed_mtrl_000 = 2131230918;
	public static final int cast_abc_scrubber_control_to_pressed_mtrl_005 = 2131230919;
	public static final int cast_abc_scrubber_primary_mtrl_alpha = 2131230920;
	public static final int cast_album_art_placeholder = 2131230921;
	public static final int cast_album_art_placeholder_large = 2131230922;
	public static final int cast_expanded_controller_actionbar_bg_gradient_light = 2131230923;
	public static final int cast_expanded_controller_bg_gradient_light = 2131230924;
	public static final int cast_expanded_controller_live_indicator_drawable = 2131230925;
	public static final int cast_expanded_controller_seekbar_thumb = 2131230926;
	public static final int cast_expanded_controller_seekbar_track = 2131230927;
	/**
	 * The expanded_controller and mini_controller icon groups do not pair one to one. The mini
	 * group has _large variants for pause, play and stop, and names skip_prev where the expanded
	 * group has skip_previous. Code that builds one name from the other by swapping words would
	 * not find every field.
	 */
	public static final int cast_ic_expanded_controller_closed_caption = 2131230928;
	public static final int cast_ic_expanded_controller_forward30 = 2131230929;
	public static final int cast_ic_expanded_controller_mute = 2131230930;
	public static final int cast_ic_expanded_controller_pause = 2131230931;
	public static final int cast_ic_expanded_controller_play = 2131230932;
	public static final int cast_ic_expanded_controller_rewind30 = 2131230933;
	public static final int cast_ic_expanded_controller_skip_next = 2131230934;
	public static final int cast_ic_expanded_controller_skip_previous = 2131230935;
	public static final int cast_ic_expanded_controller_stop = 2131230936;
	public static final int cast_ic_mini_controller_closed_caption = 2131230937;
	public static final int cast_ic_mini_controller_forward30 = 2131230938;
	public static final int cast_ic_mini_controller_mute = 2131230939;
	public static final int cast_ic_mini_controller_pause = 2131230940;
	public static final int cast_ic_mini_controller_pause_large = 2131230941;
	public static final int cast_ic_mini_controller_play = 2131230942;
	public static final int cast_ic_mini_controller_play_large = 2131230943;
	public static final int cast_ic_mini_controller_rewind30 = 2131230944;
	public static final int cast_ic_mini_controller_skip_next = 2131230945;
	public static final int cast_ic_mini_controller_skip_prev = 2131230946;
	public static final int cast_ic_mini_controller_stop = 2131230947;
	public static final int cast_ic_mini_controller_stop_large = 2131230948;
	/**
	 * cast_ic_notification_0, _1 and _2 hold 2131230949, 2131230950 and 2131230951. In this run
	 * the digit happens to equal the offset from the _0 entry, but the fields are separate
	 * constants and nothing in this class enforces that pattern.
	 */
	public static final int cast_ic_notification_0 = 2131230949;
	public static final int cast_ic_notification_1 = 2131230950;
	public static final int cast_ic_notification_2 = 2131230951;
	public static final int cast_ic_notification_connecting = 2131230952;
	public static final int cast_ic_notification_disconnect = 2131230953;
	public static final int cast_ic_notification_forward = 2131230954;
	public static final int cast_ic_notification_forward10 = 2131230955;
	public static final int cast_ic_notification_forward30 = 2131230956;
	public static final int cast_ic_notification_on = 2131230957;
	public static final int cast_ic_notification_pause = 2131230958;
	public static final int cast_ic_notification_play = 2131230959;
	public static final int cast_ic_notification_rewind = 2131230960;
	public static final int cast_ic_notification_rewind10 = 2131230961;
	public static final int cast_ic_notification_rewind30 = 2131230962;
	public static final int cast_ic_notification_skip_next = 2131230963;
	public static final int cast_ic_notification_skip_prev = 2131230964;
	public static final int cast_ic_notification_small_icon = 2131230965;
	public static final int cast_ic_notification_stop_live_stream = 2131230966;
	public static final int cast_ic_stop_circle_filled_grey600 = 2131230967;
	public static final int cast_ic_stop_circle_filled_white = 2131230968;
	public static final int cast_mini_controller_gradient_light = 2131230969;
	public static final int cast_mini_controller_progress_drawable = 2131230970;
	public static final int cast_skip_ad_label_border = 2131230971;
	public static final int cast_tooltip_background = 2131230972;
	public static final int circle = 2131230973;
	public static final int circular_ripple = 2131230974;
	public static final int clips_history_header = 2131230975;
	public static final int close_interstitial = 2131230976;
	/**
	 * The com_ prefix run covers 2131230977 to 2131230995, nineteen fields. The tooltip entries
	 * come in a black set and a blue set, each with background, bottomnub, topnub and xout. Each
	 * blue entry is its black counterpart plus four; for example, xout goes from 2131230991 to
	 * 2131230995.
	 */
	public static final int com_facebook_auth_dialog_background = 2131230977;
	public static final int com_facebook_auth_dialog_cancel_background = 2131230978;
	public static final int com_facebook_auth_dialog_header_background = 2131230979;
	public static final int com_facebook_button_background = 2131230980;
	public static final int com_facebook_button_icon = 2131230981;
	public static final int com_facebook_button_like_background = 2131230982;
	public static final int com_facebook_button_like_icon_selected = 2131230983;
	public static final int com_facebook_close = 2131230984;
	public static final int com_facebook_favicon_blue = 2131230985;
	public static final int com_facebook_profile_picture_blank_portrait = 2131230986;
	public static final int com_facebook_profile_picture_blank_square = 2131230987;
	public static final int com_facebook_tooltip_black_background = 2131230988;
	public static final int com_facebook_tooltip_black_bottomnub = 2131230989;
	public static final int com_facebook_tooltip_black_topnub = 2131230990;
	public static final int com_facebook_tooltip_black_xout = 2131230991;
	public static final int com_facebook_tooltip_blue_background = 2131230992;
	public static final int com_facebook_tooltip_blue_bottomnub = 2131230993;
	public static final int com_facebook_tooltip_blue_topnub = 2131230994;
	public static final int com_facebook_tooltip_blue_xout = 2131230995;
	/**
	 * The common_ run, 2131230996 to 2131231014, has an icon group and a text group laid out the
	 * same way: dark, dark_focused, dark_normal, dark_normal_background, disabled, then the four
	 * light entries. So each text entry is its icon counterpart plus nine; for example,
	 * icon_disabled 2131231001 becomes text_disabled 2131231010.
	 */
	public static final int common_full_open_on_phone = 2131230996;
	public static final int common_google_signin_btn_icon_dark = 2131230997;
	public static final int common_google_signin_btn_icon_dark_focused = 2131230998;
	public static final int common_google_signin_btn_icon_dark_normal = 2131230999;
	public static final int common_google_signin_btn_icon_dark_normal_background = 2131231000;
	public static final int common_google_signin_btn_icon_disabled = 2131231001;
	public static final int common_google_signin_btn_icon_light = 2131231002;
	public static final int common_google_signin_btn_icon_light_focused = 2131231003;
	public static final int common_google_signin_btn_icon_light_normal = 2131231004;
	public static final int common_google_signin_btn_icon_light_normal_background = 2131231005;
	public static final int common_google_signin_btn_text_dark = 2131231006;
	public static final int common_google_signin_btn_text_dark_focused = 2131231007;
	public static final int common_google_signin_btn_text_dark_normal = 2131231008;
	public static final int common_google_signin_btn_text_dark_normal_background = 2131231009;
	public static final int common_google_signin_btn_text_disabled = 2131231010;
	public static final int common_google_signin_btn_text_light = 2131231011;
	public static final int common_google_signin_btn_text_light_focused = 2131231012;
	public static final int common_google_signin_btn_text_light_normal = 2131231013;
	public static final int common_google_signin_btn_text_light_normal_background = 2131231014;
	public static final int decoratedtext_rectangular = 2131231015;
	public static final int design_fab_background = 2131231016;
	public static final int design_ic_visibility = 2131231017;
	public static final int design_ic_visibility_off = 2131231018;
	public static final int design_password_eye = 2131231019;
	public static final int design_snackbar_background = 2131231020;
	public static final int dialog_background = 2131231021;
	/**
	 * Start of the exo_ run, 2131231022 to 2131231100, seventy-nine fields. It splits into
	 * controls_, ic_, icon_, notification_ and styled_controls_ groups, with edit_mode_logo and
	 * rounded_rectangle placed between groups by name. Several groups share action words, so for
	 * example fullscreen_enter appears under four different prefixes with four different values.
	 */
	public static final int exo_controls_fastforward = 2131231022;
	public static final int exo_controls_fullscreen_enter = 2131231023;
	public static final int exo_controls_fullscreen_exit = 2131231024;
	public static final int exo_controls_next = 2131231025;
	public static final int exo_controls_pause = 2131231026;
	public static final int exo_controls_play = 2131231027;
	public static final int exo_controls_previous = 2131231028;
	public static final int exo_controls_repeat_all = 2131231029;
	public static final int exo_controls_repeat_off = 2131231030;
	public static final int exo_controls_repeat_one = 2131231031;
	public static final int exo_controls_rewind = 2131231032;
	public static final int exo_controls_shuffle_off = 2131231033;
	public static final int exo_controls_shuffle_on = 2131231034;
	public static final int exo_controls_vr = 2131231035;
	public static final int exo_edit_mode_logo = 2131231036;
	public static final int exo_ic_audiotrack = 2131231037;
	public static final int exo_ic_check = 2131231038;
	public static final int exo_ic_chevron_left = 2131231039;
	public static final int exo_ic_chevron_right = 2131231040;
	public static final int exo_ic_default_album_image = 2131231041;
	public static final int exo_ic_forward = 2131231042;
	public static final int exo_ic_fullscreen_enter = 2131231043;
	public static final int exo_ic_fullscreen_exit = 2131231044;
	public static final int exo_ic_pause_circle_filled = 2131231045;
	public static final int exo_ic_play_circle_filled = 2131231046;
	public static final int exo_ic_rewind = 2131231047;
	public static final int exo_ic_settings = 2131231048;
	public static final int exo_ic_skip_next = 2131231049;
	public static final int exo_ic_skip_previous = 2131231050;
	public static final int exo_ic_speed = 2131231051;
	public static final int exo_ic_subtitle_off = 2131231052;
	public static final int exo_ic_subtitle_on = 2131231053;
	public static final int exo_icon_circular_play = 2131231054;
	public static final int exo_icon_fastforward = 2131231055;
	public static final int exo_icon_fullscreen_enter = 2131231056;
	public static final int exo_icon_fullscreen_exit = 2131231057;
	public static final int exo_icon_next = 2131231058;
	public static final int exo_icon_pause = 2131231059;
	public static final int exo_icon_play = 2131231060;
	public static final int exo_icon_previous = 2131231061;
	public static final int exo_icon_repeat_all = 2131231062;
	public static final int exo_icon_repeat_off = 2131231063;
	public static final int exo_icon_repeat_one = 2131231064;
	public static final int exo_icon_rewind = 2131231065;
	public static final int exo_icon_shuffle_off = 2131231066;
	public static final int exo_icon_shuffle_on = 2131231067;
	public static final int exo_icon_stop = 2131231068;
	public static final int exo_icon_vr = 2131231069;
	/**
	 * The notification_ group has eight entries, 2131231070 to 2131231077. It has no fullscreen,
	 * repeat, shuffle or vr names, unlike the controls_ and icon_ groups, so code mapping an
	 * action to this group must expect those names not to exist.
	 */
	public static final int exo_notification_fastforward = 2131231070;
	public static final int exo_notification_next = 2131231071;
	public static final int exo_notification_pause = 2131231072;
	public static final int exo_notification_play = 2131231073;
	public static final int exo_notification_previous = 2131231074;
	public static final int exo_notification_rewind = 2131231075;
	public static final int exo_notification_small_icon = 2131231076;
	public static final int exo_notification_stop = 2131231077;
	public static final int exo_rounded_rectangle = 2131231078;
	/**
	 * The styled_controls_ group, 2131231079 to 2131231100, is the largest exo_ group with
	 * twenty-two fields. It adds overflow_hide, overflow_show, settings, speed and the subtitle
	 * pair, which the controls_ group lacks.
	 */
	public static final int exo_styled_controls_audiotrack = 2131231079;
	public static final int exo_styled_controls_check = 2131231080;
	public static final int exo_styled_controls_fastforward = 2131231081;
	public static final int exo_styled_controls_fullscreen_enter = 2131231082;
	public static final int exo_styled_controls_fullscreen_exit = 2131231083;
	public static final int exo_styled_controls_next = 2131231084;
	public static final int exo_styled_controls_overflow_hide = 2131231085;
	public static final int exo_styled_controls_overflow_show = 2131231086;
	public static final int exo_styled_controls_pause = 2131231087;
	public static final int exo_styled_controls_play = 2131231088;
	public static final int exo_styled_controls_previous = 2131231089;
	public static final int exo_styled_controls_repeat_all = 2131231090;
	public static final int exo_styled_controls_repeat_off = 2131231091;
	public static final int exo_styled_controls_repeat_one = 2131231092;
	public static final int exo_styled_controls_rewind = 2131231093;
	public static final int exo_styled_controls_settings = 2131231094;
	public static final int exo_styled_controls_shuffle_off = 2131231095;
	public static final int exo_styled_controls_shuffle_on = 2131231096;
	public static final int exo_styled_controls_speed = 2131231097;
	public static final int exo_styled_controls_subtitle_off = 2131231098;
	public static final int exo_styled_controls_subtitle_on = 2131231099;
	public static final int exo_styled_controls_vr = 2131231100;
	public static final int fg_player_shadow = 2131231101;
	public static final int fg_program_image_gradient = 2131231102;
	public static final int fg_selection_recommendation = 2131231103;
	public static final int fg_selector_default = 2131231104;
	public static final int googleg_disabled_color_18 = 2131231105;
	public static final int googleg_standard_color_18 = 2131231106;
	/**
	 * The ic_ entries rise by one up to ic_clock_black_24dp at 2131231111, and the next inline
	 * value is 2131231337. Of the values in between, only 2131231336 is used, by ic_delete in the
	 * static block. The other 224, from 2131231112 to 2131231335, are held by no field here.
	 */
	public static final int ic_arrow_down_24dp = 2131231107;
	public static final int ic_audiotrack_dark = 2131231108;
	public static final int ic_audiotrack_light = 2131231109;
	public static final int ic_checked_checkbox = 2131231110;
	public static final int ic_clock_black_24dp = 2131231111;
	public static final int ic_dialog_close_dark = 2131231337;
	public static final int ic_dialog_close_light = 2131231338;
	/**
	 * Sixteen collapse frames follow one another. Each value is 2131231339 plus the two-digit
	 * suffix; for example, _15 gives 2131231339 + 15 = 2131231354, matching the field. The expand
	 * frames below repeat the pattern from 2131231355.
	 */
	public static final int ic_group_collapse_00 = 2131231339;
	public static final int ic_group_collapse_01 = 2131231340;
	public static final int ic_group_collapse_02 = 2131231341;
	public static final int ic_group_collapse_03 = 2131231342;
	public static final int ic_group_collapse_04 = 2131231343;
	public static final int ic_group_collapse_05 = 2131231344;
	public static final int ic_group_collapse_06 = 2131231345;
	public static final int ic_group_collapse_07 = 2131231346;
	public static final int ic_group_collapse_08 = 2131231347;
	public static final int ic_group_collapse_09 = 2131231348;
	public static final int ic_group_collapse_10 = 2131231349;
	public static final int ic_group_collapse_11 = 2131231350;
	public static final int ic_group_collapse_12 = 2131231351;
	public static final int ic_group_collapse_13 = 2131231352;
	public static final int ic_group_collapse_14 = 2131231353;
	public static final int ic_group_collapse_15 = 2131231354;
	public static final int ic_group_expand_00 = 2131231355;
	public static final int ic_group_expand_01 = 2131231356;
	public static final int ic_group_expand_02 = 2131231357;
	public static final int ic_group_expand_03 = 2131231358;
	public static final int ic_group_expand_04 = 2131231359;
	public static final int ic_group_expand_05 = 2131231360;
	public static final int ic_group_expand_06 = 2131231361;
	public static final int ic_group_expand_07 = 2131231362;
	public static final int ic_group_expand_08 = 2131231363;
	public static final int ic_group_expand_09 = 2131231364;
	public static final int ic_group_expand_10 = 2131231365;
	public static final int ic_group_expand_11 = 2131231366;
	public static final int ic_group_expand_12 = 2131231367;
	public static final int ic_group_expand_13 = 2131231368;
	public static final int ic_group_expand_14 = 2131231369;
	public static final int ic_group_expand_15 = 2131231370;
	/**
	 * ic_keyboard_black_24dp is 2131231371 and ic_m3_chip_check is 2131231373, so 2131231372
	 * belongs to no field. The three ic_m3_chip_ entries then run consecutively to 2131231375.
	 */
	public static final int ic_keyboard_black_24dp = 2131231371;
	public static final int ic_m3_chip_check = 2131231373;
	public static final int ic_m3_chip_checked_circle = 2131231374;
	public static final int ic_m3_chip_close = 2131231375;
	/**
	 * Media pause, play and stop each come as a dark and light pair. In each pair the light value
	 * is the dark value plus one, for example pause dark 2131231376 and light 2131231377.
	 */
	public static final int ic_media_pause_dark = 2131231376;
	public static final int ic_media_pause_light = 2131231377;
	public static final int ic_media_play_dark = 2131231378;
	public static final int ic_media_play_light = 2131231379;
	public static final int ic_media_stop_dark = 2131231380;
	public static final int ic_media_stop_light = 2131231381;
	public static final int ic_mic_grey600_24dp = 2131231382;
	public static final int ic_more = 2131231383;
	/**
	 * Connected frames 00 to 30 alternate dark and light. The dark frame NN is 2131231384 + 2 × NN
	 * and its light twin is one higher; for NN = 30 that is 2131231444 and 2131231445, the last
	 * connected pair. Together the thirty-one pairs fill sixty-two consecutive values.
	 */
	public static final int ic_mr_button_connected_00_dark = 2131231384;
	public static final int ic_mr_button_connected_00_light = 2131231385;
	public static final int ic_mr_button_connected_01_dark = 2131231386;
	public static final int ic_mr_button_connected_01_light = 2131231387;
	public static final int ic_mr_button_connected_02_dark = 2131231388;
	public static final int ic_mr_button_connected_02_light = 2131231389;
	public static final int ic_mr_button_connected_03_dark = 2131231390;
	public static final int ic_mr_button_connected_03_light = 2131231391;
	public static final int ic_mr_button_connected_04_dark = 2131231392;
	public static final int ic_mr_button_connected_04_light = 2131231393;
	public static final int ic_mr_button_connected_05_dark = 2131231394;
	public static final int ic_mr_button_connected_05_light = 2131231395;
	public static final int ic_mr_button_connected_06_dark = 2131231396;
	public static final int ic_mr_button_connected_06_light = 2131231397;
	public static final int ic_mr_button_connected_07_dark = 2131231398;
	public static final int ic_mr_button_connected_07_light = 2131231399;
	public static final int ic_mr_button_connected_08_dark = 2131231400;
	public static final int ic_mr_button_connected_08_light = 2131231401;
	public static final int ic_mr_button_connected_09_dark = 2131231402;
	public static final int ic_mr_button_connected_09_light = 2131231403;
	public static final int ic_mr_button_connected_10_dark = 2131231404;
	public static final int ic_mr_button_connected_10_light = 2131231405;
	public static final int ic_mr_button_connected_11_dark = 2131231406;
	public static final int ic_mr_button_connected_11_light = 2131231407;
	public static final int ic_mr_button_connected_12_dark = 2131231408;
	public static final int ic_mr_button_connected_12_light = 2131231409;
	public static final int ic_mr_button_connected_13_dark = 2131231410;
	public static final int ic_mr_button_connected_13_light = 2131231411;
	public static final int ic_mr_button_connected_14_dark = 2131231412;
	public static final int ic_mr_button_connected_14_light = 2131231413;
	public static final int ic_mr_button_connected_15_dark = 2131231414;
	public static final int ic_mr_button_connected_15_light = 2131231415;
	public static final int ic_mr_button_connected_16_dark = 2131231416;
	public static final int ic_mr_button_connected_16_light = 2131231417;
	public static final int ic_mr_button_connected_17_dark = 2131231418;
	public static final int ic_mr_button_connected_17_light = 2131231419;
	public static final int ic_mr_button_connected_18_dark = 2131231420;
	public static final int ic_mr_button_connected_18_light = 2131231421;
	public static final int ic_mr_button_connected_19_dark = 2131231422;
	public static final int ic_mr_button_connected_19_light = 2131231423;
	public static final int ic_mr_button_connected_20_dark = 2131231424;
	public static final int ic_mr_button_connected_20_light = 2131231425;
	public static final int ic_mr_button_connected_21_dark = 2131231426;
	public static final int ic_mr_button_connected_21_light = 2131231427;
	public static final int ic_mr_button_connected_22_dark = 2131231428;
	public static final int ic_mr_button_connected_22_light = 2131231429;
	public static final int ic_mr_button_connected_23_dark = 2131231430;
	public static final int ic_mr_button_connected_23_light = 2131231431;
	public static final int ic_mr_button_connected_24_dark = 2131231432;
	public static final int ic_mr_button_connected_24_light = 2131231433;
	public static final int ic_mr_button_connected_25_dark = 2131231434;
	public static final int ic_mr_button_connected_25_light = 2131231435;
	public static final int ic_mr_button_connected_26_dark = 2131231436;
	public static final int ic_mr_button_connected_26_light = 2131231437;
	public static final int ic_mr_button_connected_27_dark = 2131231438;
	public static final int ic_mr_button_connected_27_light = 2131231439;
	public static final int ic_mr_button_connected_28_dark = 2131231440;
	public static final int ic_mr_button_connected_28_light = 2131231441;
	public static final int ic_mr_button_connected_29_dark = 2131231442;
	public static final int ic_mr_button_connected_29_light = 2131231443;
	public static final int ic_mr_button_connected_30_dark = 2131231444;
	public static final int ic_mr_button_connected_30_light = 2131231445;
	/**
	 * Connecting frames follow straight on with the same layout, starting at 2131231446. Dark
	 * frame NN is 2131231446 + 2 × NN; for NN = 30 that gives 2131231506, with light at
	 * 2131231507, just before the disabled pair.
	 */
	public static final int ic_mr_button_connecting_00_dark = 2131231446;
	public static final int ic_mr_button_connecting_00_light = 2131231447;
	public static final int ic_mr_button_connecting_01_dark = 2131231448;
	public static final int ic_mr_button_connecting_01_light = 2131231449;
	public static final int ic_mr_button_connecting_02_dark = 2131231450;
	public static final int ic_mr_button_connecting_02_light = 2131231451;
	public static final int ic_mr_button_connecting_03_dark = 2131231452;
	public static final int ic_mr_button_connecting_03_light = 2131231453;
	public static final int ic_mr_button_connecting_04_dark = 2131231454;
	public static final int ic_mr_button_connecting_04_light = 2131231455;
	public static final int ic_mr_button_connecting_05_dark = 2131231456;
	public static final int ic_mr_button_connecting_05_light = 2131231457;
	public static final int ic_mr_button_connecting_06_dark = 2131231458;
	public static final int ic_mr_button_connecting_06_light = 2131231459;
	public static final int ic_mr_button_connecting_07_dark = 2131231460;
	public static final int ic_mr_button_connecting_07_light = 2131231461;
	public static final int ic_mr_button_connecting_08_dark = 2131231462;
	public static final int ic_mr_button_connecting_08_light = 2131231463;
	public static final int ic_mr_button_connecting_09_dark = 2131231464;
	public static final int ic_mr_button_connecting_09_light = 2131231465;
	public static final int ic_mr_button_connecting_10_dark = 2131231466;
	public static final int ic_mr_button_connecting_10_light = 2131231467;
	public static final int ic_mr_button_connecting_11_dark = 2131231468;
	public static final int ic_mr_button_connecting_11_light = 2131231469;
	public static final int ic_mr_button_connecting_12_dark = 2131231470;
	public static final int ic_mr_button_connecting_12_light = 2131231471;
	public static final int ic_mr_button_connecting_13_dark = 2131231472;
	public static final int ic_mr_button_connecting_13_light = 2131231473;
	public static final int ic_mr_button_connecting_14_dark = 2131231474;
	public static final int ic_mr_button_connecting_14_light = 2131231475;
	public static final int ic_mr_button_connecting_15_dark = 2131231476;
	public static final int ic_mr_button_connecting_15_light = 2131231477;
	public static final int ic_mr_button_connecting_16_dark = 2131231478;
	public static final int ic_mr_button_connecting_16_light = 2131231479;
	public static final int ic_mr_button_connecting_17_dark = 2131231480;
	public static final int ic_mr_button_connecting_17_light = 2131231481;
	public static final int ic_mr_button_connecting_18_dark = 2131231482;
	public static final int ic_mr_button_connecting_18_light = 2131231483;
	public static final int ic_mr_button_connecting_19_dark = 2131231484;
	public static final int ic_mr_button_connecting_19_light = 2131231485;
	public static final int ic_mr_button_connecting_20_dark = 2131231486;
	public static final int ic_mr_button_connecting_20_light = 2131231487;
	public static final int ic_mr_button_connecting_21_dark = 2131231488;
	public static final int ic_mr_button_connecting_21_light = 2131231489;
	public static final int ic_mr_button_connecting_22_dark = 2131231490;
	public static final int ic_mr_button_connecting_22_light = 2131231491;
	public static final int ic_mr_button_connecting_23_dark = 2131231492;
	public static final int ic_mr_button_connecting_23_light = 2131231493;
	public static final int ic_mr_button_connecting_24_dark = 2131231494;
	public static final int ic_mr_button_connecting_24_light = 2131231495;
	public static final int ic_mr_button_connecting_25_dark = 2131231496;
	public static final int ic_mr_button_connecting_25_light = 2131231497;
	public static final int ic_mr_button_connecting_26_dark = 2131231498;
	public static final int ic_mr_button_connecting_26_light = 2131231499;
	public static final int ic_mr_button_connecting_27_dark = 2131231500;
	public static final int ic_mr_button_connecting_27_light = 2131231501;
	public static final int ic_mr_button_connecting_28_dark = 2131231502;
	public static final int ic_mr_button_connecting_28_light = 2131231503;
	public static final int ic_mr_button_connecting_29_dark = 2131231504;
	public static final int ic_mr_button_connecting_29_light = 2131231505;
	public static final int ic_mr_button_connecting_30_dark = 2131231506;
	public static final int ic_mr_button_connecting_30_light = 2131231507;
	public static final int ic_mr_button_disabled_dark = 2131231508;
	public static final int ic_mr_button_disabled_light = 2131231509;
	public static final int ic_mr_button_disconnected_dark = 2131231510;
	public static final int ic_mr_button_disconnected_light = 2131231511;
	public static final int ic_mr_button_grey = 2131231512;
	/**
	 * Four ic_mtrl_ entries end at 2131231516, and ic_thumb picks up at 2131231523. The six values
	 * 2131231517 to 2131231522 are held by no field in this class.
	 */
	public static final int ic_mtrl_checked_circle = 2131231513;
	public static final int ic_mtrl_chip_checked_black = 2131231514;
	public static final int ic_mtrl_chip_checked_circle = 2131231515;
	public static final int ic_mtrl_chip_close_circle = 2131231516;
	public static final int ic_thumb = 2131231523;
	public static final int ic_unchecked_checkbox = 2131231524;
	public static final int ic_vol_mute = 2131231525;
	public static final int ic_vol_type_speaker_dark = 2131231526;
	public static final int ic_vol_type_speaker_group_dark = 2131231527;
	public static final int ic_vol_type_speaker_group_light = 2131231528;
	public static final int ic_vol_type_speaker_light = 2131231529;
	public static final int ic_vol_type_tv_dark = 2131231530;
	public static final int ic_vol_type_tv_light = 2131231531;
	public static final int ic_vol_unmute = 2131231532;
	/**
	 * Five offline avatar sizes are followed by the same five online sizes in the same order, so
	 * each online value is its offline counterpart plus five. For example, big goes from
	 * 2131231533 to 2131231538, and small_opaque from 2131231537 to 2131231542. The alias_ pair
	 * earlier, at 2131230860 and 2131230861, is separate from these.
	 */
	public static final int ico_avatar_offline_big = 2131231533;
	public static final int ico_avatar_offline_medium = 2131231534;
	public static final int ico_avatar_offline_medium_opaque = 2131231535;
	public static final int ico_avatar_offline_small = 2131231536;
	public static final int ico_avatar_offline_small_opaque = 2131231537;
	public static final int ico_avatar_online_big = 2131231538;
	public static final int ico_avatar_online_medium = 2131231539;
	public static final int ico_avatar_online_medium_opaque = 2131231540;
	public static final int ico_avatar_online_small = 2131231541;
	public static final int ico_avatar_online_small_opaque = 2131231542;
	public static final int ico_check = 2131231543;
	public static final int ico_check_off = 2131231544;
	public static final int ico_check_on = 2131231545;
	public static final int ico_check_on_big = 2131231546;
	public static final int ico_close = 2131231547;
	public static final int ico_closegrey = 2131231548;
	public static final int ico_connect_big = 2131231549;
	public static final int ico_connect_small = 2131231550;
	/**
	 * ico_embed is 2131231551. The static block's ico_embed_selector takes 2131231552, so the
	 * selector sits one above its base icon and the inline run resumes at ico_end_view_restart,
	 * 2131231553.
	 */
	public static final int ico_embed = 2131231551;
	public static final int ico_end_view_restart = 2131231553;
	public static final int ico_end_view_share = 2131231554;
	public static final int ico_error_head = 2131231555;
	public static final int ico_error_sweat = 2131231556;
	public static final int ico_fullscreen = 2131231557;
	public static final int ico_highlight_connect = 2131231559;
	public static final int ico_highlight_play = 2131231560;
	public static final int ico_info = 2131231562;
	public static final int ico_info_selector = 2131231563;
	public static final int ico_menu_arrow = 2131231564;
	public static final int ico_more = 2131231565;
	public static final int ico_pairing_profile_box = 2131231566;
	public static final int ico_pairing_tv = 2131231567;
	public static final int ico_pairing_valid = 2131231568;
	/**
	 * The four wave frames _0 to _3 hold 2131231569 to 2131231572, so each value is 2131231569
	 * plus the suffix digit. Like the other numbered runs, this is only how the shown values line
	 * up, not something the class checks.
	 */
	public static final int ico_pairing_waves_0 = 2131231569;
	public static final int ico_pairing_waves_1 = 2131231570;
	public static final int ico_pairing_waves_2 = 2131231571;
	public static final int ico_pairing_waves_3 = 2131231572;
	public static final int ico_pause = 2131231573;
	/**
	 * ico_play at 2131231575 is not followed by its selector. ico_play_big and
	 * ico_play_big_selector take 1576 and 1577, so the static block's ico_play_selector lands at
	 * 2131231578, three above ico_play, unlike ico_pause_selector, which is ico_pause plus one.
	 */
	public static final int ico_play = 2131231575;
	public static final int ico_play_big = 2131231576;
	public static final int ico_play_big_selector = 2131231577;
	public static final int ico_play_white = 2131231579;
	public static final int ico_premium_check = 2131231580;
	public static final int ico_premium_locked = 2131231581;
	public static final int ico_premium_unlocked = 2131231582;
	public static final int ico_program_facebook = 2131231585;
	public static final int ico_program_instagram = 2131231587;
	/**
	 * The grid and totem mode groups each list active, inactive and selector in that order, so
	 * each totem value is its grid counterpart plus three. For example, selector goes from
	 * 2131231590 to 2131231593.
	 */
	public static final int ico_program_mode_grid_active = 2131231588;
	public static final int ico_program_mode_grid_inactive = 2131231589;
	public static final int ico_program_mode_grid_selector = 2131231590;
	public static final int ico_program_mode_totem_active = 2131231591;
	public static final int ico_program_mode_totem_inactive = 2131231592;
	public static final int ico_program_mode_totem_selector = 2131231593;
	public static final int ico_program_pinterest = 2131231594;
	public static final int ico_program_play_live = 2131231595;
	public static final int ico_program_twitter = 2131231596;
	public static final int ico_refresh = 2131231597;
	public static final int ico_restart = 2131231598;
	public static final int ico_restart_selector = 2131231599;
	public static final int ico_search = 2131231602;
	public static final int ico_seeking = 2131231603;
	public static final int ico_share = 2131231604;
	public static final int ico_share_selector = 2131231605;
	public static final int ico_startover = 2131231606;
	public static final int ico_startover_selector = 2131231607;
	public static final int ico_subtitles = 2131231608;
	public static final int icon_gradientbackground = 2131231610;
	public static final int ixvirix_gradient = 2131231611;
	public static final int laser = 2131231612;
	public static final int loader_video = 2131231619;
	/**
	 * Sixteen logo header entries cover end and start, four sizes and a _light twin, with the
	 * sizes ordered large, medium, small, xlarge by name. Each start entry is the matching end
	 * entry plus eight. For example, end_large 2131231620 pairs with start_large 2131231628, and
	 * end_xlarge_light 2131231627 with start_xlarge_light 2131231635.
	 */
	public static final int logo_header_end_large = 2131231620;
	public static final int logo_header_end_large_light = 2131231621;
	public static final int logo_header_end_medium = 2131231622;
	public static final int logo_header_end_medium_light = 2131231623;
	public static final int logo_header_end_small = 2131231624;
	public static final int logo_header_end_small_light = 2131231625;
	public static final int logo_header_end_xlarge = 2131231626;
	public static final int logo_header_end_xlarge_light = 2131231627;
	public static final int logo_header_start_large = 2131231628;
	public static final int logo_header_start_large_light = 2131231629;
	public static final int logo_header_start_medium = 2131231630;
	public static final int logo_header_start_medium_light = 2131231631;
	public static final int logo_header_start_small = 2131231632;
	public static final int logo_header_start_small_light = 2131231633;
	public static final int logo_header_start_xlarge = 2131231634;
	public static final int logo_header_start_xlarge_light = 2131231635;
	/**
	 * The m3_ run starts at 2131231640, leaving the four values 2131231636 to 2131231639 after the
	 * last logo entry without a field.
	 */
	public static final int m3_appbar_background = 2131231640;
	public static final int m3_popupmenu_background_overlay = 2131231641;
	public static final int m3_radiobutton_ripple = 2131231642;
	public static final int m3_selection_control_ripple = 2131231643;
	public static final int m3_tabs_background = 2131231644;
	public static final int m3_tabs_line_indicator = 2131231645;
	public static final int m3_tabs_rounded_line_indicator = 2131231646;
	public static final int m3_tabs_transparent_background = 2131231647;
	public static final int material_cursor_drawable = 2131231648;
	public static final int material_ic_calendar_black_24dp = 2131231649;
	public static final int material_ic_clear_black_24dp = 2131231650;
	public static final int material_ic_edit_black_24dp = 2131231651;
	public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231652;
	public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231653;
	public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231654;
	public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231655;
	public static final int material_ic_menu_arrow_down_black_24dp = 2131231656;
	public static final int material_ic_menu_arrow_up_black_24dp = 2131231657;
	/**
	 * The mr_ run covers 2131231658 to 2131231685. Most of its names come as dark and light pairs
	 * with light one higher; the static pair mr_button_dark_static and mr_button_light_static sit
	 * at 2131231663 and 2131231665, each after its non-static form.
	 */
	public static final int mr_button_connected_dark = 2131231658;
	public static final int mr_button_connected_light = 2131231659;
	public static final int mr_button_connecting_dark = 2131231660;
	public static final int mr_button_connecting_light = 2131231661;
	public static final int mr_button_dark = 2131231662;
	public static final int mr_button_dark_static = 2131231663;
	public static final int mr_button_light = 2131231664;
	public static final int mr_button_light_static = 2131231665;
	public static final int mr_cast_checkbox = 2131231666;
	public static final int mr_cast_group_seekbar_track = 2131231667;
	public static final int mr_cast_mute_button = 2131231668;
	public static final int mr_cast_route_seekbar_track = 2131231669;
	public static final int mr_cast_stop = 2131231670;
	public static final int mr_cast_thumb = 2131231671;
	public static final int mr_dialog_close_dark = 2131231672;
	public static final int mr_dialog_close_light = 2131231673;
	public static final int mr_dialog_material_background_dark = 2131231674;
	public static final int mr_dialog_material_background_light = 2131231675;
	public static final int mr_group_collapse = 2131231676;
	public static final int mr_group_expand = 2131231677;
	public static final int mr_media_pause_dark = 2131231678;
	public static final int mr_media_pause_light = 2131231679;
	public static final int mr_media_play_dark = 2131231680;
	public static final int mr_media_play_light = 2131231681;
	public static final int mr_media_stop_dark = 2131231682;
	public static final int mr_media_stop_light = 2131231683;
	public static final int mr_vol_type_audiotrack_dark = 2131231684;
	public static final int mr_vol_type_audiotrack_light = 2131231685;
	/**
	 * The mtrl_ checkbox entries spell out transitions by joining two state names, such as
	 * checked_unchecked and unchecked_indeterminate. Each joined name is its own constant; the id
	 * for the reverse transition cannot be computed from the forward one.
	 */
	public static final int mtrl_bottomsheet_drag_handle = 2131231686;
	public static final int mtrl_checkbox_button = 2131231687;
	public static final int mtrl_checkbox_button_checked_unchecked = 2131231688;
	public static final int mtrl_checkbox_button_icon = 2131231689;
	public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231690;
	public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231691;
	public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231692;
	public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231693;
	public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231694;
	public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231695;
	public static final int mtrl_checkbox_button_unchecked_checked = 2131231696;
	public static final int mtrl_dialog_background = 2131231697;
	public static final int mtrl_dropdown_arrow = 2131231698;
	public static final int mtrl_ic_arrow_drop_down = 2131231699;
	public static final int mtrl_ic_arrow_drop_up = 2131231700;
	public static final int mtrl_ic_cancel = 2131231701;
	public static final int mtrl_ic_check_mark = 2131231702;
	public static final int mtrl_ic_checkbox_checked = 2131231703;
	public static final int mtrl_ic_checkbox_unchecked = 2131231704;
	public static final int mtrl_ic_error = 2131231705;
	public static final int mtrl_ic_indeterminate = 2131231706;
	public static final int mtrl_navigation_bar_item_background = 2131231707;
	public static final int mtrl_popupmenu_background = 2131231708;
	public static final int mtrl_popupmenu_background_overlay = 2131231709;
	/**
	 * Ten switch thumb entries run from 2131231710 to 2131231719, mixing single states with joined
	 * state names. pressed_checked and checked_pressed are different fields with different values,
	 * 2131231715 and 2131231712, so word order in the name matters.
	 */
	public static final int mtrl_switch_thumb = 2131231710;
	public static final int mtrl_switch_thumb_checked = 2131231711;
	public static final int mtrl_switch_thumb_checked_pressed = 2131231712;
	public static final int mtrl_switch_thumb_checked_unchecked = 2131231713;
	public static final int mtrl_switch_thumb_pressed = 2131231714;
	public static final int mtrl_switch_thumb_pressed_checked = 2131231715;
	public static final int mtrl_switch_thumb_pressed_unchecked = 2131231716;
	public static final int mtrl_switch_thumb_unchecked = 2131231717;
	public static final int mtrl_switch_thumb_unchecked_checked = 2131231718;
	public static final int mtrl_switch_thumb_unchecked_pressed = 2131231719;
	public static final int mtrl_switch_track = 2131231720;
	public static final int mtrl_switch_track_decoration = 2131231721;
	public static final int mtrl_tabs_default_indicator = 2131231722;
	public static final int navigation_empty_icon = 2131231723;
	public static final int notification_action_background = 2131231724;
	public static final int notification_bg = 2131231725;
	public static final int notification_bg_low = 2131231726;
	public static final int notification_bg_low_normal = 2131231727;
	public static final int notification_bg_low_pressed = 2131231728;
	public static final int notification_bg_normal = 2131231729;
	public static final int notification_bg_normal_pressed = 2131231730;
	public static final int notification_icon_background = 2131231731;
	public static final int notification_template_icon_bg = 2131231732;
	public static final int notification_template_icon_low_bg = 2131231733;
	public static final int notification_tile_bg = 2131231734;
	public static final int notify_panel_notification_icon_bg = 2131231735;
	/**
	 * player_info_clips_divider is 2131231738 and player_seekbar_bg is 2131231741. The static
	 * block's player_info_divider_horizontal and player_playlist_clip_indicator_divider_vertical
	 * take 1739 and 1740 between them.
	 */
	public static final int player_info_clips_divider = 2131231738;
	public static final int player_seekbar_bg = 2131231741;
	public static final int player_storyboard_thumbnail_bg = 2131231742;
	public static final int player_storyboard_timecode_bg = 2131231743;
	public static final int popupmenu_background = 2131231744;
	/**
	 * preference_list_divider_material is 2131231745 and program_info_divider_horizontal is
	 * 2131231758. The twelve program_header_ fields in the static block fill 1746 to 1757, so no
	 * value between these two neighbours is left without a field.
	 */
	public static final int preference_list_divider_material = 2131231745;
	public static final int program_info_divider_horizontal = 2131231758;
	public static final int program_info_divider_vertical = 2131231759;
	public static final int progress_arrow = 2131231760;
	public static final int progress_circular_clip_countdown = 2131231761;
	/**
	 * The quantum_ run holds forty-one consecutive values, 2131231762 to 2131231802. Many icons
	 * appear in several colour and size variants, each a separate field. For example, the pause
	 * icon has grey600_36, grey600_48 and white_24, at 2131231776, 2131231777 and 2131231778.
	 */
	public static final int quantum_ic_art_track_grey600_48 = 2131231762;
	public static final int quantum_ic_bigtop_updates_white_24 = 2131231763;
	public static final int quantum_ic_cast_connected_white_24 = 2131231764;
	public static final int quantum_ic_cast_white_36 = 2131231765;
	public static final int quantum_ic_clear_white_24 = 2131231766;
	public static final int quantum_ic_closed_caption_grey600_36 = 2131231767;
	public static final int quantum_ic_closed_caption_white_36 = 2131231768;
	public static final int quantum_ic_forward_10_white_24 = 2131231769;
	public static final int quantum_ic_forward_30_grey600_36 = 2131231770;
	public static final int quantum_ic_forward_30_white_24 = 2131231771;
	public static final int quantum_ic_forward_30_white_36 = 2131231772;
	public static final int quantum_ic_keyboard_arrow_down_white_36 = 2131231773;
	public static final int quantum_ic_pause_circle_filled_grey600_36 = 2131231774;
	public static final int quantum_ic_pause_circle_filled_white_36 = 2131231775;
	public static final int quantum_ic_pause_grey600_36 = 2131231776;
	public static final int quantum_ic_pause_grey600_48 = 2131231777;
	public static final int quantum_ic_pause_white_24 = 2131231778;
	public static final int quantum_ic_play_arrow_grey600_36 = 2131231779;
	public static final int quantum_ic_play_arrow_grey600_48 = 2131231780;
	public static final int quantum_ic_play_arrow_white_24 = 2131231781;
	public static final int quantum_ic_play_circle_filled_grey600_36 = 2131231782;
	public static final int quantum_ic_play_circle_filled_white_36 = 2131231783;
	public static final int quantum_ic_refresh_white_24 = 2131231784;
	public static final int quantum_ic_replay_10_white_24 = 2131231785;
	public static final int quantum_ic_replay_30_grey600_36 = 2131231786;
	public static final int quantum_ic_replay_30_white_24 = 2131231787;
	public static final int quantum_ic_replay_30_white_36 = 2131231788;
	public static final int quantum_ic_replay_white_24 = 2131231789;
	public static final int quantum_ic_skip_next_grey600_36 = 2131231790;
	public static final int quantum_ic_skip_next_white_24 = 2131231791;
	public static final int quantum_ic_skip_next_white_36 = 2131231792;
	public static final int quantum_ic_skip_previous_grey600_36 = 2131231793;
	public static final int quantum_ic_skip_previous_white_24 = 2131231794;
	public static final int quantum_ic_skip_previous_white_36 = 2131231795;
	public static final int quantum_ic_stop_grey600_36 = 2131231796;
	public static final int quantum_ic_stop_grey600_48 = 2131231797;
	public static final int quantum_ic_stop_white_24 = 2131231798;
	public static final int quantum_ic_volume_off_grey600_36 = 2131231799;
	public static final int quantum_ic_volume_off_white_36 = 2131231800;
	public static final int quantum_ic_volume_up_grey600_36 = 2131231801;
	public static final int quantum_ic_volume_up_white_36 = 2131231802;
	public static final int roundbutton_background = 2131231804;
	public static final int rounded_rectangle = 2131231805;
	public static final int search_bar_background = 2131231806;
	public static final int seekbar_bg = 2131231807;
	public static final int selection_media_divider_horizontal = 2131231808;
	/**
	 * splash_logo is 2131231824 while selection_media_divider_horizontal is 2131231808, so fifteen
	 * values, 2131231809 to 2131231823, are held by no field here. The next field, switch_thumb,
	 * is 2131231826, leaving 1825 unused as well.
	 */
	public static final int splash_logo = 2131231824;
	public static final int switch_thumb = 2131231826;
	public static final int switch_track = 2131231827;
	public static final int switch_track_off = 2131231828;
	public static final int switch_track_on = 2131231829;
	public static final int tabbar_indicator = 2131231830;
	public static final int test_level_drawable = 2131231831;
	public static final int thin_circle = 2131231832;
	public static final int toolbar_shadow = 2131231833;
	public static final int tooltip_frame_dark = 2131231834;
	public static final int tooltip_frame_light = 2131231835;
	/**
	 * Last inline field and the largest value in the class, 2131231837; 2131231836 before it has
	 * no field. New ids added after this would keep the rising order only if they are larger than
	 * this value.
	 */
	public static final int triangle = 2131231837;

	// Assigned here rather than inline, so these are not compile-time constants
	static {
		// The assignments follow the same order as the blank final declarations at the top, and
		// their values climb from 2131230888 to 2131231757. Each blank final must be assigned
		// exactly once in this block: dropping a line or assigning a field twice stops the class
		// from compiling. None of these lines reads another field, so reordering them changes
		// nothing at run time.
		bg_clip_seekbar = 2131230888;
		bg_home_live_progressbar = 2131230891;
		bg_live_progressbar = 2131230892;
		bg_live_progressbar_light = 2131230893;
		bg_playlist_clip_seekbar = 2131230896;
		// bg_sponsor and bg_sponsor_double get 2131230900 and 2131230901, the two values between
		// the inline bg_round_white at 899 and bg_sso_operator_round at 902.
		bg_sponsor = 2131230900;
		bg_sponsor_double = 2131230901;
		// ic_delete gets 2131231336, one below the inline ic_dialog_close_dark at 2131231337. It
		// is the only field that uses a value from the wide range after ic_clock_black_24dp.
		ic_delete = 2131231336;
		// Three of the selector fields sit one above their base icon: embed 1551 to 1552,
		// fullscreen 1557 to 1558, and pause 1573 to 1574. ico_hotspot at 1561 fills the slot
		// between ico_highlight_play and ico_info. ico_play_selector does not follow the one-above
		// pattern, as traced at its declaration.
		ico_embed_selector = 2131231552;
		ico_fullscreen_selector = 2131231558;
		ico_hotspot = 2131231561;
		ico_pause_selector = 2131231574;
		ico_play_selector = 2131231578;
		// ico_program_add and ico_program_added get 2131231583 and 2131231584, just after
		// ico_premium_unlocked at 1582. ico_program_info gets 2131231586, between the inline
		// facebook entry at 1585 and the instagram entry at 1587.
		ico_program_add = 2131231583;
		ico_program_added = 2131231584;
		ico_program_info = 2131231586;
		// The retrieve pair takes 2131231600 and 2131231601, between ico_restart_selector at 1599
		// and ico_search at 1602. ico_warning takes 2131231609, between ico_subtitles at 1608 and
		// icon_gradientbackground at 1610.
		ico_retrieve_fail = 2131231600;
		ico_retrieve_success = 2131231601;
		ico_warning = 2131231609;
		// The two pairing_ fields get 2131231736 and 2131231737, between the inline
		// notify_panel_notification_icon_bg at 1735 and player_info_clips_divider at 1738.
		pairing_prompt_edit_text_foreground = 2131231736;
		pairing_waves_level_list = 2131231737;
		player_info_divider_horizontal = 2131231739;
		player_playlist_clip_indicator_divider_vertical = 2131231740;
		// The twelve program_header_ values go in groups of three: button, then connect, live and
		// locked. Order inside each group follows the names character by character, not by device.
		// "phone_bg" sorts before "phone_big_bg", so button runs phone, phone_big, tablet at 1746
		// to 1748. "phone_big_ico" sorts before "phone_ico", so connect runs phone_big, phone,
		// tablet at 1749 to 1751.
		program_header_button_phone_bg = 2131231746;
		program_header_button_phone_big_bg = 2131231747;
		program_header_button_tablet_bg = 2131231748;
		program_header_connect_phone_big_ico = 2131231749;
		program_header_connect_phone_ico = 2131231750;
		program_header_connect_tablet_ico = 2131231751;
		// live and locked repeat the connect order: phone_big, phone, tablet. So
		// live_phone_big_ico is 2131231752 and locked_tablet_ico ends the block at 2131231757, one
		// below the inline program_info_divider_horizontal.
		program_header_live_phone_big_ico = 2131231752;
		program_header_live_phone_ico = 2131231753;
		program_header_live_tablet_ico = 2131231754;
		program_header_locked_phone_big_ico = 2131231755;
		program_header_locked_phone_ico = 2131231756;
		// Last assignment in the static block. Once this line runs, all thirty-five blank finals
		// hold their values and class initialization is complete, so any later read of these
		// fields from elsewhere sees the numbers set here.
		program_header_locked_tablet_ico = 2131231757;
	}
}
