/*
 * Keeps one shared state for offering a contact-support option after player errors: an error
 * counter, the pending error dialog and listeners told when the option is shown or hidden.
 * shouldShowContact combines a configured error threshold with a freeze window whose start is kept
 * in default shared preferences. PlayerErrorFragment writes that start time when the user sends
 * the prefill email.
 */
package app.errorreport;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentManager;

import app.data.AppConfig;
import app.data.ServerClock;
import app.res3.StringResources;

import fr.m6.m6replay.media.item.MediaItem;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;

public final class ContactRequestManager {
    /**
     * Null when no error dialog is pending; PlayerErrorFragment sets it back to null on cancel,
     * dismiss, neutral click and the thank-you tag.
     */
    public ErrorState dialog = null;
    public int errorCount = 0;
    public boolean dialogShown = false;
    /**
     * Raw set whose items are cast to ContactStateListener when iterated, so anything else in it
     * throws ClassCastException; adding a listener twice has no effect.
     */
    public final HashSet listeners = new HashSet();

    public static final class SingletonHolder {
        public static final ContactRequestManager INSTANCE = new ContactRequestManager();
    }

    public static final class ErrorState {
        public final Activity activity;
        public final FragmentManager fragmentManager;
        public final MediaItem mediaItem;
        public final String title;
        public boolean prefilled;

        public ErrorState(Activity activity, FragmentManager fragmentManager, MediaItem mediaItem, String title) {
            this.activity = activity;
            this.fragmentManager = fragmentManager;
            this.mediaItem = mediaItem;
            this.title = title;
            this.prefilled = false;
        }
    }

    public interface ContactStateListener {
        void onVisibilityChanged(boolean shown);
    }

    public final boolean isWithinFreezeInterval(Context context) {
        long freezeStart = PreferenceManager.getDefaultSharedPreferences(context).getLong(context.getString(StringResources.video_error_timestamp_freeze_key), 0L);
        // The interval is configured in seconds and turned into milliseconds: with 3600 and a
        // start of 1,000,000 ms, the window lasts until server time 4,600,000. With no stored
        // start (0), the window ends 3,600,000 ms after epoch time 0.
        return TimeUnit.SECONDS.toMillis(AppConfig.getInstance().getLong("playerErrorContactFreezeInterval")) + freezeStart > ServerClock.currentTimeMillis();
    }

    public final void notifyVisibility(boolean shown) {
        // Listeners hear only real changes, so repeating the current state notifies no one.
        if (shown != this.dialogShown) {
            this.dialogShown = shown;
            for (ContactStateListener listener : (HashSet<ContactStateListener>) this.listeners) {
                listener.onVisibilityChanged(shown);
            }
        }
    }

    public final boolean shouldShowContact(Context context) {
        // A threshold of 0 or less turns the option off. With a threshold of 3, a third error
        // makes this true unless the freeze window is still open.
        return AppConfig.getInstance().getLong("nbPlayerErrorBeforeContact") > 0 && this.errorCount >= AppConfig.getInstance().getLong("nbPlayerErrorBeforeContact") && !isWithinFreezeInterval(context);
    }
}
