// Stand-in for Firebase Crashlytics' Utils (com.google.firebase.crashlytics.internal.common), which
// no registry here serves: the library's task helpers. The code names only the class; its one use,
// a read of the class's task-continuation executor under a shrunk name, is listed in the README.
package com.google.firebase.crashlytics.internal.common;

public final class Utils {
    private Utils() {
    }
}
