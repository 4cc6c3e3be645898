// Stand-in for Firebase Crashlytics' AnalyticsDeferredProxy (com.google.firebase.crashlytics), which no
// registry here serves: where Crashlytics waits for Firebase Analytics. No Analytics connector ever
// arrives here, so breadcrumbs stay with the disabled source (the handlers registered meanwhile are
// kept, as the library keeps them for when a connector arrives) and analytics events are dropped.
package com.google.firebase.crashlytics;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource;
import java.util.ArrayList;
import java.util.List;

public class AnalyticsDeferredProxy {
    public volatile AnalyticsEventLogger analyticsEventLogger = (name, params) -> { };
    public volatile BreadcrumbSource breadcrumbSource = new DisabledBreadcrumbSource();
    public final List<BreadcrumbHandler> breadcrumbHandlerList = new ArrayList<>();
}
