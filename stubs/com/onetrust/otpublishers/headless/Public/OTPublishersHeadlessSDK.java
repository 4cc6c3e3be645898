// Stand-in for OTPublishersHeadlessSDK of the OneTrust headless SDK (com.onetrust.cmp), which no
// registry here serves. OneTrust's servers can't be reached from here: startSDK fails as the real
// SDK does with no network, no banner or consent screen is shown, and a group's consent is what
// was saved on this device for it (-1, unknown, until something saved it), as the real SDK reads it.
package com.onetrust.otpublishers.headless.Public;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.appcompat.app.AppCompatActivity;
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OTPublishersHeadlessSDK {
    private static final String PREFERENCES = "OTT_DEFAULT_USER";
    private static final String CONSENT_PREFIX = "consent_status_";
    private static final int NETWORK_ERROR = 2;

    private final SharedPreferences preferences;
    private final List<OTEventListener> eventListeners = new CopyOnWriteArrayList<>();

    public OTPublishersHeadlessSDK(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void startSDK(String domainUrl, String domainId, String languageCode, OTSdkParams params, OTCallback callback) {
        callback.onFailure(new OTResponse("OT_ERROR", NETWORK_ERROR,
                "OneTrust data could not be downloaded: no network access to " + domainUrl, ""));
    }

    public void addEventListener(OTEventListener listener) {
        if (listener != null) eventListeners.add(listener);
    }

    /** 1 consent given, 0 refused, -1 unknown group or no choice saved yet. */
    public int getConsentStatusForGroupId(String groupId) {
        return preferences.getInt(CONSENT_PREFIX + groupId, -1);
    }

    /** The banner needs OneTrust's data, which startSDK can't download here: none is due. */
    public boolean shouldShowBanner() {
        return false;
    }

    /** The banner is built from OneTrust's data; with none downloaded, none is shown. */
    public void showBannerUI(AppCompatActivity activity) {
    }
}
