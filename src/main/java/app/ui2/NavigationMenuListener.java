/*
 * Handles the popup's navigation items by id. Profile and subscriptions open app deep links built
 * by DeepLinkCreatorHolder, while the FAQ and privacy items open fixed web pages in a custom tab.
 * Every click is reported as consumed, including ids that match none of these.
 */
package app.ui2;

import deeplink.DeepLinkCreatorHolder;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.deeplink2.DeepLinkOpener;
import app.resources4.ViewIds;

import fr.m6.m6replay.deeplink.DeepLinkHandler;

public final class NavigationMenuListener
    implements PopupMenu.OnMenuItemClickListener
{

    public final Context context;

    @Override
    public final boolean onMenuItemClick(MenuItem menuitem)
    {
        int itemId = menuitem.getItemId();
        if (itemId == ViewIds.menu_profile)
        {
            (new Handler()).post(new Runnable() {

                @Override
                public final void run()
                {
                    DeepLinkHandler.open(context, DeepLinkCreatorHolder.get().createAccountLink());
                }
            });
        } else
        if (itemId == ViewIds.menu_subscriptions)
        {
            (new Handler()).post(new Runnable() {

                @Override
                public final void run()
                {
                    DeepLinkHandler.open(context, DeepLinkCreatorHolder.get().createSettingsSubscriptionsLink());
                }
            });
        } else
        if (itemId == ViewIds.menu_faq)
        {
            // The custom-tab items open at once, without the Handler delay.
            Uri uri = Uri.parse("https://help.broadcaster.example/");
            DeepLinkOpener.openInCustomTab(context, uri);
        } else
        if (itemId == ViewIds.menu_privacy)
        {
            Uri uri = Uri.parse("https://www.tvapp.example/politique-de-confidentialite?device=android");
            DeepLinkOpener.openInCustomTab(context, uri);
        }
        return true;
    }

    public NavigationMenuListener(Context context1)
    {
        context = context1;
    }
}
