/*
 * Holds the fixed view id named for the view tree's back-pressed dispatcher owner.
 */
package androidx.activity;

public final class ViewIds {
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131363840;
}
