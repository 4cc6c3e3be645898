/*
 * Locks an activity to portrait or landscape on request and lets go again when the user turns the
 * device back or auto-rotate is on. update saves the device's default angle, requests
 * sensor-portrait or sensor-landscape and, when following the sensor, enables an
 * OrientationLockListener that later calls unlock. register attaches one ActivityObserver per
 * activity, which watches the auto-rotate setting and reapplies or releases the lock as it
 * changes. A single listener field is shared across all activities.
 */
package orientation;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.provider.Settings;

import android.view.Surface;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.WeakHashMap;

public final class OrientationLockManager {
    /**
     * Weak keys let an activity that is gone drop out of the map without being removed by hand.
     */
    public final WeakHashMap<Activity, ActivityObserver> observers;
    public OrientationLockListener listener;
    /**
     * 0 or 90, from getDefaultOrientation. OrientationLockListener compares readings against it.
     */
    public int savedOrientation;

    public final void update(Activity activity, int orientation, boolean followSensor) {
        // followSensor creates the listener only if none exists. false disables and drops any
        // current listener first.
        if (followSensor) {
            if (this.listener == null) {
                this.listener = new OrientationLockListener(this, activity.getApplicationContext(), activity);
            }
        } else {
            this.unlock();
        }
        // Orientations other than landscape or portrait change nothing. Portrait falls through to
        // the code after the switch.
        switch (orientation) {
            default: {
                return;
            }
            case Configuration.ORIENTATION_LANDSCAPE: {
                // Already locked this way, so nothing is saved again or re-enabled.
                if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) return;
                this.savedOrientation = this.getDefaultOrientation(activity);
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                // The listener is null here when followSensor was false.
                if (this.listener == null) return;
                this.listener.enable();
                return;
            }
            case Configuration.ORIENTATION_PORTRAIT: 
        }
        // Same steps as the landscape case, for sensor-portrait.
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) return;
        this.savedOrientation = this.getDefaultOrientation(activity);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        if (this.listener == null) return;
        this.listener.enable();
    }

    public OrientationLockManager() {
        this.observers = new WeakHashMap<>();
    }

    /**
     * Each activity gets one observer. Registering the same owner again is ignored.
     */
    public final void register(Object object, Activity activity) {
        ActivityObserver activityObserver = this.observers.get(activity);
        if (activityObserver == null) {
            activityObserver = new ActivityObserver(activity);
            this.observers.put(activity, activityObserver);
        }
        if (activityObserver.owners.contains(object)) return;
        // Only the first owner starts the observer, so settings registration happens once per
        // observer.
        if (activityObserver.owners.size() == 0) {
            activityObserver.start();
        }
        activityObserver.owners.add(object);
    }

    public final void unlock() {
        // Does nothing without a listener. After it, only update creates a new one.
        if (this.listener == null) return;
        this.listener.disable();
        this.listener = null;
    }

    /**
     * Returns 0 when the display is turned a quarter turn (90 or 270) and 90 otherwise. Example:
     * ROTATION_0 gives 90.
     */
    public final int getDefaultOrientation(Activity activity) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        if (rotation == Surface.ROTATION_90) return 0;
        if (rotation == Surface.ROTATION_270) return 0;
        return 90;
    }

    public final class ActivityObserver
    implements RotationSettings.RotationCallback {
        public final HashSet owners = new HashSet();
        public RotationSettings rotationSettings;
        public WeakReference<Activity> activityRef;
        /**
         * Records the activity's requested orientation at the moment the observer is created.
         */
        public final int originalOrientation;
        /**
         * Set when start ran with auto-rotate off, so turning it on later calls start again.
         */
        public boolean pending;

        public ActivityObserver(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
            this.originalOrientation = activity.getRequestedOrientation();
            this.rotationSettings = new RotationSettings();
        }

        public final void start() {
            Activity activity = this.activityRef.get();
            if (activity == null) return;
            RotationSettings rotationSettings = this.rotationSettings;
            // Drops any earlier content observer before registering a new one, so repeat starts do
            // not stack observers.
            rotationSettings.unregister();
            rotationSettings.context = activity;
            rotationSettings.observer = new SettingsObserver(rotationSettings, rotationSettings.handler, this);
            rotationSettings.context.getApplicationContext().getContentResolver()
                    .registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, rotationSettings.observer);
            // With auto-rotate on, the lock is released at once and the screen follows the sensor.
            if (RotationSettings.isAutoRotateEnabled(activity)) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                OrientationLockManager.this.unlock();
                this.pending = false;
                return;
            }
            this.pending = true;
        }

        public final boolean hasOwners() {
            if (this.owners.size() <= 0) return false;
            return true;
        }

        @Override
        public final void onRotationChange(boolean autoRotate) {
            if (autoRotate) {
                // Turning auto-rotate on retries start only if it was waiting and owners remain.
                if (this.hasOwners() && this.pending) {
                    this.start();
                }
            } else if (this.hasOwners()) {
                Activity activity = this.activityRef.get();
                if (activity != null) {
                    // Keeps following the sensor if a listener is active or the screen was already
                    // free to rotate. The current configuration decides which orientation to lock.
                    boolean followSensor = OrientationLockManager.this.listener != null || activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR;
                    OrientationLockManager.this.update(activity, activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT, followSensor);
                }
            }
        }
    }

    public static final class InstanceHolder {
        public static final OrientationLockManager INSTANCE = new OrientationLockManager();
    }
}
