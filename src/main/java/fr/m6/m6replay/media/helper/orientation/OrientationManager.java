package fr.m6.m6replay.media.helper.orientation;

import android.app.Activity;

import orientation.OrientationLockManager;

/**
 * Screen orientation requests on an Activity, kept per requester. A requester relaxes the
 * orientation (the screen follows the sensor while auto-rotate is on) or forces portrait or
 * landscape; restoring drops its request, and the Activity gets its own orientation back once no
 * requester is left. The work is done by {@link OrientationLockManager}.
 */
public class OrientationManager {
    private static final OrientationManager INSTANCE = new OrientationManager();

    private final OrientationLockManager mLockManager = OrientationLockManager.InstanceHolder.INSTANCE;

    protected OrientationManager() {
    }

    public static OrientationManager getInstance() {
        return INSTANCE;
    }

    public void relaxOrientation(Object requester, Activity activity) {
        mLockManager.register(requester, activity);
    }

    /**
     * orientation is Configuration.ORIENTATION_PORTRAIT or Configuration.ORIENTATION_LANDSCAPE.
     */
    public void forceOrientation(Object requester, Activity activity, int orientation) {
        mLockManager.register(requester, activity);
        mLockManager.update(activity, orientation, false);
    }

    public void restoreOrientation(Object requester, Activity activity) {
        OrientationLockManager.ActivityObserver observer = mLockManager.observers.get(activity);
        if (observer == null || !observer.owners.remove(requester)) {
            return;
        }
        if (!observer.hasOwners()) {
            observer.rotationSettings.unregister();
            mLockManager.unlock();
            mLockManager.observers.remove(activity);
            activity.setRequestedOrientation(observer.originalOrientation);
        }
    }
}
