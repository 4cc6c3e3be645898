/*
 * Builds the profile popup menu from the myProfileMenu config entry, or a fixed settings menu. The
 * config JSON is parsed into NavigationItem trees, and fillMenuWithItems turns them into menu
 * entries. Each entry carries a VIEW intent holding the target uri and an open-in-app flag, and
 * the click listener reads that intent back and hands it to DeepLinkOpener. The fixed menu is
 * inflated from a resource and dispatches on its item ids instead.
 */
package fr.m6.m6replay.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.Menu;
import android.view.SubMenu;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.sollevia.common.util.DebugLog;

import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.analytics.TaggingPlanImpl;
import app.deeplink2.DeepLinkOpener;
import app.deeplink2.DeepLinkTarget;
import app.deeplink2.NavigationItem;
import app.replay.json.ProfileMenuParser;
import fr.m6.m6replay.parser.SimpleJsonReader;
import fr.m6.m6replay.parser.SimpleJsonReaderFactory;
import fr.m6.m6replay.provider.ConfigProvider;
import fr.m6.m6replay.receiver.AbstractDeepLinkReceiver;
import fr.m6.m6replay.receiver.DeepLinkCreator;

import java.util.List;

public class MenuHelper {

    /**
     * Returns null when the config yields no items. The listener helper ignores a null menu, so
     * callers must check the result before showing it.
     */
    public static PopupMenu createMenu(final Context context, View anchorView) {
        PopupMenu menu = loadMenu(context, anchorView);
        setOnMenuItemClickListener(context, menu);
        return menu;
    }

    public static PopupMenu loadMenu(Context context, View anchorView) {
        List<NavigationItem> items = loadMenuItems();
        if (items == null || items.isEmpty()) {
            return null;
        }
        PopupMenu menu = new PopupMenu(context, anchorView, 0);
        fillMenuWithItems(menu.getMenu(), items);
        return menu;
    }

    /**
     * Returns null for a missing or empty config string. It also returns null, after logging, for
     * any exception thrown while parsing, so a malformed entry behaves like no entry.
     */
    public static List<NavigationItem> loadMenuItems() {
        String menuStr = ConfigProvider.getInstance().getStringOrNull("myProfileMenu");
        if (menuStr == null || menuStr.isEmpty()) {
            return null;
        }

        List<NavigationItem> menuItems;
        try {
            // Parse the config
            SimpleJsonReader jsonReader = SimpleJsonReaderFactory.INSTANCE.createFromString(menuStr);
            menuItems = ProfileMenuParser.parse(jsonReader);
        } catch (Exception e) {
            DebugLog.printStackTrace(e);
            menuItems = null;
        }
        return menuItems;
    }

    /**
     * Every entry gets group and id 0, so items are told apart only by their attached intent and
     * ordered by item.index. An item with a non-null children list becomes a submenu filled
     * recursively, even when that list is empty. Leaf items without a target are skipped.
     */
    public static void fillMenuWithItems(Menu menu, List<NavigationItem> items) {
        int groupId;
        int itemId;
        int order;
        String title;
        DeepLinkTarget link;

        for (NavigationItem item : items) {
            List<NavigationItem> subMenuItems = item.children;
            groupId = 0;
            itemId = 0;
            order = item.index;
            title = item.title;

            if (subMenuItems != null) {
                // Create sub menu
                SubMenu subMenu = menu.addSubMenu(groupId, itemId, order, title);
                fillMenuWithItems(subMenu, subMenuItems);
            } else {
                link = item.target;
                if (link != null) {
                    // Prepare the intent
                    Intent intent = new Intent(Intent.ACTION_VIEW, link.uri);
                    // This extra key must match the one read in the click listener, which falls
                    // back to false when the extra is absent.
                    intent.putExtra("OPEN_IN_APP_ARGS", link.enabled);

                    // Add the item
                    menu.add(groupId, itemId, order, title).setIntent(intent);
                }
            }
        }
    }

    public static void setOnMenuItemClickListener(final Context context, final PopupMenu menu) {
        if (menu == null) {
            return;
        }

        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(android.view.MenuItem item) {
                Intent intent = item.getIntent();
                // Submenu entries carry no intent, so their clicks are neither consumed nor
                // reported.
                if (intent == null) {
                    return false;
                }

                // The click is reported with the item title before the link opens, and the result
                // of opening becomes the listener's return value.
                TaggingPlanImpl.getInstance().reportToolbarMenuItemClick(item.getTitle().toString());

                // Launch the item's link
                boolean openInApp = intent.getBooleanExtra("OPEN_IN_APP_ARGS", false);
                return DeepLinkOpener.open(context, intent.getData(), openInApp);
            }
        });
    }

    /**
     * The FAQ title is formatted with the app display name. The settings menu resource must
     * contain menu_faq, or findItem returns null.
     */
    public static PopupMenu createDefaultMenu(final Context context, View v) {
        final PopupMenu menu = new PopupMenu(context, v, 0);
        menu.inflate(R.menu.settings);

        android.view.MenuItem faqMenuItem = menu.getMenu().findItem(R.id.menu_faq);
        faqMenuItem.setTitle(context.getString(R.string.menu_faq_text,
                                               context.getString(R.string.all_appDisplayName)));

        setOnDefaultMenuItemClickListener(context, menu);

        return menu;
    }

    /**
     * Handles the fixed ids of R.menu.settings.
     */
    public static void setOnDefaultMenuItemClickListener(final Context context, final PopupMenu menu) {
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(android.view.MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.menu_profile) {
                    // The profile and subscription links are posted to a Handler on the current
                    // thread, so they launch after the click callback returns rather than inside
                    // it. new Handler() requires the calling thread to have a Looper.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            AbstractDeepLinkReceiver.launchUri(context, DeepLinkCreator.createSettingsLink());
                        }
                    });
                } else if (id == R.id.menu_subscriptions) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            AbstractDeepLinkReceiver.launchUri(context, DeepLinkCreator.createSettingsSubscriptionsLink());
                        }
                    });
                } else if (id == R.id.menu_faq) {
                    String url = "http://www.channel.example/faq/player/";
                    Uri uri = Uri.parse(url);
                    DeepLinkOpener.openInCustomTab(context, uri);
                } else if (id == R.id.menu_privacy) {
                    String url = "https://www.player.example/privacy-policy?device=android";
                    Uri uri = Uri.parse(url);
                    DeepLinkOpener.openInCustomTab(context, uri);
                }

                // Every click is reported as handled, including ids not matched above.
                return true;
            }
        });
    }
}
