package push;

import com.urbanairship.UAirship;
import com.urbanairship.push.fcm.FcmPushProvider;

/**
 * Hands a new FCM push token to Airship's push manager once Airship is ready.
 */
public final class AirshipMessage implements UAirship.OnReadyCallback {

    private final String token;

    public AirshipMessage(String token) {
        this.token = token;
    }

    @Override
    public void onAirshipReady(UAirship airship) {
        airship.getPushManager().onTokenChanged(FcmPushProvider.class, token);
    }
}
