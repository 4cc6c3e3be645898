/*
 * On a click, builds a popup menu anchored at the button, adds one item per navigation entry
 * labeled with that entry's label, and shows it. Each item gets its own ProfileMenuItemListener
 * carrying its index and the shared offset, so a later item click selects the matching toolbar
 * entry.
 */
package app.menu;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.PopupMenu;

import com.obnomex.component.layout.model.navigation.NavigationEntry;

import fr.m6.m6replay.feature.fields.presentation.ProfileFragment;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

public final class ProfileMoreMenuListener implements View.OnClickListener {
    public final ProfileFragment fragment;
    public final ImageButton anchor;
    public final List<NavigationEntry> entries;
    public final int offset;

    @Override
    public final void onClick(View view) {
        ProfileFragment fragment = this.fragment;
        ImageButton anchor = this.anchor;
        List<NavigationEntry> entries = this.entries;
        int offset = this.offset;
        ProfileFragment.Companion companion = ProfileFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(anchor, "$this_bind");
        Intrinsics.checkNotNullParameter(entries, "$moreEntries");
        // A new PopupMenu is built on every click, so it reflects the entries list as it is at
        // that moment.
        PopupMenu popupMenu = new PopupMenu(fragment.requireContext(), anchor, Gravity.BOTTOM);
        Iterator it = entries.iterator();
        // position counts items from 0 and becomes each item's position, and every item gets the
        // same offset. Entries [A, B] with offset 3 report entries 3 and 4.
        int position = 0;
        while (true) {
            if (!it.hasNext()) {
                // An empty entry list still shows the popup, with no items.
                popupMenu.show();
                return;
            }
            int nextPosition = position + 1;
            // position only goes negative after overflowing past Integer.MAX_VALUE.
            // throwIndexOverflow throws in that case, so the following throw null is never
            // reached.
            if (position < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // Every item uses id 0, so items are told apart only by the listener each one carries.
            popupMenu.getMenu().add(0, 0, 0, ((NavigationEntry) it.next()).getLabel()).setOnMenuItemClickListener(new ProfileMenuItemListener(fragment, position, offset));
            position = nextPosition;
        }
    }

    public ProfileMoreMenuListener(ProfileFragment fragment, ImageButton anchor, List entries, int offset) {
        this.fragment = fragment;
        this.anchor = anchor;
        this.entries = entries;
        this.offset = offset;
    }
}
