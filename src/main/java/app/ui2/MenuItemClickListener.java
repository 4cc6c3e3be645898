/*
 * Opens the deep link that MenuPopulator stored on a popup menu item, after reporting the item's
 * title to ListenerBroadcaster; the OPEN_IN_APP_ARGS extra decides whether it opens in the app.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.analytics.ListenerBroadcaster;
import app.deeplink2.DeepLinkOpener;

public final class MenuItemClickListener
    implements PopupMenu.OnMenuItemClickListener
{

    public final Context context;

    @Override
    public final boolean onMenuItemClick(MenuItem menuitem)
    {
        Intent intent = menuitem.getIntent();
        if (intent == null)
        {
            // Items without an intent, such as sub-menu entries, are left unhandled by returning
            // false.
            return false;
        } else
        {
            ListenerBroadcaster.INSTANCE.trackSubscriptionState(menuitem.getTitle().toString());
            boolean flag = intent.getBooleanExtra("OPEN_IN_APP_ARGS", false);
            return DeepLinkOpener.open(context, intent.getData(), flag);
        }
    }

    public MenuItemClickListener(Context context1)
    {
        context = context1;
    }
}
