/*
 * Handles a click on one popup-menu item by asking the profile fragment's view model to select
 * toolbar entry position plus offset; for example, position 1 with offset 3 selects entry 4.
 */
package app.menu;

import android.view.MenuItem;

import fr.m6.m6replay.feature.fields.presentation.ProfileFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileMenuItemListener implements MenuItem.OnMenuItemClickListener {
    public final ProfileFragment fragment;
    public final int position;
    public final int offset;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ProfileFragment fragment = this.fragment;
        int position = this.position;
        int offset = this.offset;
        ProfileFragment.Companion companion = ProfileFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "it");
        fragment.getViewModel().selectToolbarEntry(position + offset);
        // Returning true marks the click as consumed, so the menu does no further handling of it.
        return true;
    }

    public ProfileMenuItemListener(ProfileFragment fragment, int position, int offset) {
        this.fragment = fragment;
        this.position = position;
        this.offset = offset;
    }
}
