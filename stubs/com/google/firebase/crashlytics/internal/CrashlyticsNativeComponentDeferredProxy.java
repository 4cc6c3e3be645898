// Stand-in for Firebase Crashlytics' CrashlyticsNativeComponentDeferredProxy (com.google.firebase
// .crashlytics.internal), which no registry here serves: holds the NDK crash component once one is
// available (none is, here), and the provider used for a session without native files.
package com.google.firebase.crashlytics.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class CrashlyticsNativeComponentDeferredProxy implements CrashlyticsNativeComponent {
    public static final NativeSessionFileProvider MISSING_NATIVE_SESSION_FILE_PROVIDER =
            new NativeSessionFileProvider() { };

    public final AtomicReference<CrashlyticsNativeComponent> availableNativeComponent = new AtomicReference<>(null);
}
