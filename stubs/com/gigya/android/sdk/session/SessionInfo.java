// Stand-in for SessionInfo of the Gigya Android SDK, which no registry here serves: a session's
// secret and token. A session lacking either is no session.
package com.gigya.android.sdk.session;

public class SessionInfo {
    private final String sessionSecret;
    private final String sessionToken;

    public SessionInfo(String sessionSecret, String sessionToken) {
        this.sessionSecret = sessionSecret;
        this.sessionToken = sessionToken;
    }

    public String getSessionSecret() { return sessionSecret; }

    public String getSessionToken() { return sessionToken; }

    public boolean isValid() {
        return sessionSecret != null && sessionToken != null;
    }
}
