// Stand-in for TwitterCore of the Twitter Kit for Android, which no registry here serves. Signing in
// needs Twitter, which can't be reached from here: it fails, so no session ever starts.
package com.twitter.sdk.android.core;

import android.app.Activity;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

public class TwitterCore {
    private static final TwitterCore INSTANCE = new TwitterCore();

    private final SessionManager<TwitterSession> sessionManager = new SessionManager<>();
    private final TwitterApiClient apiClient = new TwitterApiClient();

    public static TwitterCore getInstance() { return INSTANCE; }

    public SessionManager<TwitterSession> getSessionManager() { return sessionManager; }

    public TwitterApiClient getApiClient() { return apiClient; }

    public void logIn(Activity activity, Callback<TwitterSession> callback) {
        new TwitterAuthClient().authorize(activity, callback);
    }

    public void logOut() {
        sessionManager.clearActiveSession();
    }
}
