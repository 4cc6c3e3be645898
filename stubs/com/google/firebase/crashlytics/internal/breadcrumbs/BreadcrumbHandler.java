// Stand-in for Firebase Crashlytics' BreadcrumbHandler (com.google.firebase.crashlytics.internal
// .breadcrumbs), which no registry here serves: what breadcrumbs are handed to. The code only names
// the type.
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface BreadcrumbHandler {
}
