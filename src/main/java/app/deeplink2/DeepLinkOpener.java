/*
 * Opens a URI by trying the app's deep link handler first, and otherwise either a Custom Tab
 * styled with the default theme or the external link opener, as chosen by openCustomTab. Each path
 * returns whether something was launched.
 */
package app.deeplink2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.net.Uri;

import fr.m6.m6replay.deeplink.UriLauncher;
import app.links.ExternalLinkOpener;
import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.deeplink.DeepLinkHandler;
import fr.m6.m6replay.model.Theme;

import androidx.browser.customtabs.CustomTabsIntent;

public final class DeepLinkOpener {
    public static boolean open(final Context context, final Uri uri,
                               final boolean openCustomTab) {
        // Once the handler claims the URI, the other paths are not tried even if the launch fails;
        // a null URI then yields false.
        if (DeepLinkHandler.canHandle(uri)) {
            boolean handled = false;
            if (uri != null) {
                UriLauncher uriLauncher = DeepLinkHandler.uriLauncher;
                handled = uriLauncher.launchUri(context, uri, false);
            }
            return handled;
        }

        if (openCustomTab) {
            return openInCustomTab(context, uri);
        } else {
            return ExternalLinkOpener.openUri(context, uri);
        }
    }

    public static boolean openInCustomTab(Context context, Uri uri) {
        try {
            final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            // Setting the top byte forces full opacity, so a decoration color of 0x00336699
            // becomes 0xff336699.
            builder.setToolbarColor(Theme.DEFAULT_THEME.getDecorationColor() | 0xff000000);
            builder.setStartAnimations(context,
                    R.anim.slide_in_right, R.anim.fade_out_behind);

            // Exit animations go in under the support-library key.
            builder.setExitAnimations(context,
                    R.anim.fade_in_behind, R.anim.slide_out_right);
            CustomTabsIntent customTabs = builder.build();
            customTabs.launchUrl(context, uri);
            return true;
        } catch (final ActivityNotFoundException unused) {
            return false;
        }
    }
}
