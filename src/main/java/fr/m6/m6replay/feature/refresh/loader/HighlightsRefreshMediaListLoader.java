/*
 * Loads the highlighted media list for one service off the main thread: the constructor stores the
 * service, and loadInBackground passes that service's code to TagsProvider.
 */
package fr.m6.m6replay.feature.refresh.loader;

import android.content.Context;

import app.loader.BaseAsyncTaskLoader;

import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.provider.TagsProvider;

import java.util.List;

/**
 * AsyncTaskLoader to load {@link Media} list.
 */
public class HighlightsRefreshMediaListLoader extends BaseAsyncTaskLoader<List<Media>> {
    private Service mService;

    public HighlightsRefreshMediaListLoader(Context context, Service service) {
        super(context);
        mService = service;
    }

    @Override
    public List<Media> loadInBackground() {
        // The provider's list is returned as is; no filtering or caching happens here.
        return TagsProvider.getRefreshHighlightedMediaList(Service.getCode(mService));
    }
}
