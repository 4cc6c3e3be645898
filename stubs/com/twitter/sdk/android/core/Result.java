// Stand-in for Result of the Twitter Kit for Android, which no registry here serves: a call's data,
// with the HTTP response that carried it.
package com.twitter.sdk.android.core;

import retrofit2.Response;

public class Result<T> {
    public final T data;
    public final Response<?> response;

    public Result(T data, Response<?> response) {
        this.data = data;
        this.response = response;
    }
}
