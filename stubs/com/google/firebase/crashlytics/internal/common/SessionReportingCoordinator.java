// Stand-in for Firebase Crashlytics' SessionReportingCoordinator (com.google.firebase.crashlytics
// .internal.common), which no registry here serves: what sends a session's crash reports. Crash
// reporting stays on the device; the code only names the type.
package com.google.firebase.crashlytics.internal.common;

public final class SessionReportingCoordinator {
}
