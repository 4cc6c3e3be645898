/*
 * Opens a URI by showing an app chooser for a VIEW intent with this app's own package left out of
 * the choices, and reports whether an activity was started.
 */
package fr.m6.m6replay.helper.link;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import fr.m6.m6replay.helper.intent.ChooserHelper;
import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.helper.chrometabs.CustomTabFallback;
import fr.m6.m6replay.helper.intent.ExcludingResolveInfoFilter;


public final class ChooserFallback implements CustomTabFallback
{
    public final Context mContext;

    public ChooserFallback(Context context)
    {
        mContext = context;
    }

    @Override
    public boolean openUri(Uri uri)
    {
        boolean result = false;

        String title = mContext.getString(R.string.chooser_default_title);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        Intent intentChooser = ChooserHelper.createIntentChooser(mContext, title, intent, new ExcludingResolveInfoFilter(mContext.getPackageName()));

        // A null chooser, or an ActivityNotFoundException when starting it, makes openUri return
        // false.
        if (intentChooser != null) {
            try {
                // A non-activity context needs a new task to start an activity
                if (!(mContext instanceof Activity)) {
                    intentChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                mContext.startActivity(intentChooser);
                // True means only that the chooser was started, not that a target app was picked.
                result = true;
            } catch (ActivityNotFoundException e) {
                result = false;
            }
        }

        return result;
    }
}
