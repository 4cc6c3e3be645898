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
        }
        if (readyCallback != null) readyCallback.onAirshipReady(airship);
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
