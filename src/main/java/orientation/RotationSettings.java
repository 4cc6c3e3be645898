/*
 * Tracks the system auto-rotate setting. It reads the setting as a boolean and holds the context
 * and content observer registered for changes, which unregister removes.
 */
package orientation;

import android.content.Context;
import android.os.Handler;
import android.provider.Settings;

public final class RotationSettings {
    public final Handler handler;
    public SettingsObserver observer;
    public Context context;

    public RotationSettings() {
        // The no-argument Handler binds to the calling thread's looper, and observer callbacks are
        // delivered there.
        this(new Handler());
    }

    public final void unregister() {
        Context context = this.context;
        if (context == null) {
            return;
        }
        if (this.observer != null) {
            context.getApplicationContext().getContentResolver().unregisterContentObserver(this.observer);
        }
        // Clearing context also makes later SettingsObserver.onChange calls return without a
        // callback.
        this.context = null;
    }

    public RotationSettings(Handler handler) {
        this.handler = handler;
    }

    public static boolean isAutoRotateEnabled(Context context) {
        // A missing setting reads as 0, so only an explicit 1 counts as on.
        int value = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        if (value != 1) return false;
        return true;
    }

    public interface RotationCallback {
        void onRotationChange(boolean autoRotate);
    }
}
