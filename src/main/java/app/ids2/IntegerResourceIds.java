/*
 * Holds named int constants and nothing else, with every field read statically. Most fields are
 * compile-time constants, so code that reads them gets the value copied in when that code is
 * compiled. age_required_to_register is instead a blank final set in the static block, so its
 * value is read from this class at run time, after the class is initialized. Values rise in
 * declaration order, which follows the names in string order, and no two fields share a value.
 */
package app.ids2;

public final class IntegerResourceIds {

	public static final int abc_config_activityDefaultDur = 2131427328;

	public static final int abc_config_activityShortDur = 2131427329;

	/**
	 * Blank final with no initializer, so the compiler requires the static block below to assign
	 * it exactly once; dropping or repeating that assignment is a compile error. Because it is not
	 * a constant expression, it cannot be used as a switch case label, unlike its neighbours.
	 */
	public static final int age_required_to_register;

	public static final int app_bar_elevation_anim_duration = 2131427331;

	public static final int bottom_sheet_slide_duration = 2131427332;

	public static final int cancel_button_image_alpha = 2131427333;

	/**
	 * The values are not dense: the sequence jumps from 2131427333 to 2131427336 here, so adding 1
	 * to one field does not reliably give the value of the next.
	 */
	public static final int config_tooltipAnimTime = 2131427336;

	public static final int design_snackbar_text_max_lines = 2131427345;

	public static final int design_tab_indicator_anim_duration_ms = 2131427346;

	public static final int google_play_services_version = 2131427349;

	public static final int hide_password_duration = 2131427350;

	public static final int m3_btn_anim_delay_ms = 2131427352;

	public static final int m3_btn_anim_duration_ms = 2131427353;

	public static final int m3_card_anim_delay_ms = 2131427354;

	public static final int m3_card_anim_duration_ms = 2131427355;

	public static final int m3_chip_anim_duration = 2131427356;

	/**
	 * The numbered motion durations are ordered by name as text, not as numbers: 100 (2131427357)
	 * is followed by 1000 (2131427358) and then 150, and 50 comes after 450.
	 */
	public static final int m3_sys_motion_duration_100 = 2131427357;

	public static final int m3_sys_motion_duration_1000 = 2131427358;

	public static final int m3_sys_motion_duration_150 = 2131427359;

	public static final int m3_sys_motion_duration_200 = 2131427360;

	public static final int m3_sys_motion_duration_250 = 2131427361;

	public static final int m3_sys_motion_duration_300 = 2131427362;

	public static final int m3_sys_motion_duration_350 = 2131427363;

	public static final int m3_sys_motion_duration_400 = 2131427364;

	public static final int m3_sys_motion_duration_450 = 2131427365;

	public static final int m3_sys_motion_duration_50 = 2131427366;

	public static final int m3_sys_motion_duration_500 = 2131427367;

	public static final int m3_sys_motion_duration_550 = 2131427368;

	public static final int m3_sys_motion_duration_600 = 2131427369;

	public static final int m3_sys_motion_duration_700 = 2131427370;

	public static final int m3_sys_motion_duration_800 = 2131427371;

	public static final int m3_sys_motion_duration_900 = 2131427372;

	/**
	 * The extra_long, long, medium and short groups continue the same name-ordered run, each
	 * numbered 1 to 4 in turn.
	 */
	public static final int m3_sys_motion_duration_extra_long1 = 2131427373;

	public static final int m3_sys_motion_duration_extra_long2 = 2131427374;

	public static final int m3_sys_motion_duration_extra_long3 = 2131427375;

	public static final int m3_sys_motion_duration_extra_long4 = 2131427376;

	public static final int m3_sys_motion_duration_long1 = 2131427377;

	public static final int m3_sys_motion_duration_long2 = 2131427378;

	public static final int m3_sys_motion_duration_long3 = 2131427379;

	public static final int m3_sys_motion_duration_long4 = 2131427380;

	public static final int m3_sys_motion_duration_medium1 = 2131427381;

	public static final int m3_sys_motion_duration_medium2 = 2131427382;

	public static final int m3_sys_motion_duration_medium3 = 2131427383;

	public static final int m3_sys_motion_duration_medium4 = 2131427384;

	public static final int m3_sys_motion_duration_short1 = 2131427385;

	public static final int m3_sys_motion_duration_short2 = 2131427386;

	public static final int m3_sys_motion_duration_short3 = 2131427387;

	public static final int m3_sys_motion_duration_short4 = 2131427388;

	public static final int material_motion_duration_long_1 = 2131427389;

	public static final int material_motion_duration_long_2 = 2131427390;

	public static final int material_motion_duration_medium_1 = 2131427391;

	public static final int material_motion_duration_medium_2 = 2131427392;

	public static final int material_motion_duration_short_1 = 2131427393;

	public static final int material_motion_duration_short_2 = 2131427394;

	public static final int material_motion_path = 2131427395;

	public static final int mtrl_badge_max_character_count = 2131427401;

	public static final int mtrl_btn_anim_delay_ms = 2131427402;

	public static final int mtrl_btn_anim_duration_ms = 2131427403;

	public static final int mtrl_calendar_header_orientation = 2131427404;

	public static final int mtrl_calendar_selection_text_lines = 2131427405;

	public static final int mtrl_calendar_year_selector_span = 2131427406;

	public static final int mtrl_card_anim_delay_ms = 2131427407;

	public static final int mtrl_card_anim_duration_ms = 2131427408;

	public static final int mtrl_chip_anim_duration = 2131427409;

	public static final int mtrl_switch_thumb_motion_duration = 2131427410;

	public static final int mtrl_switch_thumb_post_morphing_duration = 2131427411;

	public static final int mtrl_switch_thumb_pre_morphing_duration = 2131427412;

	public static final int mtrl_switch_thumb_pressed_duration = 2131427413;

	public static final int mtrl_switch_thumb_viewport_center_coordinate = 2131427414;

	public static final int mtrl_switch_thumb_viewport_size = 2131427415;

	public static final int mtrl_switch_track_viewport_height = 2131427416;

	public static final int mtrl_switch_track_viewport_width = 2131427417;

	public static final int mtrl_tab_indicator_anim_duration_ms = 2131427418;

	/**
	 * The three mtrl_view fields and the three visibility fields hold distinct values, so matching
	 * suffixes do not make them interchangeable. The visibility run also skips a value between
	 * gone and invisible.
	 */
	public static final int mtrl_view_gone = 2131427419;

	public static final int mtrl_view_invisible = 2131427420;

	public static final int mtrl_view_visible = 2131427421;

	public static final int show_password_duration = 2131427427;

	public static final int status_bar_notification_info_maxnum = 2131427428;

	public static final int visibility_gone = 2131427430;

	public static final int visibility_invisible = 2131427432;

	public static final int visibility_visible = 2131427433;

	static {
		// This is the only assignment the compiler accepts for the blank final above. It runs
		// once, when the class is first initialized, and every later read sees 2131427330.
		age_required_to_register = 2131427330;
	}
}
