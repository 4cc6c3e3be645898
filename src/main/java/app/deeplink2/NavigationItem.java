/*
 * Describes a navigation tree node with a title, an optional deep link target, a position and
 * child items; the Builder creates the item lazily on ensureItem.
 */
package app.deeplink2;

import java.util.List;

public final class NavigationItem {
    public String title;

    public DeepLinkTarget target;

    public int index;

    public List<NavigationItem> children;

    public static final class Builder {
        public NavigationItem item;

        public final void ensureItem() {
            if (item == null) {
                item = new NavigationItem();
            }
        }

    }
}
