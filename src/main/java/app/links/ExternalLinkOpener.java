/*
 * Opens a URI with an ACTION_VIEW intent and returns whether an activity was started. It returns
 * false for a null URI or when no activity handles the intent.
 */
package app.links;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class ExternalLinkOpener {
    public static boolean openUri(Context context, Uri uri) {
        if (uri == null) {
            return false;
        }
        Uri parseUri;
        if (uri.getScheme() != null || uri.toString().isEmpty()) {
            parseUri = uri;
        } else {
            parseUri = Uri.parse(String.format("http://%s", new Object[]{uri.toString()}));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, parseUri);
        try {
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a context
            // that is not an Activity.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
