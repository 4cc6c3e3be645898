/*
 * Opens a link given as a JSON string, a parsed Link or a plain URI string. Every path ends in the
 * Uri overload. There, URIs the deep-link receiver handles are routed inside the app first; other
 * links open in a custom tab when in-app, or through a plain ACTION_VIEW intent otherwise. When a
 * custom tab can't be used, the fallback offers a chooser of other apps that can view the URI.
 */
package fr.m6.m6replay.helper.link;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsIntent;

import com.sollevia.common.util.DebugLog;

import fr.m6.m6replay.helper.chrometabs.CustomTabActivityHelper;
import fr.m6.m6replay.helper.chrometabs.CustomTabFallback;
import fr.m6.m6replay.helper.intent.ChooserHelper;
import fr.m6.m6replay.helper.intent.ExcludingResolveInfoFilter;
import fr.m6.m6replay.helper.intent.IntentHelper;
import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.model.Theme;
import fr.m6.m6replay.parser.LinkParser;
import fr.m6.m6replay.parser.SimpleJsonReader;
import fr.m6.m6replay.parser.SimpleJsonReaderFactory;
import fr.m6.m6replay.receiver.AbstractDeepLinkReceiver;

public class LinkLauncher {

    public static boolean launchLink(Context context, String linkJsonStr) {
        Link link = createLink(linkJsonStr);
        return link != null && launchLink(context, link);
    }

    public static boolean launchLink(Context context, Link link) {
        return launchLink(context, link.getUri(), link.shouldOpenInApp());
    }

    public static boolean launchLink(Context context, String linkStr, boolean shouldOpenInApp) {
        return !TextUtils.isEmpty(linkStr) && launchLink(context, Uri.parse(linkStr), shouldOpenInApp);
    }

    public static boolean launchLink(final Context context, Uri linkUri, boolean shouldOpenInApp) {
        // Deep-link handling comes before shouldOpenInApp, so a handled URI never reaches the
        // custom tab or the view intent.
        if (AbstractDeepLinkReceiver.isHandled(linkUri)) {
            return AbstractDeepLinkReceiver.parseUri(context, linkUri, false);
        }

        if (shouldOpenInApp) {
            return openCustomTab(context, linkUri);
        } else {
            return IntentHelper.launchUri(context, linkUri);
        }
    }

    /**
     * Returns null for a null or empty string, and for any exception raised while reading or
     * parsing the JSON; that exception is logged.
     */
    public static Link createLink(String linkJsonStr) {
        if (!TextUtils.isEmpty(linkJsonStr)) {
            try {
                SimpleJsonReader json = SimpleJsonReaderFactory.createFromString(linkJsonStr);
                LinkParser linkParser = new LinkParser();
                return linkParser.parse(json, null);
            } catch (Exception e) {
                DebugLog.printStackTrace(e);
            }
        }

        return null;
    }

    public static boolean openCustomTab(final Context context, Uri uri) {
        // CustomTabActivityHelper calls this fallback only when the context is not an Activity or
        // no custom tabs package is found.
        CustomTabActivityHelper.openCustomTab(context, uri, buildTabsIntent(context), new CustomTabFallback() {
            @Override
            public boolean openUri(Uri uri) {
                String chooserTitle = context.getString(R.string.chooser_default_title);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                String playStoreAppId = context.getPackageName();
                // The app's own package is excluded, so the chooser does not offer to reopen the
                // link here. The chooser is null when no other app matches.
                Intent chooserIntent = ChooserHelper.createIntentChooser(
                        context, chooserTitle, intent, new ExcludingResolveInfoFilter(playStoreAppId));
                if (chooserIntent != null) {
                    return IntentHelper.startActivity(context, chooserIntent);
                }

                return false;
            }
        });

        // The result is true once the request is handed off, whatever the fallback returns.
        return true;
    }

    public static CustomTabsIntent buildTabsIntent(Context context) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setToolbarColor(Theme.DEFAULT_THEME.getC1Color());
        builder.setStartAnimations(context, R.anim.slide_in_right, R.anim.fade_out_behind);
        builder.setExitAnimations(context, R.anim.fade_in_behind, R.anim.slide_out_right);
        return builder.build();
    }
}
