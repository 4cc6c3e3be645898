// Stand-in for PushProvider of the Airship Android SDK, which no registry here serves: a push
// transport (FCM, ADM, ...).
package com.urbanairship.push;

public interface PushProvider {
    String getDeliveryType();
}
