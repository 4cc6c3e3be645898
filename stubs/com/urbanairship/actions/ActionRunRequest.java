// Stand-in for ActionRunRequest of the Airship Android SDK, which no registry here serves: a request
// to run the action registered under a name; no action registry runs here.
package com.urbanairship.actions;

public class ActionRunRequest {
    private final String actionName;

    private ActionRunRequest(String actionName) {
        this.actionName = actionName;
    }

    public static ActionRunRequest createRequest(String actionName) {
        return new ActionRunRequest(actionName);
    }
}
