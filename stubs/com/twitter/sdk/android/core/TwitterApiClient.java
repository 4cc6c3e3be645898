// Stand-in for TwitterApiClient of the Twitter Kit for Android, which no registry here serves: its
// services answer every call with a failure, since Twitter's API can't be reached from here.
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.services.FavoriteService;
import com.twitter.sdk.android.core.services.StatusesService;

public class TwitterApiClient {
    private final StatusesService statusesService = new StatusesService();
    private final FavoriteService favoriteService = new FavoriteService();

    public StatusesService getStatusesService() { return statusesService; }

    public FavoriteService getFavoriteService() { return favoriteService; }

    public static void unreachable(String endpoint, Callback<?> callback) {
        callback.failure(new TwitterException("Twitter API can't be reached: " + endpoint));
    }
}
