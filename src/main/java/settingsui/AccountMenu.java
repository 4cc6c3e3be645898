/*
 * Builds the account settings menu once, at construction, as an ordered map from page key to menu
 * item. The subscription and TV-pairing entries are added only when their AppConfig flags equal 1.
 * The edit and password pages are hidden children of the information page: they can be looked up
 * by key but are left out of visibleKeys and getTitles. getPageByFragment maps a settings page to
 * its item through the key the page returns from Titled.getTitle.
 */
package settingsui;

import android.content.Context;

import app.data.AppConfig;

import app.resources4.StringResources;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class AccountMenu {

    /**
     * The LinkedHashMap keeps insertion order, which is the order titles and keys are listed in.
     */
    public LinkedHashMap<String, AccountMenuItem> menuItems;
    public ArrayList<String> visibleKeys;

    public Context context;

    public AccountMenu(Context context) {
        this.context = context;

        // Build list of account menus items
        LinkedHashMap<String, AccountMenuItem> menus = new LinkedHashMap<>();

        AccountMenuItem infos = AccountMenuItem.create(this.context.getString(StringResources.settings_account_text), "mes-informations");
        menus.put("mes-informations", infos);
        // Hidden child of the information page, reachable only by key lookup.
        menus.put("editer", new AccountMenuItem(this.context.getString(StringResources.settings_accountEdit_title), "editer", false, infos));
        menus.put("editer-mot-de-passe", new AccountMenuItem(this.context.getString(StringResources.settings_accountPasswordChange_title), "editer-mot-de-passe", false, infos));
        menus.put("ma-selection", AccountMenuItem.create(this.context.getString(StringResources.settings_selection_text), "ma-selection"));

        // Any value other than 1 leaves the entry out, so visibleKeys and getTitles shrink as
        // well.
        if (AppConfig.getInstance().getInt("freemiumOn") == 1) {
            menus.put("mes-abonnements", AccountMenuItem.create(this.context.getString(StringResources.settings_subscriptions_text), "mes-abonnements"));
        }

        menus.put("mes-preferences", AccountMenuItem.create(this.context.getString(StringResources.settings_mySettings_text), "mes-preferences"));
        if (AppConfig.getInstance().getInt("pairingOn") == 1) {
            menus.put("sync-tv", AccountMenuItem.create(this.context.getString(StringResources.settings_pairing_text), "sync-tv"));
        }
        this.menuItems = menus;

        // Keys of the visible items, in menu order
        ArrayList<AccountMenuItem> accountMenuSettings = new ArrayList<>(this.menuItems.values());
        // With both flags on, this holds mes-informations, ma-selection, mes-abonnements,
        // mes-preferences and sync-tv; the two editer keys are skipped.
        ArrayList<String> visibleKeys = new ArrayList<>();
        for (AccountMenuItem setting : accountMenuSettings) {
            if (setting.visible) {
                visibleKeys.add(setting.key);
            }
        }

        this.visibleKeys = visibleKeys;
    }

    /**
     * Titles of the visible items, in the same order as visibleKeys, so positions in the two lists
     * line up.
     */
    public List<String> getTitles() {
        ArrayList<String> list = new ArrayList<>();
        for (AccountMenuItem menuItem : menuItems.values()) {
            if (menuItem.visible) {
                list.add(menuItem.title);
            }
        }
        return list;
    }

    /**
     * The menu item of a settings page: each page names its item's key through Titled.getTitle(). Null for any
     * other fragment or an unknown key.
     */
    public AccountMenuItem getPageByFragment(Object fragment) {
        return fragment instanceof Titled ? menuItems.get(((Titled) fragment).getTitle()) : null;
    }
}
