/*
 * Accepts a resolved activity only when its package name matches, ignoring case, one of the names
 * given at construction, and rejects a null entry.
 */
package fr.m6.m6replay.helper.intent;

import android.content.pm.ResolveInfo;

public class IncludingResolveInfoFilter implements ResolveInfoFilter {
    public String[] mPackageNames;

    public IncludingResolveInfoFilter(String... packageNames) {
        mPackageNames = packageNames;
    }

    @Override
    public boolean filter(ResolveInfo resolveInfo) {
        if (resolveInfo == null) {
            return false;
        }

        // With no names given the loop never runs, so every entry is rejected.
        for (String packageName : mPackageNames) {
            if (resolveInfo.activityInfo.packageName.equalsIgnoreCase(packageName)) {
                return true;
            }
        }

        return false;
    }
}
