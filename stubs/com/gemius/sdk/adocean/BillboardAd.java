// Stand-in for the Gemius AdOcean billboard view (com.gemius.sdk.adocean.BillboardAd), which no
// registry here serves. An ad service: no ad is fetched, so load() reports that no ad is shown.
package com.gemius.sdk.adocean;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import java.util.LinkedHashMap;
import java.util.Map;

public class BillboardAd extends FrameLayout {
    private final Map<String, String> customRequestParams = new LinkedHashMap<>();
    private String placementId;
    private AdStateListener adStateListener;

    public BillboardAd(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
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
    public void load() {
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
