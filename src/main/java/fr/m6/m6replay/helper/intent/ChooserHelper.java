/*
 * Builds a system chooser limited to the activities that can handle a base intent and that pass an
 * optional filter. queryIntentActivities resolves the base intent through the package manager, and
 * buildIntent turns each kept match into a copy aimed at that package. createIntentChooser then
 * wraps the first copy and adds the rest as initial intents.
 */
package fr.m6.m6replay.helper.intent;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ChooserHelper {

    public static Intent createIntentChooser(Context context,
                                      String title,
                                      Intent baseIntent,
                                      ResolveInfoFilter filter) {
        List<Intent> initialIntents = queryIntentActivities(context, baseIntent, filter);

        Intent chooserIntent = null;
        // When no match is left after filtering, null is returned instead of a chooser, so callers
        // must check for it. With matches A, B and C, the chooser wraps A and lists B and C as
        // initial intents.
        if (!initialIntents.isEmpty()) {
            // Remove the first item on the list and create a chooser out of it
            chooserIntent = Intent.createChooser(
                    initialIntents.remove(0),
                    title);

            // Add the rest of the items in the list as initial intents
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, initialIntents.toArray(new Parcelable[0]));
        }

        return chooserIntent;
    }

    public static List<Intent> queryIntentActivities(Context context, Intent baseIntent, ResolveInfoFilter filter) {
        List<Intent> intentList = new ArrayList<>();

        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(baseIntent, 0);
        for (ResolveInfo resolveInfo : resolveInfoList) {
            if (filter == null || filter.filter(resolveInfo)) {
                Intent intent = buildIntent(resolveInfo, baseIntent.getAction(), baseIntent.getData());
                intentList.add(intent);
            }
        }

        return intentList;
    }

    /**
     * Only the action, the data and the target package are set; any extras, type or categories of
     * the base intent are not carried over.
     */
    public static Intent buildIntent(ResolveInfo resolveInfo, String action, Uri uri) {
        Intent intent = new Intent(action);
        intent.setPackage(resolveInfo.activityInfo.packageName);
        intent.setData(uri);
        return intent;
    }

}
