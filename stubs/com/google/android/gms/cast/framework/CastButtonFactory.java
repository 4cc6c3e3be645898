// Stand-in for CastButtonFactory of the Google Cast framework (play-services-cast-framework), which
// no registry here serves: gives a media route button the selector of the app's cast receiver.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.media.MediaRouteSelector;
import java.util.Locale;

public final class CastButtonFactory {
    private static final String CATEGORY_CAST = "com.google.android.gms.cast.CATEGORY_CAST";

    private CastButtonFactory() {}

    public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
        button.setRouteSelector(selector(context));
    }

    /** Finds the menu's media route item, as the real factory does; the item is returned. */
    public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuResourceId) {
        MenuItem item = menu.findItem(menuResourceId);
        if (item == null) {
            throw new IllegalArgumentException(String.format(Locale.ROOT,
                    "menu doesn't contain a menu item whose ID is %d.", menuResourceId));
        }
        return item;
    }

    static MediaRouteSelector selector(Context context) {
        String receiverId = CastContext.getSharedInstance(context).getCastOptions().getReceiverApplicationId();
        String category = receiverId == null || receiverId.isEmpty() ? CATEGORY_CAST : CATEGORY_CAST + "/" + receiverId;
        return new MediaRouteSelector.Builder().addControlCategory(category).build();
    }
}
