// Stand-in for PushProviderBridge of the Airship Android SDK, which no registry here serves: hands a
// push that a transport received to Airship's push manager.
package com.urbanairship.push;

import android.content.Context;
import com.urbanairship.UAirship;

public final class PushProviderBridge {
    private PushProviderBridge() {}

    public static ProcessPushRequest processPush(Class<? extends PushProvider> provider, PushMessage message) {
        return new ProcessPushRequest(provider, message);
    }

    public static final class ProcessPushRequest {
        private final PushMessage message;

        ProcessPushRequest(Class<? extends PushProvider> provider, PushMessage message) {
            this.message = message;
        }

        /** Delivers the push, taking Airship off first when it has not yet. */
        public void execute(Context context) {
            com.urbanairship.Autopilot.automaticTakeOff(context);
            UAirship.shared().getPushManager().onPushReceived(context, message);
        }
    }
}
