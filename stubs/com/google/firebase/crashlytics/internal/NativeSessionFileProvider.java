// Stand-in for Firebase Crashlytics' NativeSessionFileProvider (com.google.firebase.crashlytics
// .internal), which no registry here serves: the type of a native session's files. The code only
// names the type.
package com.google.firebase.crashlytics.internal;

public interface NativeSessionFileProvider {
}
