/*
 * Fetches a push token from the Instance ID service for a sender ID, which must first be set
 * through the static setter and is shared process-wide.
 */
package fr.m6.m6replay.push.provider;

import android.content.Context;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.sollevia.common.util.DebugLog;

import java.io.IOException;

public class GcmTokenProvider {
    private static String sGcmSenderId;

    public static void setGcmSenderId(String gcmSenderId) {
        sGcmSenderId = gcmSenderId;
    }

    public static String getToken(Context context) {
        String token = null;

        // With no sender ID set, or when the token request throws an IOException, the method
        // returns null.
        if (sGcmSenderId != null) {
            InstanceID instanceID = InstanceID.getInstance(context);
            try {
                token = instanceID.getToken(sGcmSenderId, GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
            } catch (IOException e) {
                DebugLog.printStackTrace(e);
            }
        }

        return token;
    }
}
