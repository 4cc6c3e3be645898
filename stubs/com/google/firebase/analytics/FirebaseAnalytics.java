// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no registry here
// serves. Events stay on the device: they are kept in memory while collection is on, and nothing
// is sent anywhere.
package com.google.firebase.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class FirebaseAnalytics {
    private static final String PREFERENCES = "firebase_analytics_stand_in";
    private static final String KEY_APP_INSTANCE_ID = "app_instance_id";
    private static FirebaseAnalytics instance;

    private final Context context;
    private final List<Bundle> events = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean collectionEnabled = true;

    private FirebaseAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        if (!collectionEnabled) return;
        Bundle event = params != null ? new Bundle(params) : new Bundle();
        event.putString("_event_name", name);
        events.add(event);
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
        if (!enabled) events.clear();
    }

    /** The id of this app install, made on first use and kept in the app's preferences. */
    public Task<String> getAppInstanceId() {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String id = preferences.getString(KEY_APP_INSTANCE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(KEY_APP_INSTANCE_ID, id).apply();
        }
        return Tasks.forResult(id);
    }
}
