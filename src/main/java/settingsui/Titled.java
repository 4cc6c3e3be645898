/*
 * Supplies the key that AccountMenu.getPageByFragment uses to find a page's menu item.
 */
package settingsui;

public interface Titled {
    String getTitle();
}
