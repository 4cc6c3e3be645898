/*
 * Opens a URI with an ACTION_VIEW intent and returns false, instead of throwing, when the URI is
 * null or empty or no activity can handle it. A string is parsed first, a URI without a scheme
 * gets an http scheme, and startActivity does the launch.
 */
package fr.m6.m6replay.helper.intent;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sollevia.common.util.DebugLog;

public class IntentHelper {
    public static boolean launchUri(Context context, String uri) {
        Uri targetUri = !TextUtils.isEmpty(uri) ? Uri.parse(uri) : null;
        return launchUri(context, targetUri);
    }

    public static boolean launchUri(Context context, Uri uri) {
        if (uri == null) {
            return false;
        }

        Uri sanitizedUri = sanitizeUri(uri);

        // Prepare and try to launch the intent
        Intent intent = new Intent(Intent.ACTION_VIEW, sanitizedUri);
        return startActivity(context, intent);
    }

    public static Uri sanitizeUri(Uri uri) {
        if ((uri == null) || (uri.getScheme() != null) || (uri.toString().isEmpty())) {
            return uri;
        }
        //We have null scheme with a non-empty uri string, we add http:// to it.
        return Uri.parse(String.format("http://%s", uri.toString()));
    }

    public static boolean startActivity(Context context, Intent intent) {
        try {
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK. Only ActivityNotFoundException is caught.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DebugLog.printStackTrace(e);
            return false;
        }

        return true;
    }
}
