/*
 * Keeps process-wide state for the video error contact offer: the error count, the current contact
 * session and whether the contact option is visible. shouldShowContact allows the offer once the
 * count reaches a configured threshold and no freeze is active. The freeze is a timestamp in the
 * default SharedPreferences plus a configured interval in seconds. Visibility changes are pushed
 * to the registered listeners.
 */
package fr.m6.m6replay.helper.email.video;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentManager;

import fr.m6.m6replay.provider.TimeProvider;

import app.data.AppConfig;
import fr.m6.m6replay.media.item.MediaItem;

import hu.welnovik.android.rtlmost.R;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class VideoErrorSingleton {

    /**
     * The single instance is created when this holder class is first loaded, not when
     * VideoErrorSingleton itself is loaded.
     */
    public static class SingletonHolder {
        public static final VideoErrorSingleton sInstance = new VideoErrorSingleton();
    }

    public interface Listener
    {
        void onContactVisibilityChanged(boolean visibility);
    }

    /**
     * Holds the context of one contact attempt; the dialog fragment reads the activity, media item
     * and error message from it to build the email.
     */
    public static class ContactSession {
        public FragmentManager fm;
        public Activity activity;
        public MediaItem mediaItem;
        public String errorMessage;
        public boolean shouldShowThankDialog;

        ContactSession(Activity activity,
                       FragmentManager fm,
                       MediaItem mediaItem,
                       String errorMessage) {

            this.activity = activity;
            this.fm = fm;
            this.mediaItem = mediaItem;
            this.errorMessage = errorMessage;

            this.shouldShowThankDialog = false;
        }
    }

    /**
     * Because this is a HashSet, a listener added twice is stored once, and callbacks run in no
     * fixed order.
     */
    public Set<Listener> mListeners = new HashSet<>();
    public VideoErrorSingleton.ContactSession mSession;
    public int mErrorCount = 0;
    public boolean mContactVisible = false;

    private VideoErrorSingleton() {
    }

    public final void setContactVisibility(boolean contactVisible) {
        // Listeners hear only real changes; setting false while it is already false calls none of
        // them.
        if (contactVisible != mContactVisible) {
            mContactVisible = contactVisible;

            for (Listener l : mListeners) {
                l.onContactVisibilityChanged(contactVisible);
            }
        }
    }

    public boolean shouldShowContact(Context context)
    {
        // A threshold of zero or less turns the offer off. With a threshold of 3, a count of 3 or
        // more shows the offer when not frozen, and a count of 2 does not.
        if (AppConfig.getConfig().getInt("nbPlayerErrorBeforeContact") > 0 &&
                mErrorCount >= AppConfig.getConfig().getInt("nbPlayerErrorBeforeContact") &&
                !isFreeze(context)) {
            return true;
        }

        return false;
    }

    // Contact stays frozen for the configured interval after the last stored timestamp
    public final boolean isFreeze(Context context)
    {
        boolean isFreeze = false;

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // With no stored timestamp the default 0 is used, so no freeze applies unless the interval
        // is longer than the time since the epoch.
        long previousTimestamp = pref.getLong(context.getString(R.string.video_error_timestamp_freeze_key), 0);

        long now = TimeProvider.currentTimeMillis();
        long freezeTimeoutInSeconds = AppConfig.getConfig().getInt("playerErrorContactFreezeInterval");

        // Example: a stored value of 1,000,000 ms and an interval of 600 s give 1,600,000, so it
        // is frozen at now 1,599,999 and not at 1,600,000, because the test is strict.
        if (previousTimestamp + TimeUnit.SECONDS
                .toMillis(freezeTimeoutInSeconds) > now) {
            isFreeze = true;
        }

        return isFreeze;
    }
}
