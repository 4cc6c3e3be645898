package fr.m6.m6replay.helper.chrometabs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the package that opens a URI in a custom tab (see CustomTabActivityHelper).
 */
public class CustomTabHelper {
    /**
     * Returns the Custom Tabs provider among the apps that can view the URI, the default viewer
     * first, or null when none of them provides Custom Tabs.
     */
    public static String getPackageNameToUse(Context context, Uri uri) {
        List<String> packageNames = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        for (ResolveInfo resolveInfo : context.getPackageManager().queryIntentActivities(intent, 0)) {
            packageNames.add(resolveInfo.activityInfo.packageName);
        }
        return CustomTabsClient.getPackageName(context, packageNames);
    }
}
