// Stand-in for Firebase Crashlytics' AnalyticsEventLogger (com.google.firebase.crashlytics.internal
// .analytics), which no registry here serves: where Crashlytics logs its Analytics events.
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

public interface AnalyticsEventLogger {
    void logEvent(String name, Bundle params);
}
