/*
 * Binds one popup menu item to an entry selection on the layout delegate, sending index + offset
 * so that a position in an overflow list maps back to the full entry list.
 */
package app.layout3;

import android.view.MenuItem;

import fr.m6.m6replay.feature.layout.presentation.EntityLayoutDelegate;

public final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final int index;
    public final int offset;
    public final EntityLayoutDelegate plugin;

    public MenuItemClickListener(final EntityLayoutDelegate plugin, final int index, final int offset) {
        this.plugin = plugin;
        this.index = index;
        this.offset = offset;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem it) {
        plugin.entrySelectionListener.onEntrySelected(index + offset);
        // Returning true marks the click as consumed.
        return true;
    }
}
