package app.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Receives the local "ACTION_CLIP_SEEK" broadcast (sent with the position in
 * "EXTRA_SEEK_POSITION", e.g. when a chapter of the clip is picked) and hands the position on.
 * The owner unregisters it through LocalBroadcastManager and clears registered.
 */
public abstract class ClipSeekReceiver extends BroadcastReceiver {
    public static final String ACTION_CLIP_SEEK = "ACTION_CLIP_SEEK";
    public static final String EXTRA_SEEK_POSITION = "EXTRA_SEEK_POSITION";

    public boolean registered;

    public final void register(Context context) {
        if (!registered) {
            LocalBroadcastManager.getInstance(context).registerReceiver(this, new IntentFilter(ACTION_CLIP_SEEK));
            registered = true;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra(EXTRA_SEEK_POSITION)) {
            onSeekPosition(intent.getLongExtra(EXTRA_SEEK_POSITION, 0L));
        }
    }

    public abstract void onSeekPosition(long positionMs);
}
