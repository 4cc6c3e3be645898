// Stand-in for the Gemius AdOcean interstitial (com.gemius.sdk.adocean.FullScreenAd), which no
// registry here serves. An ad service: no ad is fetched, so open() reports that no ad is shown.
package com.gemius.sdk.adocean;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.LinkedHashMap;
import java.util.Map;

public class FullScreenAd {
    private final String placementId;
    private final Map<String, String> customRequestParams = new LinkedHashMap<>();
    private AdStateListener adStateListener;

    public FullScreenAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setCustomRequestParam(String key, String value) {
        customRequestParams.put(key, value);
    }

    public Map<String, String> getCustomRequestParams() {
        return customRequestParams;
    }

    public void setAdStateListener(AdStateListener listener) {
        adStateListener = listener;
    }

    /** Reports, on the main thread, that no ad was served. */
    public void open() {
        final AdStateListener listener = adStateListener;
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdReady(false);
            }
        });
    }
}
