// Stand-in for Firebase Crashlytics' CrashlyticsNativeComponent (com.google.firebase.crashlytics
// .internal), which no registry here serves: the NDK crash component's type. No NDK component is
// installed here; the code only names the type.
package com.google.firebase.crashlytics.internal;

public interface CrashlyticsNativeComponent {
}
