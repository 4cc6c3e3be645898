package app.menu;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.PopupMenu;

import com.obnomex.component.layout.model.navigation.NavigationEntry;

import fr.m6.m6replay.feature.fields.presentation.ProfileFragment;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

/**
 * Opens a popup listing the remaining entries, anchored on the button. Items keep the list's
 * order.
 */
public final class ProfileMoreMenuListener implements View.OnClickListener {
    public final ProfileFragment fragment;
    public final ImageButton anchor;
    public final List<NavigationEntry> entries;
    public final int offset;

    @Override
    public final void onClick(View view) {
        ProfileFragment fragment = this.fragment;
        ImageButton imageButton = this.anchor;
        List<NavigationEntry> list = this.entries;
        int i = this.offset;
        ProfileFragment.Companion companion = ProfileFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(imageButton, "$this_bind");
        Intrinsics.checkNotNullParameter(list, "$moreEntries");
        // A new popup is built on every click, so items never pile up across clicks.
        PopupMenu popupMenu = new PopupMenu(fragment.requireContext(), imageButton, 80);
        Iterator it = list.iterator();
        // i2 counts items from 0 and becomes each item's position, and every item gets the same
        // offset. Entries [A, B] with offset 3 report entries 3 and 4.
        int i2 = 0;
        while (true) {
            if (!it.hasNext()) {
                // Reached once every entry is added, and straight away when entries is empty.
                popupMenu.show();
                return;
            }
            int i3 = i2 + 1;
            // Guards an index that wrapped negative past Integer.MAX_VALUE items. It throws rather
            // than hand out a negative position.
            if (i2 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            popupMenu.getMenu().add(0, 0, 0, ((NavigationEntry) it.next()).getLabel()).setOnMenuItemClickListener(new ProfileMenuItemListener(fragment, i2, i));
            i2 = i3;
        }
    }

    public ProfileMoreMenuListener(ProfileFragment fragment, ImageButton imageButton, List list, int i) {
        this.fragment = fragment;
        this.anchor = imageButton;
        this.entries = list;
        this.offset = i;
    }
}
