// Stand-in for Cronet's API (org.chromium.net:cronet-api, CronetProvider), which no registry here
// serves: lists the Cronet providers installed in the process, found by their class names as the
// real API does (Play services', the native one, the Java fallback); none is on this build's path.
package org.chromium.net;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public abstract class CronetProvider {
    private static final String[] PROVIDER_CLASSES = {
        "com.google.android.gms.net.PlayServicesCronetProvider",
        "com.google.android.gms.net.GmsCoreCronetProvider",
        "org.chromium.net.impl.NativeCronetProvider",
        "org.chromium.net.impl.JavaCronetProvider",
    };

    protected final Context mContext;

    protected CronetProvider(Context context) {
        mContext = context;
    }

    public abstract CronetEngine.Builder createBuilder();

    public abstract String getName();

    public abstract boolean isEnabled();

    public static List<CronetProvider> getAllProviders(Context context) {
        List<CronetProvider> providers = new ArrayList<>();
        for (String className : PROVIDER_CLASSES) {
            try {
                providers.add((CronetProvider) Class.forName(className)
                    .getConstructor(Context.class).newInstance(context));
            } catch (ReflectiveOperationException | ClassCastException e) {
                // Not installed.
            }
        }
        return providers;
    }
}
