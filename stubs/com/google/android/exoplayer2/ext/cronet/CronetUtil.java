// Stand-in for ExoPlayer's Cronet extension (com.google.android.exoplayer:extension-cronet,
// CronetUtil), which no registry here serves: builds an engine from the first enabled Cronet
// provider (Play services' first when preferred, the Java fallback last), or returns null.
package com.google.android.exoplayer2.ext.cronet;

import android.content.Context;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;
import org.chromium.net.CronetEngine;
import org.chromium.net.CronetProvider;

public final class CronetUtil {
    private CronetUtil() {}

    public static CronetEngine buildCronetEngine(Context context, String userAgent, boolean preferGooglePlayServices) {
        List<CronetProvider> providers = new ArrayList<>(CronetProvider.getAllProviders(context));
        List<CronetProvider> fallbacks = new ArrayList<>();
        for (int i = providers.size() - 1; i >= 0; i--) {
            CronetProvider provider = providers.get(i);
            if (!provider.isEnabled()) {
                providers.remove(i);
            } else if (provider.getName().contains("Fallback")) {
                fallbacks.add(providers.remove(i));
            } else if (preferGooglePlayServices && provider.getName().contains("Google-Play-Services")) {
                providers.remove(i);
                providers.add(0, provider);
            }
        }
        // Unlike the extension's CronetUtil, which drops the Java fallback provider and sorts the
        // others by version, this stub keeps fallback providers and tries them last, so it can
        // return a fallback engine instead of null.
        providers.addAll(fallbacks);
        for (CronetProvider provider : providers) {
            try {
                CronetEngine.Builder builder = provider.createBuilder();
                if (userAgent != null) builder.setUserAgent(userAgent);
                return builder.build();
            } catch (SecurityException | UnsatisfiedLinkError e) {
                Log.w("CronetUtil", "Failed to build a Cronet engine with " + provider.getName(), e);
            }
        }
        Log.w("CronetUtil", "No Cronet engine is available");
        return null;
    }
}
