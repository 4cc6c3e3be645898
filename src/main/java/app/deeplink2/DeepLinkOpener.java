package app.deeplink2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import fr.m6.m6replay.deeplink.UriLauncher;
import app.links.ExternalLinkOpener;
import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.deeplink.DeepLinkHandler;
import fr.m6.m6replay.model.Theme;

import o.d_2;

public final class DeepLinkOpener {
    public static boolean open(final Context context, final Uri uri,
                               final boolean openCustomTab) {
        // A URI the handler accepts is never passed to a custom tab or external opener, even when
        // launching it fails.
        if (DeepLinkHandler.canHandle(uri)) {
            boolean handled = false;
            // A null uri accepted by canHandle returns false.
            if (uri != null) {
                UriLauncher uriLauncher = DeepLinkHandler.uriLauncher;
                handled = uriLauncher.launch(context, uri, false);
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
            final d_2.a_2 builder = new d_2.a_2();
            // OR-ing forces full alpha; for example, 0x123456 becomes 0xff123456.
            builder.b.a = Theme.DEFAULT.primaryColor | 0xff000000;
            builder.c = c2.d_2.a_2.a(context,
                    R.anim.slide_in_right, R.anim.fade_out_behind).toBundle();

            Bundle outAnimation = c2.d_2.a_2.a(context,
                    R.anim.fade_in_behind, R.anim.slide_out_right).toBundle();
            // Exit animations go in as a raw extra under the support-library key.
            builder.a.putExtra(
                    "android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE",
                    outAnimation);
            d_2 customTabs = builder.a();
            customTabs.a(context, uri);
            return true;
        } catch (final ActivityNotFoundException unused) {
            return false;
        }
    }
}
