// Stand-in for the New Relic Android agent (com.newrelic.agent.android), which no registry here serves.
// The agent's wrapper around JSONObject.toString: does the plain call.
package com.newrelic.agent.android.instrumentation;

import org.json.JSONObject;

public class JSONObjectInstrumentation {
    public static String toString(JSONObject object) {
        return object.toString();
    }
}
