/*
 * Loads the live feed items of one service in the background. The cycle value goes to
 * AutoRefreshLoader. loadInBackground passes the service fixed at construction to LiveFeedProvider
 * and returns its list as is, and getService exposes that same service.
 */
package fr.m6.m6replay.loader;

import android.content.Context;

import com.sollevia.common.loader.AutoRefreshLoader;

import fr.m6.m6replay.model.LiveFeedItem;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.provider.LiveFeedProvider;

import java.util.List;

public class LiveFeedItemsLoader extends AutoRefreshLoader<List<LiveFeedItem>> {
    private Service mService;

    public LiveFeedItemsLoader(Context context, Service service, long pCycle) {
        super(context, pCycle);
        this.mService = service;
    }

    @Override
    public List<LiveFeedItem> loadInBackground() {
        List<LiveFeedItem> liveFeedItems = LiveFeedProvider.getLiveFeedItems(mService);
        return liveFeedItems;
    }

    public Service getService() {
        return mService;
    }
}
