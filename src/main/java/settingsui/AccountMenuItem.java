/*
 * One account menu entry: its display title, its map key, whether it appears in the menu, and the
 * parent for hidden subpages. create builds a visible top-level item with no parent.
 */
package settingsui;

public final class AccountMenuItem {
    public String title;
    public boolean visible;
    public String key;
    public AccountMenuItem parent;

    public static AccountMenuItem create(String title, String key) {
        return new AccountMenuItem(title, key, true, null);
    }

    public AccountMenuItem(String title, String key, boolean visible, AccountMenuItem parent) {
        this.title = title;
        this.key = key;
        this.visible = visible;
        this.parent = parent;
    }
}
