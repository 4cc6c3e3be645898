// Stand-in for UAirship of the Airship (Urban Airship) Android SDK, which no registry here serves:
// Airship's shared instance, made by takeOff, with its privacy manager, push manager, analytics
// and contact (see those stand-ins). It reaches no Airship server.
package com.urbanairship;

import android.app.Application;
import com.urbanairship.analytics.Analytics;
import com.urbanairship.contacts.Contact;
import com.urbanairship.push.PushManager;

public class UAirship {
    private static UAirship sharedAirship;
    private static boolean takingOff;
    private static final java.util.List<OnReadyCallback> pendingCallbacks = new java.util.ArrayList<>();

    private final AirshipConfigOptions airshipConfigOptions;
    private final PrivacyManager privacyManager;
    private final PushManager pushManager;
    private final Analytics analytics;
    private final Contact contact;

    private UAirship(Application application, AirshipConfigOptions options) {
        this.airshipConfigOptions = options;
        this.privacyManager = new PrivacyManager(application);
        this.pushManager = new PushManager(application, privacyManager, options);
        this.analytics = new Analytics(privacyManager);
        this.contact = new Contact(privacyManager);
    }

    public interface OnReadyCallback {
        void onAirshipReady(UAirship airship);
    }

    public static void takeOff(Application application, AirshipConfigOptions options) {
        takeOff(application, options, null);
    }

    /** Makes the shared instance once; later calls are ignored, as with the real SDK. */
    public static void takeOff(Application application, AirshipConfigOptions options, OnReadyCallback readyCallback) {
        UAirship airship;
        synchronized (UAirship.class) {
            if (sharedAirship != null) return;
            sharedAirship = new UAirship(application, options != null ? options : AirshipConfigOptions.newBuilder().build());
            airship = sharedAirship;
            takingOff = true;
        }
        if (readyCallback != null) readyCallback.onAirshipReady(airship);
        java.util.List<OnReadyCallback> pending;
        synchronized (UAirship.class) {
            takingOff = false;
            pending = new java.util.ArrayList<>(pendingCallbacks);
            pendingCallbacks.clear();
        }
        for (OnReadyCallback callback : pending) callback.onAirshipReady(airship);
    }

    public static synchronized boolean isTakingOff() {
        return takingOff;
    }

    /** Runs the callback once Airship is ready: now when it flies, after take-off while it takes off. */
    public static void shared(OnReadyCallback callback) {
        UAirship airship;
        synchronized (UAirship.class) {
            if (sharedAirship == null || takingOff) {
                pendingCallbacks.add(callback);
                return;
            }
            airship = sharedAirship;
        }
        callback.onAirshipReady(airship);
    }

    public static synchronized boolean isFlying() {
        return sharedAirship != null;
    }

    public static synchronized UAirship shared() {
        if (sharedAirship == null) throw new IllegalStateException("Take off must be called before shared()");
        return sharedAirship;
    }

    public AirshipConfigOptions getAirshipConfigOptions() { return airshipConfigOptions; }
    public PrivacyManager getPrivacyManager() { return privacyManager; }
    public PushManager getPushManager() { return pushManager; }
    public Analytics getAnalytics() { return analytics; }
    public Contact getContact() { return contact; }
}
