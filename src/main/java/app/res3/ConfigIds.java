/*
 * Holds named int identifiers as public static final fields. Most are set at their declaration and
 * are compile-time constants, which the compiler copies into any class that reads them. The rest
 * are blank finals given their values in the static block, so readers load those from this class
 * at run time. No two fields share a value, and the values rise in declaration order.
 */
package app.res3;

/**
 * Being final, the class cannot be subclassed, and every field is static, so callers reach the
 * identifiers through the class name alone.
 */
public final class ConfigIds {

    /**
     * abc_action_bar_embed_tabs
     */
    public static final int abc_action_bar_embed_tabs = 2131034112;

    /**
     * abc_config_actionMenuItemAllCaps
     */
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;

    /**
     * can_subscribe
     */
    public static final int can_subscribe;

    /**
     * config_materialPreferenceIconSpaceReserved
     */
    public static final int config_materialPreferenceIconSpaceReserved = 2131034116;

    /**
     * enable_system_alarm_service_default
     */
    public static final int enable_system_alarm_service_default = 2131034123;

    /**
     * enable_system_foreground_service_default
     */
    public static final int enable_system_foreground_service_default = 2131034124;

    /**
     * enable_system_job_service_default
     */
    public static final int enable_system_job_service_default = 2131034125;

    /**
     * has_incremental_offers
     */
    public static final int has_incremental_offers;

    /**
     * interests_selector_enabled
     */
    public static final int interests_selector_enabled = 2131034127;

    /**
     * is_firetv
     */
    public static final int is_firetv;

    /**
     * is_offer_page_replacing_navigation
     */
    public static final int is_offer_page_replacing_navigation;

    /**
     * is_platform_box
     */
    public static final int is_platform_box = 2131034130;

    /**
     * mtrl_btn_textappearance_all_caps
     */
    public static final int mtrl_btn_textappearance_all_caps = 2131034132;

    /**
     * platform_play_services_mandatory
     */
    public static final int platform_play_services_mandatory;

    /**
     * refresh_clip_timecodes_on_play_enabled
     */
    public static final int refresh_clip_timecodes_on_play_enabled;

    /**
     * tornado_account_enabled
     */
    public static final int tornado_account_enabled;

    /**
     * workmanager_test_configuration
     */
    public static final int workmanager_test_configuration = 2131034140;

    static {
        // Because these blank finals are assigned here and not at their declaration, they are not
        // constant expressions. They cannot serve as switch case labels, and a changed value
        // reaches callers without recompiling them. Java requires each to be assigned exactly
        // once.
        can_subscribe = 2131034115;
        has_incremental_offers = 2131034126;
        is_firetv = 2131034128;
        is_offer_page_replacing_navigation = 2131034129;
        platform_play_services_mandatory = 2131034133;
        refresh_clip_timecodes_on_play_enabled = 2131034134;
        tornado_account_enabled = 2131034137;
    }
}
