package fr.m6.m6replay.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.m6.m6replay.analytics.TaggingPlanImpl;
import fr.m6.m6replay.helper.deeplink.DeepLinkMatcher;
import fr.m6.m6replay.helper.intent.IntentHelper;

/**
 * Broadcast receiver that opens the screen matching the intent's data Uri.
 */
public abstract class AbstractDeepLinkReceiver extends BroadcastReceiver {
    /**
     * Shared by every receiver and static helper, so replacing it changes matching everywhere.
     */
    public static DeepLinkMatcher sDeepLinkMatcher = new DeepLinkMatcher.Builder(0).build();

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri uri = intent.getData();
        // Trigger the activity with given deeplink
        parseUri(context, uri, false);
    }

    @Nullable
    public static DeepLinkMatcher.DeepLink match(@NonNull Uri uri) {
        return sDeepLinkMatcher.match(uri);
    }

    public static void launchDeeplink(@NonNull Context context, DeepLinkMatcher.DeepLink deepLink, boolean firstOpening) {
        Intent intent = deepLink.createIntent(context, firstOpening);
        context.startActivity(intent);
    }

    public static boolean parseUri(Context context, Uri uri, boolean firstOpening) {
        DeepLinkMatcher.DeepLink deepLink = match(uri);

        if (deepLink != null) {
            // The deep link event is reported before the activity is started.
            TaggingPlanImpl.getInstance().reportDeepLinkReceivedEvent(deepLink, firstOpening);
            launchDeeplink(context, deepLink, firstOpening);
            return true;
        }

        return false;
    }

    /**
     * Runs the matcher again, so launchUri matches a handled Uri twice.
     */
    public static boolean isHandled(Uri uri) {
        return sDeepLinkMatcher.match(uri) != null;
    }

    /**
     * Communicate deeplink to application with priority.
     *
     * @param context The calling context
     * @param uri     The full uri
     * @return false if the supplied uri is null or could not be launched, true if it was handled.
     */
    public static boolean launchUri(Context context, Uri uri) {
        if (uri == null) {
            return false;
        }
        // Unmatched Uris go to IntentHelper and are not reported as deep links.
        if (isHandled(uri)) {
            return parseUri(context, uri, false);
        } else {
            return IntentHelper.launchUri(context, uri);
        }
    }
}
