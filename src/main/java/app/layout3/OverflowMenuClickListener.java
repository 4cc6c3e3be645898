/*
 * Shows a popup menu anchored on the overflow button that lists the remaining navigation entries
 * by label; choosing one reports its absolute position to the delegate through
 * MenuItemClickListener.
 */
package app.layout3;

import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.PopupMenu;

import com.obnomex.component.layout.model.navigation.NavigationEntry;

import fr.m6.m6replay.feature.layout.presentation.EntityLayoutDelegate;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class OverflowMenuClickListener implements View.OnClickListener {
    public final ImageButton button;
    public final List moreEntries;
    public final int startIndex;
    public final EntityLayoutDelegate plugin;

    public OverflowMenuClickListener(final EntityLayoutDelegate plugin, final ImageButton imageButton, final List list, final int startIndex) {
        this.plugin = plugin;
        this.button = imageButton;
        this.moreEntries = list;
        this.startIndex = startIndex;
    }

    @Override
    public final void onClick(final View view) {
        EntityLayoutDelegate plugin = this.plugin;
        ImageButton this_bind = this.button;
        Iterable moreEntries = this.moreEntries;
        int startIndex = this.startIndex;
        // The menu is built anew on each click from the delegate's context supplier; 80 is passed
        // as the popup's gravity.
        PopupMenu popupMenu = new PopupMenu(plugin.requireContext.invoke(), this_bind, 80);
        int index = 0;
        for (Object item$iv : moreEntries) {
            // The index only goes negative after passing Integer.MAX_VALUE, which throws instead
            // of reporting a wrong position.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // All items share group, id and order 0, so only their own listeners tell them apart;
            // an element that is not a NavigationEntry throws ClassCastException.
            MenuItem add = popupMenu.getMenu().add(0, 0, 0, ((NavigationEntry) item$iv).label);
            // With startIndex 3, the second entry gets index 1 and selects entry 4.
            MenuItemClickListener listener = new MenuItemClickListener(plugin, index, startIndex);
            ((MenuItemImpl) add).mClickListener = listener;
            index++;
        }
        popupMenu.show();
    }
}
