// Stand-in for Callback of the Twitter Kit for Android, which no registry here serves.
package com.twitter.sdk.android.core;

import retrofit2.Response;

public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);

    /** Hands the data and its response on as one Result. */
    public final void success(T data, Response<?> response) {
        success(new Result<>(data, response));
    }
}
