// Stand-in for Session of the Twitter Kit for Android, which no registry here serves: a signed-in
// user, by id, with its token.
package com.twitter.sdk.android.core;

public class Session<T> {
    private final T authToken;
    private final long id;

    public Session(T authToken, long id) {
        this.authToken = authToken;
        this.id = id;
    }

    public T getAuthToken() { return authToken; }

    public long getId() { return id; }
}
