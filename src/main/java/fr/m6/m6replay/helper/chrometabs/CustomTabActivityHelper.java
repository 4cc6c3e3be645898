package fr.m6.m6replay.helper.chrometabs;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsIntent;

/**
 * <p>
 * This is a utility abstraction that checks if can open a custom tab with an Activity (rather than Application),
 * then executes using Custom Tabs or Fallback
 * </p>
 */
public class CustomTabActivityHelper {
    /**
     * <p>
     * Opens the URL in a custom tab if possible, fallback if not
     * </p>
     *
     * @param context     The host context.
     * @param uri         the Uri to be opened.
     * @param customTabsIntent  an intent that contains custom tabs parameters and toolbar customisation
     * @param fallback    a CustomTabFallback to be used if Custom Tabs is not available
     */
    public static void openCustomTab(Context context, Uri uri, CustomTabsIntent customTabsIntent,
                                     CustomTabFallback fallback) {

        // A null or empty result means no custom-tabs provider was found, and the fallback is
        // used.
        String packageName = CustomTabHelper.getPackageNameToUse(context, uri);

        // Custom tabs are launched only from an Activity context with a provider package;
        // otherwise the fallback runs, and a null fallback means nothing opens.
        if ((context instanceof Activity) && isChromeCustomTabsInstalled(packageName)) {
            // Pins the intent to the chosen provider so the URL is not handed to another browser.
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl((Activity) context, uri);
        } else if (fallback != null) {
            fallback.openUri(uri);
        }
    }

    /**
     * Any non-empty package name counts as installed; the package manager is not asked again here.
     */
    public static boolean isChromeCustomTabsInstalled(String chromePackage) {
        return !TextUtils.isEmpty(chromePackage);
    }
}
