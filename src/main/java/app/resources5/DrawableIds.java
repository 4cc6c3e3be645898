/*
 * Gives each drawable a named int id, so that code can refer to it by name instead of a raw
 * number. Most fields are constants with initializers, and the Java compiler copies their values
 * into any class that reads them, so a change here reaches those callers only when they are
 * recompiled. Three fields are blank finals filled in by the static block at the end, so they are
 * read from this class at run time, and the first such read triggers its initialization. The
 * values rise in step with the alphabetical order of the names, in runs of consecutive numbers
 * broken by jumps.
 */
package app.resources5;

/**
 * Drawable resource ids.
 */
public final class DrawableIds {
    /**
     * This starts a run of 79 consecutive values, from 2131230775 here to 2131230853 at
     * abc_vector_test: 2131230853 minus 2131230775 is 78, plus one for this field. Within the run,
     * each field is exactly one above the field before it, so inserting a name here without
     * renumbering the rest would break that spacing.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230775; /* drawable */
    public static final int abc_action_bar_item_background_material = 2131230776; /* drawable */
    public static final int abc_btn_borderless_material = 2131230777; /* drawable */
    public static final int abc_btn_check_material = 2131230778; /* drawable */
    public static final int abc_btn_check_material_anim = 2131230779; /* drawable */
    /**
     * The suffixes 000 and 015 in these two names do not carry into the values. 2131230780 and
     * 2131230781 differ by one, like every other neighbour in this run.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230780; /* drawable */
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230781; /* drawable */
    public static final int abc_btn_colored_material = 2131230782; /* drawable */
    public static final int abc_btn_default_mtrl_shape = 2131230783; /* drawable */
    public static final int abc_btn_radio_material = 2131230784; /* drawable */
    public static final int abc_btn_radio_material_anim = 2131230785; /* drawable */
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230786; /* drawable */
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230787; /* drawable */
    /**
     * The suffixes 00001 and 00012 have no effect on the values either: this pair is 2131230788
     * and 2131230789.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230788; /* drawable */
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230789; /* drawable */
    public static final int abc_cab_background_internal_bg = 2131230790; /* drawable */
    public static final int abc_cab_background_top_material = 2131230791; /* drawable */
    public static final int abc_cab_background_top_mtrl_alpha = 2131230792; /* drawable */
    public static final int abc_control_background_material = 2131230793; /* drawable */
    public static final int abc_dialog_material_background = 2131230794; /* drawable */
    public static final int abc_edit_text_material = 2131230795; /* drawable */
    public static final int abc_ic_ab_back_material = 2131230796; /* drawable */
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230797; /* drawable */
    public static final int abc_ic_clear_material = 2131230798; /* drawable */
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230799; /* drawable */
    public static final int abc_ic_go_search_api_material = 2131230800; /* drawable */
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230801; /* drawable */
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230802; /* drawable */
    public static final int abc_ic_menu_overflow_material = 2131230803; /* drawable */
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230804; /* drawable */
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230805; /* drawable */
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230806; /* drawable */
    public static final int abc_ic_search_api_material = 2131230807; /* drawable */
    public static final int abc_ic_voice_search_api_material = 2131230808; /* drawable */
    public static final int abc_item_background_holo_dark = 2131230809; /* drawable */
    public static final int abc_item_background_holo_light = 2131230810; /* drawable */
    public static final int abc_list_divider_material = 2131230811; /* drawable */
    public static final int abc_list_divider_mtrl_alpha = 2131230812; /* drawable */
    public static final int abc_list_focused_holo = 2131230813; /* drawable */
    public static final int abc_list_longpressed_holo = 2131230814; /* drawable */
    public static final int abc_list_pressed_holo_dark = 2131230815; /* drawable */
    public static final int abc_list_pressed_holo_light = 2131230816; /* drawable */
    public static final int abc_list_selector_background_transition_holo_dark = 2131230817; /* drawable */
    public static final int abc_list_selector_background_transition_holo_light = 2131230818; /* drawable */
    public static final int abc_list_selector_disabled_holo_dark = 2131230819; /* drawable */
    public static final int abc_list_selector_disabled_holo_light = 2131230820; /* drawable */
    public static final int abc_list_selector_holo_dark = 2131230821; /* drawable */
    public static final int abc_list_selector_holo_light = 2131230822; /* drawable */
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230823; /* drawable */
    public static final int abc_popup_background_mtrl_mult = 2131230824; /* drawable */
    public static final int abc_ratingbar_indicator_material = 2131230825; /* drawable */
    public static final int abc_ratingbar_material = 2131230826; /* drawable */
    public static final int abc_ratingbar_small_material = 2131230827; /* drawable */
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230828; /* drawable */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230829; /* drawable */
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230830; /* drawable */
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230831; /* drawable */
    public static final int abc_scrubber_track_mtrl_alpha = 2131230832; /* drawable */
    public static final int abc_seekbar_thumb_material = 2131230833; /* drawable */
    public static final int abc_seekbar_tick_mark_material = 2131230834; /* drawable */
    public static final int abc_seekbar_track_material = 2131230835; /* drawable */
    public static final int abc_spinner_mtrl_am_alpha = 2131230836; /* drawable */
    public static final int abc_spinner_textfield_background_material = 2131230837; /* drawable */
    public static final int abc_star_black_48dp = 2131230838; /* drawable */
    public static final int abc_star_half_black_48dp = 2131230839; /* drawable */
    public static final int abc_switch_thumb_material = 2131230840; /* drawable */
    public static final int abc_switch_track_mtrl_alpha = 2131230841; /* drawable */
    public static final int abc_tab_indicator_material = 2131230842; /* drawable */
    public static final int abc_tab_indicator_mtrl_alpha = 2131230843; /* drawable */
    public static final int abc_text_cursor_material = 2131230844; /* drawable */
    public static final int abc_text_select_handle_left_mtrl = 2131230845; /* drawable */
    public static final int abc_text_select_handle_middle_mtrl = 2131230846; /* drawable */
    public static final int abc_text_select_handle_right_mtrl = 2131230847; /* drawable */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230848; /* drawable */
    public static final int abc_textfield_default_mtrl_alpha = 2131230849; /* drawable */
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230850; /* drawable */
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230851; /* drawable */
    public static final int abc_textfield_search_material = 2131230852; /* drawable */
    /**
     * This closes the first run. The next field jumps by 11 to 2131230864, so no id between
     * 2131230854 and 2131230863 matches any field here.
     */
    public static final int abc_vector_test = 2131230853; /* drawable */
    /**
     * asld_check is 2131230864, and the static block gives asld_play_pause 2131230865. The
     * ascending order therefore continues across the change from initialized constant to blank
     * final.
     */
    public static final int asld_check = 2131230864; /* drawable */
    /**
     * A blank final with no initializer, so the compiler rejects the class unless the static block
     * assigns it exactly once. Because it is not a constant expression, it cannot be used as a
     * case label in a switch or as an annotation element value, where the initialized fields
     * could.
     */
    public static final int asld_play_pause; /* drawable */
    /**
     * Resumes 21 above the 2131230865 that the static block assigns to asld_play_pause.
     * avd_show_password follows at 2131230887, one above this one.
     */
    public static final int avd_hide_password = 2131230886; /* drawable */
    public static final int avd_show_password = 2131230887; /* drawable */
    /**
     * An eight-field run of consecutive values, 2131230908 through 2131230915, for the checkbox
     * and radio entries down to btn_radio_on_to_off_mtrl_animation.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230908; /* drawable */
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230909; /* drawable */
    public static final int btn_checkbox_unchecked_mtrl = 2131230910; /* drawable */
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230911; /* drawable */
    public static final int btn_radio_off_mtrl = 2131230912; /* drawable */
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230913; /* drawable */
    public static final int btn_radio_on_mtrl = 2131230914; /* drawable */
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230915; /* drawable */
    /**
     * Also a blank final. Its value, 2131231015, comes from the static block and sits just below
     * design_fab_background's 2131231016. It compares with == and reads like any other field at
     * run time, but it is not folded into callers at compile time.
     */
    public static final int decoratedtext_rectangular; /* drawable */
    /**
     * A five-field run, 2131231016 through 2131231020, directly after decoratedtext_rectangular.
     * Only the values are consecutive here; the name prefix changes at this field.
     */
    public static final int design_fab_background = 2131231016; /* drawable */
    public static final int design_ic_visibility = 2131231017; /* drawable */
    public static final int design_ic_visibility_off = 2131231018; /* drawable */
    public static final int design_password_eye = 2131231019; /* drawable */
    public static final int design_snackbar_background = 2131231020; /* drawable */
    /**
     * ic_clock_black_24dp is 2131231111 and ic_keyboard_black_24dp is 2131231371. The difference
     * of 260 is the largest jump between neighbouring fields in this class.
     */
    public static final int ic_clock_black_24dp = 2131231111; /* drawable */
    public static final int ic_keyboard_black_24dp = 2131231371; /* drawable */
    /**
     * A three-field run, 2131231373 to 2131231375, two above ic_keyboard_black_24dp. The next
     * field then jumps by 138 to 2131231513.
     */
    public static final int ic_m3_chip_check = 2131231373; /* drawable */
    public static final int ic_m3_chip_checked_circle = 2131231374; /* drawable */
    public static final int ic_m3_chip_close = 2131231375; /* drawable */
    /**
     * A four-field run from 2131231513 to 2131231516. ic_thumb then follows seven higher, at
     * 2131231523.
     */
    public static final int ic_mtrl_checked_circle = 2131231513; /* drawable */
    public static final int ic_mtrl_chip_checked_black = 2131231514; /* drawable */
    public static final int ic_mtrl_chip_checked_circle = 2131231515; /* drawable */
    public static final int ic_mtrl_chip_close_circle = 2131231516; /* drawable */
    public static final int ic_thumb = 2131231523; /* drawable */
    /**
     * From here to material_ic_menu_arrow_up_black_24dp, the m3_ and material_ fields form one run
     * of 18 consecutive values, 2131231640 through 2131231657, even though the prefix changes
     * partway through.
     */
    public static final int m3_appbar_background = 2131231640; /* drawable */
    public static final int m3_popupmenu_background_overlay = 2131231641; /* drawable */
    public static final int m3_radiobutton_ripple = 2131231642; /* drawable */
    public static final int m3_selection_control_ripple = 2131231643; /* drawable */
    public static final int m3_tabs_background = 2131231644; /* drawable */
    public static final int m3_tabs_line_indicator = 2131231645; /* drawable */
    public static final int m3_tabs_rounded_line_indicator = 2131231646; /* drawable */
    public static final int m3_tabs_transparent_background = 2131231647; /* drawable */
    public static final int material_cursor_drawable = 2131231648; /* drawable */
    public static final int material_ic_calendar_black_24dp = 2131231649; /* drawable */
    public static final int material_ic_clear_black_24dp = 2131231650; /* drawable */
    public static final int material_ic_edit_black_24dp = 2131231651; /* drawable */
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231652; /* drawable */
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231653; /* drawable */
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231654; /* drawable */
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231655; /* drawable */
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231656; /* drawable */
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231657; /* drawable */
    /**
     * This starts the longest run in the class: 50 consecutive values, from 2131231686 here to
     * 2131231735 at notify_panel_notification_icon_bg. It spans the mtrl_, navigation_,
     * notification_ and notify_ names.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131231686; /* drawable */
    public static final int mtrl_checkbox_button = 2131231687; /* drawable */
    public static final int mtrl_checkbox_button_checked_unchecked = 2131231688; /* drawable */
    public static final int mtrl_checkbox_button_icon = 2131231689; /* drawable */
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231690; /* drawable */
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231691; /* drawable */
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231692; /* drawable */
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231693; /* drawable */
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231694; /* drawable */
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231695; /* drawable */
    public static final int mtrl_checkbox_button_unchecked_checked = 2131231696; /* drawable */
    public static final int mtrl_dialog_background = 2131231697; /* drawable */
    public static final int mtrl_dropdown_arrow = 2131231698; /* drawable */
    public static final int mtrl_ic_arrow_drop_down = 2131231699; /* drawable */
    public static final int mtrl_ic_arrow_drop_up = 2131231700; /* drawable */
    public static final int mtrl_ic_cancel = 2131231701; /* drawable */
    public static final int mtrl_ic_check_mark = 2131231702; /* drawable */
    public static final int mtrl_ic_checkbox_checked = 2131231703; /* drawable */
    public static final int mtrl_ic_checkbox_unchecked = 2131231704; /* drawable */
    public static final int mtrl_ic_error = 2131231705; /* drawable */
    public static final int mtrl_ic_indeterminate = 2131231706; /* drawable */
    public static final int mtrl_navigation_bar_item_background = 2131231707; /* drawable */
    public static final int mtrl_popupmenu_background = 2131231708; /* drawable */
    public static final int mtrl_popupmenu_background_overlay = 2131231709; /* drawable */
    /**
     * The switch thumb names list the same two states in both orders, such as checked_unchecked
     * and unchecked_checked. Each order has its own value, so the two orders are not
     * interchangeable.
     */
    public static final int mtrl_switch_thumb = 2131231710; /* drawable */
    public static final int mtrl_switch_thumb_checked = 2131231711; /* drawable */
    public static final int mtrl_switch_thumb_checked_pressed = 2131231712; /* drawable */
    public static final int mtrl_switch_thumb_checked_unchecked = 2131231713; /* drawable */
    public static final int mtrl_switch_thumb_pressed = 2131231714; /* drawable */
    public static final int mtrl_switch_thumb_pressed_checked = 2131231715; /* drawable */
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231716; /* drawable */
    public static final int mtrl_switch_thumb_unchecked = 2131231717; /* drawable */
    public static final int mtrl_switch_thumb_unchecked_checked = 2131231718; /* drawable */
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231719; /* drawable */
    public static final int mtrl_switch_track = 2131231720; /* drawable */
    public static final int mtrl_switch_track_decoration = 2131231721; /* drawable */
    public static final int mtrl_tabs_default_indicator = 2131231722; /* drawable */
    public static final int navigation_empty_icon = 2131231723; /* drawable */
    public static final int notification_action_background = 2131231724; /* drawable */
    public static final int notification_bg = 2131231725; /* drawable */
    public static final int notification_bg_low = 2131231726; /* drawable */
    public static final int notification_bg_low_normal = 2131231727; /* drawable */
    public static final int notification_bg_low_pressed = 2131231728; /* drawable */
    public static final int notification_bg_normal = 2131231729; /* drawable */
    public static final int notification_bg_normal_pressed = 2131231730; /* drawable */
    public static final int notification_icon_background = 2131231731; /* drawable */
    public static final int notification_template_icon_bg = 2131231732; /* drawable */
    public static final int notification_template_icon_low_bg = 2131231733; /* drawable */
    public static final int notification_tile_bg = 2131231734; /* drawable */
    public static final int notify_panel_notification_icon_bg = 2131231735; /* drawable */
    /**
     * The third blank final, assigned 2131231741 in the static block. That puts it six above
     * notify_panel_notification_icon_bg and one below player_storyboard_thumbnail_bg, so it still
     * fits the ascending order.
     */
    public static final int player_seekbar_bg; /* drawable */
    /**
     * Follows player_seekbar_bg at 2131231742. Together with player_storyboard_timecode_bg at
     * 2131231743, the three player_ fields hold consecutive values.
     */
    public static final int player_storyboard_thumbnail_bg = 2131231742; /* drawable */
    public static final int player_storyboard_timecode_bg = 2131231743; /* drawable */
    /**
     * Jumps by 88 from 2131231743. The two tooltip fields after it sit at 2131231834 and
     * 2131231835, three and four higher.
     */
    public static final int test_level_drawable = 2131231831; /* drawable */
    public static final int tooltip_frame_dark = 2131231834; /* drawable */
    public static final int tooltip_frame_light = 2131231835; /* drawable */

    // Assigned at class init, so these are not inlined as compile-time constants.
    static {
        // Each of these assignments runs once, when the class is initialized. Leaving one out, or
        // assigning the same field twice, is a compile error for a blank static final. The three
        // statements do not depend on each other, so their order does not change any value.
        asld_play_pause = 2131230865;
        // Gives decoratedtext_rectangular 2131231015. The initialized constants do not depend on
        // this block for their values.
        decoratedtext_rectangular = 2131231015;
        // Gives player_seekbar_bg 2131231741. Until this line has run during initialization, the
        // field still holds the default int value of zero.
        player_seekbar_bg = 2131231741;
    }
}
