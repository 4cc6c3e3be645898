/*
 * Named int constants for fragment-related identifier resources.
 */
package app.resources.fragment;

public final class IdRes {

    public static final int fragment_container_view_tag = 2131362572;
    public static final int special_effects_controller_view_tag = 2131363380;
    public static final int visible_removing_fragment_view_tag = 2131363849;
}
