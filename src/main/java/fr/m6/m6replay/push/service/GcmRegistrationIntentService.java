package fr.m6.m6replay.push.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import fr.m6.m6replay.push.PushManagerImpl;
import fr.m6.m6replay.push.provider.GcmTokenProvider;

public class GcmRegistrationIntentService extends IntentService {

    private static final String EXTRA_ENABLED = "EXTRA_ENABLED";

    /**
     * Call the GcmRegistrationIntentService which gonna service to get the token from Google
     *
     * @param context The context
     * @param shouldEnablePush True to enable push, false to disable
     */
    public static void updateGcmToken(Context context, boolean shouldEnablePush) {
        Intent intent = new Intent(context, GcmRegistrationIntentService.class);
        intent.putExtra(EXTRA_ENABLED, shouldEnablePush);
        context.startService(intent);
    }

    public GcmRegistrationIntentService() {
        super(GcmRegistrationIntentService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String token = null;
        // A missing extra counts as enabled, so an intent built without updateGcmToken still
        // fetches a token.
        boolean shouldEnablePush = intent.getBooleanExtra(EXTRA_ENABLED, true);
        if (shouldEnablePush) {
            // getToken blocks on the network; here it runs on the IntentService worker thread.
            token = GcmTokenProvider.getToken(this);
        }

        // Null is set both when push is disabled and when the token request fails.
        PushManagerImpl.SingletonHolder.sInstance.setPushToken(token);
    }
}
