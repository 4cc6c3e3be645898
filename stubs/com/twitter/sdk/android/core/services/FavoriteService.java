// Stand-in for FavoriteService of the Twitter Kit for Android, which no registry here serves. Each
// call needs Twitter's API, which can't be reached from here: it fails.
package com.twitter.sdk.android.core.services;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.models.Tweet;
import java.util.List;

public class FavoriteService {
    public void list(Long userId, String screenName, Integer count, String sinceId, String maxId, Boolean includeEntities, Callback<List<Tweet>> callback) {
        TwitterApiClient.unreachable("favorites/list", callback);
    }

    public void create(Long id, Boolean includeEntities, Callback<Tweet> callback) {
        TwitterApiClient.unreachable("favorites/create", callback);
    }

    public void destroy(Long id, Boolean includeEntities, Callback<Tweet> callback) {
        TwitterApiClient.unreachable("favorites/destroy", callback);
    }
}
