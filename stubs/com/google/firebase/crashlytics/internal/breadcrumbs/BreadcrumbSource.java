// Stand-in for Firebase Crashlytics' BreadcrumbSource (com.google.firebase.crashlytics.internal
// .breadcrumbs), which no registry here serves: a source of breadcrumbs that handlers register with.
package com.google.firebase.crashlytics.internal.breadcrumbs;

public interface BreadcrumbSource {
    void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler);
}
