package app.airship;

import android.content.Context;

import com.urbanairship.Autopilot;
import com.urbanairship.UAirship;

import push.AirshipMessage;

public final class AirshipStarter {

    /**
     * Nothing is handed to Airship unless it is taking off or flying once automaticTakeOff has
     * returned.
     */
    public static void start(Context applicationContext, String token) {
        Autopilot.automaticTakeOff(applicationContext);
        if (UAirship.isTakingOff() || UAirship.isFlying()) {
            // Airship queues the callback while it is taking off, otherwise runs it now
            UAirship.shared(new AirshipMessage(token));
        }
    }
}
