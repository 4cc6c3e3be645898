/*
 * Maps drawable names to fixed integer ids, one public static final int per name, with no methods,
 * so callers only read fields. Most fields get their value in their declaration and are
 * compile-time constants that javac copies into each calling class. The fields left blank at
 * declaration get their value in the static block at the end, so each read of them loads the field
 * at run time and first runs this class's initialization. In declaration order the values rise
 * strictly, so no two names share an id, and the blank fields' later values still fit that order.
 */
package app.res3;

/**
 * Being final, the class cannot be subclassed, and since every field is static and final, no code
 * can change an id after class initialization. A new name should take a value that keeps the
 * strictly rising order, so a duplicate id stays impossible to add by accident.
 */
public final class DrawableIds {

    /**
     * From this field through abc_vector_test, 79 names hold 2131230775 to 2131230853 with no gap,
     * each one above the previous: 2131230853 minus 2131230775 is 78 steps for 79 fields.
     * Inserting a name inside this run with a new value would break that sequence.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230775;
    public static final int abc_action_bar_item_background_material = 2131230776;
    public static final int abc_btn_borderless_material = 2131230777;
    public static final int abc_btn_check_material = 2131230778;
    public static final int abc_btn_check_material_anim = 2131230779;
    /**
     * The 000 and 015 suffixed pairs here and below are separate names with separate consecutive
     * ids, 2131230780 and 2131230781, and nothing in this class links one to the other.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230780;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230781;
    public static final int abc_btn_colored_material = 2131230782;
    public static final int abc_btn_default_mtrl_shape = 2131230783;
    public static final int abc_btn_radio_material = 2131230784;
    public static final int abc_btn_radio_material_anim = 2131230785;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230786;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230787;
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
     * This is the last field of the unbroken run; the next declared value in order, 2131230860, is
     * seven above it.
     */
    public static final int abc_vector_test = 2131230853;
    /**
     * Blank final field: Java requires exactly one assignment to it in the static block before
     * initialization ends, so dropping the line there or assigning it twice stops compilation. A
     * read from another class loads the value at run time instead of copying it into that class.
     */
    public static final int alias_ico_avatar_offline;
    /**
     * Set in the static block to 2131230861, one above the preceding field, so the pair keeps the
     * rising order although no value appears here.
     */
    public static final int alias_ico_avatar_online;
    /**
     * Ids jump back to constant initializers here, 2131230864 and 2131230865, then skip to
     * 2131230886; gaps are allowed, and only the rising order holds across the whole class.
     */
    public static final int asld_check = 2131230864;
    public static final int asld_play_pause = 2131230865;
    public static final int avd_hide_password = 2131230886;
    public static final int avd_show_password = 2131230887;
    public static final int bg_gigya_custom = 2131230890;
    public static final int bg_loading_view = 2131230894;
    public static final int btn_checkbox_checked_mtrl = 2131230908;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230909;
    public static final int btn_checkbox_unchecked_mtrl = 2131230910;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230911;
    public static final int btn_radio_off_mtrl = 2131230912;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230913;
    public static final int btn_radio_on_mtrl = 2131230914;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230915;
    /**
     * This prefixed group runs 2131230977 to 2131230995 without gaps, 19 names over 18 steps.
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
     * The common_ group continues straight on from the previous group at 2131230996 and runs to
     * 2131231014, one apart each. Telling the two groups apart by id alone needs the boundary
     * value.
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
    /**
     * The decoratedtext_ and design_ names carry the same unbroken counting, 2131231015 to
     * 2131231020, before the next jump to 2131231101.
     */
    public static final int decoratedtext_rectangular = 2131231015;
    public static final int design_fab_background = 2131231016;
    public static final int design_ic_visibility = 2131231017;
    public static final int design_ic_visibility_off = 2131231018;
    public static final int design_password_eye = 2131231019;
    public static final int design_snackbar_background = 2131231020;
    public static final int fg_player_shadow = 2131231101;
    public static final int googleg_disabled_color_18 = 2131231105;
    public static final int googleg_standard_color_18 = 2131231106;
    public static final int ic_arrow_down_24dp = 2131231107;
    public static final int ic_clock_black_24dp = 2131231111;
    /**
     * The step from the previous field, 2131231111, to 2131231371 is the widest gap in the class
     * at 260. Code that scans ids in a range must not expect every integer between two fields to
     * name one.
     */
    public static final int ic_keyboard_black_24dp = 2131231371;
    public static final int ic_m3_chip_check = 2131231373;
    public static final int ic_m3_chip_checked_circle = 2131231374;
    public static final int ic_m3_chip_close = 2131231375;
    public static final int ic_mtrl_checked_circle = 2131231513;
    public static final int ic_mtrl_chip_checked_black = 2131231514;
    public static final int ic_mtrl_chip_checked_circle = 2131231515;
    public static final int ic_mtrl_chip_close_circle = 2131231516;
    /**
     * A plain constant like this is a legal case label, for example case DrawableIds.ic_thumb,
     * because its value is known when the caller compiles.
     */
    public static final int ic_thumb = 2131231523;
    /**
     * Ten ico_avatar_ ids, 2131231533 to 2131231542, stay consecutive, offline before online and
     * big, medium, small within each. The two alias_ fields near the top hold different values,
     * 2131230860 and 2131230861, not any of these.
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
    public static final int ico_close = 2131231547;
    /**
     * Start of six blank finals filled in the static block with 2131231555, 2131231556,
     * 2131231559, 2131231560, 2131231581 and 2131231582. They sit between ico_close at 2131231547
     * and ico_subtitles at 2131231608, so the order still rises. None of the six can be a switch
     * case label or an annotation element value, since neither accepts a field that is not a
     * constant expression.
     */
    public static final int ico_error_head;
    public static final int ico_error_sweat;
    public static final int ico_highlight_connect;
    public static final int ico_highlight_play;
    public static final int ico_premium_locked;
    public static final int ico_premium_unlocked;
    public static final int ico_subtitles = 2131231608;
    /**
     * Blank final set later to 2131231612, between ico_subtitles at 2131231608 and loader_video at
     * 2131231619.
     */
    public static final int laser;
    public static final int loader_video = 2131231619;
    /**
     * From here, m3_ and material_ names run unbroken from 2131231640 to 2131231657, 18 fields
     * with step one.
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
     * The mtrl_ block counts up without gaps from 2131231686 to 2131231722 and continues through
     * the navigation_ and notification_ names to notify_panel_notification_icon_bg at 2131231735.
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
     * The ten switch thumb state names, 2131231710 to 2131231719, each name one state or state
     * pair, and their ids carry no encoding of that state; a caller must pick the matching field
     * by name.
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
     * The player_ ids, 2131231741 to 2131231743, follow a gap of six after 2131231735, and
     * preference_list_divider_material at 2131231745 leaves one unused value behind them.
     */
    public static final int player_seekbar_bg = 2131231741;
    public static final int player_storyboard_thumbnail_bg = 2131231742;
    public static final int player_storyboard_timecode_bg = 2131231743;
    public static final int preference_list_divider_material = 2131231745;
    /**
     * Blank final given 2131231824 in the static block, between 2131231745 above and 2131231831
     * below, so it shares no value with its neighbours.
     */
    public static final int splash_logo;
    /**
     * Constant value, so callers compiled against it keep their copy of 2131231831 and see a
     * changed value only after they are themselves recompiled. The static-block fields have no
     * such copy and take a new value once this class alone is rebuilt.
     */
    public static final int test_level_drawable = 2131231831;
    public static final int tooltip_frame_dark = 2131231834;
    /**
     * The highest value in the class is here, 2131231835; a name added after it should take a
     * larger value to keep the order.
     */
    public static final int tooltip_frame_light = 2131231835;

    // Assigned here so these ids are not compile-time constants.
    static {
        // The static block runs once, on first active use of this class, such as reading one of
        // these blank fields from outside. After that every read sees the same values. The ten
        // assignments here match, one to one, the ten fields declared without a value above.
        alias_ico_avatar_offline = 2131230860;
        alias_ico_avatar_online = 2131230861;
        ico_error_head = 2131231555;
        ico_error_sweat = 2131231556;
        ico_highlight_connect = 2131231559;
        ico_highlight_play = 2131231560;
        // Both premium ids are one apart, 2131231581 and 2131231582, like the other pairs in this
        // block; each must stay different from every constant above.
        ico_premium_locked = 2131231581;
        ico_premium_unlocked = 2131231582;
        // This value is the only blank-final one that stands between two constant neighbours with
        // no other blank field beside it, ico_subtitles and loader_video.
        laser = 2131231612;
        // Last assignment; if it is removed, splash_logo is never definitely assigned and the
        // class fails to compile instead of leaving the field at zero.
        splash_logo = 2131231824;
    }
}
