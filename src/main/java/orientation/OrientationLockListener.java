/*
 * Watches the physical orientation while OrientationLockManager holds the screen in portrait or
 * landscape. When the device is turned back near the saved angle and system auto-rotate is on, it
 * gives the screen back to the full sensor and releases the lock.
 */
package orientation;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

public final class OrientationLockListener
extends OrientationProvider2 {
    public final Activity activity;
    public final OrientationLockManager manager;

    public final void handleOrientation(int orientation) {
        OrientationLockManager orientationLockManager = this.manager;
        Activity activity = this.activity;
        // Readings where the platform cannot tell the orientation are skipped.
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) return;
        // Folds 0–359 into 0–179 so that opposite directions match. Example: saved 90 and a
        // reading of 265 give 85, which is within 75..105, so the lock is released.
        int normalized = orientation % 180;
        int saved = orientationLockManager.savedOrientation;
        // Release the lock once the device is held near the locked orientation again
        if ((normalized >= saved - 15 && normalized <= saved + 15 || normalized + 180 >= saved - 15 && normalized + 180 <= saved + 15) && RotationSettings.isAutoRotateEnabled(activity)) {
            // Unlock disables this listener, so no further readings arrive until update makes a
            // new one.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            orientationLockManager.unlock();
        }
    }

    public OrientationLockListener(OrientationLockManager orientationLockManager, Context context, Activity activity) {
        super(context);
        this.manager = orientationLockManager;
        this.activity = activity;
    }
}
