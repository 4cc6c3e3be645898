// Stand-in for the Gemius audience event (com.gemius.sdk.audience.AudienceEvent), which no
// registry here serves. See BaseEvent: nothing is sent.
package com.gemius.sdk.audience;

import android.content.Context;

public class AudienceEvent extends BaseEvent {
    public AudienceEvent(Context context) {
        super(context);
    }
}
