/*
 * When the Instance ID token is refreshed, starts token registration again, and enables push only
 * if the stored push-notification preference is on.
 */
package fr.m6.m6replay.push.service;

import com.google.android.gms.iid.InstanceIDListenerService;

import fr.m6.m6replay.helper.PreferencesHelper;

public class M6InstanceIDListenerService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        // Get new Instance ID token
        GcmRegistrationIntentService.updateGcmToken(getApplicationContext(),
                PreferencesHelper.getPushNotification(getApplicationContext()));
    }
}
