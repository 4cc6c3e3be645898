// Stand-in for StatusesService of the Twitter Kit for Android, which no registry here serves. Each
// call needs Twitter's API, which can't be reached from here: it fails.
package com.twitter.sdk.android.core.services;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.models.Tweet;

public class StatusesService {
    public void show(Long id, Boolean trimUser, Boolean includeMyRetweet, Boolean includeEntities, Callback<Tweet> callback) {
        TwitterApiClient.unreachable("statuses/show", callback);
    }

    public void retweet(Long id, Boolean trimUser, Callback<Tweet> callback) {
        TwitterApiClient.unreachable("statuses/retweet", callback);
    }

    public void unretweet(Long id, Boolean trimUser, Callback<Tweet> callback) {
        TwitterApiClient.unreachable("statuses/unretweet", callback);
    }
}
