// Stand-in for Firebase Crashlytics' CrashlyticsReportWithSessionId (com.google.firebase
// .crashlytics.internal.common), which no registry here serves: a crash report and the session it
// belongs to. Crash reporting stays on the device: nothing makes or sends one.
package com.google.firebase.crashlytics.internal.common;

public abstract class CrashlyticsReportWithSessionId {
}
