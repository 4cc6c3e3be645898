// Stand-in for TwitterAuthClient of the Twitter Kit for Android, which no registry here serves.
// Authorizing needs Twitter's app or web sign-in, neither of which can be reached from here: it
// fails at once, and no result comes back to onActivityResult.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {
    private static final int REQUEST_CODE = 140;

    public int getRequestCode() { return REQUEST_CODE; }

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        callback.failure(new TwitterException("Authorize failed: Twitter can't be reached"));
    }

    /** No sign-in is started here, so no result is waited for. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
