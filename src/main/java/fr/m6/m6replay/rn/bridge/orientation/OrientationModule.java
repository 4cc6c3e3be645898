/*
 * Bridges screen orientation between Android and JavaScript as the "Orientation" module. A sensor
 * listener is enabled when the module initializes and disabled when the React instance is
 * destroyed, and it sends raw angles as orientationAngleDidChange events. The host must pass
 * configuration changes to onConfigurationChanged, which emits orientationDidChange with PORTRAIT
 * or LANDSCAPE. JavaScript can read the current orientation or force one. Forcing, relaxing and
 * restoring go through the shared orientation manager, with this class passed as the requester.
 */
package fr.m6.m6replay.rn.bridge.orientation;

import android.app.Activity;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import fr.m6.m6replay.media.helper.orientation.OrientationManager;
import fr.m6.m6replay.rn.bridge.ModulesHelper;

public class OrientationModule extends ReactContextBaseJavaModule {
    private static final String EVENT_ORIENTATION_DID_CHANGED = "orientationDidChange";
    private static final String EVENT_ORIENTATION_ANGLE_DID_CHANGED = "orientationAngleDidChange";

    private static final String ORIENTATION_PORTRAIT_STR = "PORTRAIT";
    private static final String ORIENTATION_LANDSCAPE_STR = "LANDSCAPE";

    /**
     * Created once for each module instance. The fastest sensor delay means angle events can
     * arrive at a high rate.
     */
    private final OrientationEventListener mOrientationEventListener;

    public OrientationModule(ReactApplicationContext reactContext) {
        super(reactContext);

        // Angles arrive in degrees, 0 to 359, or as ORIENTATION_UNKNOWN (-1) when the device lies
        // flat.
        mOrientationEventListener = new OrientationEventListener(reactContext.getApplicationContext(), SensorManager.SENSOR_DELAY_FASTEST) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Every reading is emitted unfiltered, including the unknown-angle value.
                ModulesHelper.emit(reactContext, EVENT_ORIENTATION_ANGLE_DID_CHANGED, orientation);
            }
        };
    }

    @Override
    public void initialize() {
        super.initialize();

        mOrientationEventListener.enable();
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();

        mOrientationEventListener.disable();
    }

    @Override
    public String getName() {
        return "Orientation";
    }

    /**
     * Rejects when no Activity is attached, or when the configuration orientation is neither
     * portrait nor landscape.
     */
    @ReactMethod
    public void getOrientation(Promise promise) {
        Activity activity = getCurrentActivity();

        if (activity != null) {
            String orientation = getOrientation(activity);
            if (orientation != null) {
                promise.resolve(orientation);
            } else {
                promise.reject(new IllegalStateException("Orientation is undefined"));
            }
        } else {
            promise.reject(new IllegalStateException("No Activity"));
        }
    }

    /**
     * Runs on the current Activity's UI thread. With no Activity attached, the request is dropped
     * without notice.
     */
    @ReactMethod
    public void forcePortrait() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                forcePortrait(getCurrentActivity());
            }
        });

    }

    @ReactMethod
    public void forceLandscape() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                forceLandscape(getCurrentActivity());
            }
        });
    }

    /**
     * The emitted value is null when the new configuration is neither portrait nor landscape.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        final String orientation = getOrientation(newConfig);

        ModulesHelper.emit(getReactApplicationContext(), EVENT_ORIENTATION_DID_CHANGED, orientation);
    }

    public static void relaxOrientation(Activity activity) {
        OrientationManager.getInstance().relaxOrientation(OrientationModule.class, activity);
    }

    public static void restoreOrientation(Activity activity) {
        OrientationManager.getInstance().restoreOrientation(OrientationModule.class, activity);
    }

    public static void forcePortrait(Activity activity) {
        OrientationManager.getInstance().forceOrientation(OrientationModule.class, activity, Configuration.ORIENTATION_PORTRAIT);
    }

    public static void forceLandscape(Activity activity) {
        OrientationManager.getInstance().forceOrientation(OrientationModule.class, activity, Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * Reads the configuration orientation directly, so an undefined orientation makes both
     * isPortrait and isLandscape return false.
     */
    public static boolean isPortrait(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private String getOrientation(Activity activity) {
        return getOrientation(activity.getResources().getConfiguration());
    }

    /**
     * Maps configuration constants to the strings sent to JavaScript. Any other value, such as
     * ORIENTATION_UNDEFINED, leaves the result null.
     */
    private String getOrientation(Configuration config) {
        String orientation = null;

        switch (config.orientation) {
            case Configuration.ORIENTATION_PORTRAIT: {
                orientation = ORIENTATION_PORTRAIT_STR;
                break;
            }
            case Configuration.ORIENTATION_LANDSCAPE: {
                orientation = ORIENTATION_LANDSCAPE_STR;
                break;
            }
        }

        return orientation;
    }

    /**
     * Posting needs an Activity. When none is attached, the runnable is discarded and not run on
     * any thread.
     */
    private void runOnUiThread(Runnable runnable) {
        Activity activity = getCurrentActivity();

        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }
}
