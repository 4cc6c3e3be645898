/*
 * Content observer for the auto-rotate setting. On each change it rereads the setting through its
 * owning RotationSettings context and reports the new value to its callback.
 */
package orientation;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;

public final class SettingsObserver
extends ContentObserver {
    public final RotationSettings.RotationCallback callback;
    public final RotationSettings owner;

    public SettingsObserver(RotationSettings rotationSettings, Handler handler, RotationSettings.RotationCallback rotationCallback) {
        super(handler);
        this.owner = rotationSettings;
        this.callback = rotationCallback;
    }

    @Override
    public final void onChange(boolean selfChange) {
        Context context = this.owner.context;
        // The context is null after unregister, so late notifications are dropped.
        if (context == null) return;
        boolean autoRotate = RotationSettings.isAutoRotateEnabled(context);
        this.callback.onRotationChange(autoRotate);
    }
}
