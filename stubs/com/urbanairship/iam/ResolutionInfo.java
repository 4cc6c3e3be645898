// Stand-in for ResolutionInfo of the Airship Android SDK, which no registry here serves: how an
// in-app message ended (dismissed by the user, or timed out).
package com.urbanairship.iam;

public class ResolutionInfo {
    public static final String RESOLUTION_USER_DISMISSED = "user_dismissed";
    public static final String RESOLUTION_TIMED_OUT = "timed_out";

    private final String type;

    private ResolutionInfo(String type) {
        this.type = type;
    }

    public static ResolutionInfo dismissed() {
        return new ResolutionInfo(RESOLUTION_USER_DISMISSED);
    }

    public static ResolutionInfo timedOut() {
        return new ResolutionInfo(RESOLUTION_TIMED_OUT);
    }

    public String getType() { return type; }

    @Override
    public String toString() { return "ResolutionInfo{type='" + type + "'}"; }
}
