// Stand-in for PushMessage of the Airship Android SDK, which no registry here serves: a received
// push, read from its extras.
package com.urbanairship.push;

import android.os.Bundle;

public class PushMessage {
    public static final String EXTRA_ALERT = "com.urbanairship.push.ALERT";
    public static final String EXTRA_TITLE = "com.urbanairship.title";
    public static final String EXTRA_SEND_ID = "com.urbanairship.push.PUSH_ID";

    private final Bundle extras;

    public PushMessage(Bundle extras) {
        this.extras = extras != null ? new Bundle(extras) : new Bundle();
    }

    public String getAlert() { return extras.getString(EXTRA_ALERT); }
    public String getTitle() { return extras.getString(EXTRA_TITLE); }
    public String getSendId() { return extras.getString(EXTRA_SEND_ID); }
    public Bundle getPushBundle() { return new Bundle(extras); }
}
