// Stand-in for Firebase Crashlytics' DisabledBreadcrumbSource (com.google.firebase.crashlytics
// .internal.breadcrumbs), which no registry here serves: the source used while no Analytics is
// present; it gives no breadcrumbs, so registering a handler does nothing.
package com.google.firebase.crashlytics.internal.breadcrumbs;

public class DisabledBreadcrumbSource implements BreadcrumbSource {
    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler) {
    }
}
