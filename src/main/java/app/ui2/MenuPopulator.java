/*
 * Fills an Android menu from a NavigationItem tree, recursing into sub-menus and giving each leaf
 * a VIEW intent for its target uri.
 */
package app.ui2;

import android.content.Intent;
import android.view.Menu;

import app.deeplink2.DeepLinkTarget;
import app.deeplink2.NavigationItem;

import java.util.List;

public final class MenuPopulator
{

    // Items with children become sub-menus, the others open their target uri
    public static void populateMenu(Menu menu, List<NavigationItem> list)
    {
        for (NavigationItem navigationitem : list)
        {
            // A non-null children list wins even when it is empty or a target is also set, and
            // items with neither are skipped. Every entry has id 0, because MenuItemClickListener
            // reads the intent, not the id.
            if (navigationitem.children != null)
            {
                populateMenu(menu.addSubMenu(0, 0, navigationitem.index, navigationitem.title), navigationitem.children);
                continue;
            }
            DeepLinkTarget deeplinktarget = navigationitem.target;
            if (deeplinktarget != null)
            {
                Intent intent = new Intent(Intent.ACTION_VIEW, deeplinktarget.uri);
                intent.putExtra("OPEN_IN_APP_ARGS", deeplinktarget.enabled);
                menu.add(0, 0, navigationitem.index, navigationitem.title).setIntent(intent);
            }
        }

    }
}
