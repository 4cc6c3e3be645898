package app.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Receives the local "ACTION_CHAPTER_CHANGE" broadcast that ClipChapterController sends when the
 * playing clip enters another chapter ("EXTRA_CHAPTER_INDEX") and hands the index on.
 * The owner unregisters it through LocalBroadcastManager and clears registered.
 */
public abstract class ChapterChangeReceiver extends BroadcastReceiver {
    public static final String[] actions = {"ACTION_CHAPTER_CHANGE"};

    public boolean registered;

    public final void register(Context context) {
        if (!registered) {
            IntentFilter filter = new IntentFilter();
            for (String action : actions) {
                filter.addAction(action);
            }
            LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
            registered = true;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("EXTRA_CHAPTER_INDEX")) {
            onChapterChange(intent.getIntExtra("EXTRA_CHAPTER_INDEX", -1));
        }
    }

    public abstract void onChapterChange(int position);
}
