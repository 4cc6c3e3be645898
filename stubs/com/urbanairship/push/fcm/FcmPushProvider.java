// Stand-in for FcmPushProvider of the Airship FCM module, which no registry here serves: pushes
// that came through Firebase Cloud Messaging.
package com.urbanairship.push.fcm;

import com.urbanairship.push.PushProvider;

public class FcmPushProvider implements PushProvider {
    @Override
    public String getDeliveryType() {
        return "fcm";
    }
}
