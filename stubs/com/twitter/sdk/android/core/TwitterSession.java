// Stand-in for TwitterSession of the Twitter Kit for Android, which no registry here serves.
package com.twitter.sdk.android.core;

public class TwitterSession extends Session<TwitterAuthToken> {
    private final String userName;

    public TwitterSession(TwitterAuthToken authToken, long userId, String userName) {
        super(authToken, userId);
        this.userName = userName;
    }

    public String getUserName() { return userName; }
}
