package fr.m6.m6replay.helper.intent;

import android.content.pm.ResolveInfo;

/**
 * Accepts a ResolveInfo only when its activity's package matches none of the given names,
 * ignoring case.
 */
public class ExcludingResolveInfoFilter implements ResolveInfoFilter {
    public String[] mPackageNames;

    public ExcludingResolveInfoFilter(String... packageNames) {
        mPackageNames = packageNames;
    }

    /**
     * A null info is rejected, and with no package names everything else matches.
     */
    @Override
    public boolean filter(ResolveInfo resolveInfo) {
        if (resolveInfo == null) {
            return false;
        }

        for (String packageName : mPackageNames) {
            if (resolveInfo.activityInfo.packageName.equalsIgnoreCase(packageName)) {
                return false;
            }
        }

        return true;
    }
}
