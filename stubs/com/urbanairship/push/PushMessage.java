// Stand-in for PushMessage of the Airship Android SDK, which no registry here serves: a received
// push, read from its extras (its actions, such as the deep link action, as Airship's JSON map).
package com.urbanairship.push;

import android.os.Bundle;

public class PushMessage {
    public static final String EXTRA_ALERT = "com.urbanairship.push.ALERT";
    public static final String EXTRA_TITLE = "com.urbanairship.title";
    public static final String EXTRA_SEND_ID = "com.urbanairship.push.PUSH_ID";
    public static final String EXTRA_ACTIONS = "com.urbanairship.actions";

    private final Bundle extras;

    public PushMessage(Bundle extras) {
        this.extras = extras != null ? new Bundle(extras) : new Bundle();
    }

    public String getAlert() { return extras.getString(EXTRA_ALERT); }
    public String getTitle() { return extras.getString(EXTRA_TITLE); }
    public String getSendId() { return extras.getString(EXTRA_SEND_ID); }
    /** The push's deep link action ("^d" or "deep_link_action"), or null. */
    public String getDeepLink() {
        try {
            org.json.JSONObject actions = new org.json.JSONObject(extras.getString(EXTRA_ACTIONS, "{}"));
            String link = actions.optString("^d", actions.optString("deep_link_action", ""));
            return link.isEmpty() ? null : link;
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    public Bundle getPushBundle() { return new Bundle(extras); }
}
