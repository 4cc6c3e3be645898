/*
 * Lets JavaScript log analytics events through the "FirebaseAnalytics" native module. Both entry
 * points end in logEventWithParams, which copies the parameters into a Bundle and logs the event
 * with the application context.
 */
package fr.m6.m6replay.rn.bridge.firebase;

import android.os.Bundle;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalyticsModule extends ReactContextBaseJavaModule {

    public FirebaseAnalyticsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "FirebaseAnalytics";
    }

    @ReactMethod
    public void logEvent(String event) {
        logEventWithParams(event, null);
    }

    @ReactMethod
    public void logEventWithParams(String event, ReadableMap params) {
        // A null event name is ignored and nothing is logged.
        if (event != null) {
            // Stays null when no params are passed, so the event is logged without parameters.
            Bundle bundle = null;

            if (params != null) {
                bundle = new Bundle();

                ReadableMapKeySetIterator it = params.keySetIterator();
                while (it.hasNextKey()) {
                    String key = it.nextKey();

                    // Only string values are kept, and numbers, booleans, maps and arrays are
                    // dropped. For example, {"id":"7","n":3} logs only id.
                    if (params.getType(key) == ReadableType.String) {
                        bundle.putString(key, params.getString(key));
                    }
                }
            }

            FirebaseAnalytics.getInstance(getReactApplicationContext().getApplicationContext()).logEvent(event, bundle);
        }
    }
}
