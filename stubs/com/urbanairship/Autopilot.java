// Stand-in for Autopilot of the Airship Android SDK, which no registry here serves: takes Airship
// off from the Autopilot class that the manifest names under "com.urbanairship.autopilot" (the
// default options when none is named).
package com.urbanairship;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class Autopilot implements UAirship.OnReadyCallback {
    public static final String AUTOPILOT_MANIFEST_KEY = "com.urbanairship.autopilot";

    public static synchronized void automaticTakeOff(Context context) {
        if (UAirship.isFlying()) return;
        Application application = (Application) context.getApplicationContext();
        Autopilot autopilot = createAutopilot(application);
        UAirship.takeOff(application, autopilot.createAirshipConfigOptions(application), autopilot);
    }

    private static Autopilot createAutopilot(Context context) {
        String className = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) className = info.metaData.getString(AUTOPILOT_MANIFEST_KEY);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            className = null;
        }
        if (className == null) return new Autopilot();
        try {
            return (Autopilot) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to create autopilot " + className, e);
        }
    }

    /** Whether Airship may take off as the application starts; this stand-in takes off when the app first calls automaticTakeOff. */
    public boolean allowEarlyTakeOff(Context context) {
        return true;
    }

    /** The options to take off with; null gives the default options. */
    public AirshipConfigOptions createAirshipConfigOptions(Context context) {
        return null;
    }

    /** Told once Airship has taken off; a subclass sets Airship up here. */
    @Override
    public void onAirshipReady(UAirship airship) {}
}
