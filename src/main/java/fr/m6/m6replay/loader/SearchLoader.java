/*
 * Runs one query through four AlgoliaProvider searches in the background, for programs, long
 * clips, short clips and playlists, and gathers the four results into the fields of a single
 * SearchResult.
 */
package fr.m6.m6replay.loader;

import android.content.Context;

import app.loader.BaseAsyncTaskLoader;

import fr.m6.m6replay.model.SearchResult;
import fr.m6.m6replay.search.AlgoliaProvider;

public class SearchLoader extends BaseAsyncTaskLoader<SearchResult> {
    private String mQuery;

    public SearchLoader(Context context, String query) {
        super(context);
        mQuery = query;
    }

    @Override
    public SearchResult loadInBackground() {
        SearchResult result = new SearchResult();

        // The searches run one after another on the loader thread, so the total wait is the sum of
        // the four.
        result.programs = AlgoliaProvider.searchProgram(getContext(), mQuery);
        result.longClips = AlgoliaProvider.searchLongClip(getContext(), mQuery);
        result.shortClips = AlgoliaProvider.searchShortClip(getContext(), mQuery);
        result.playlists = AlgoliaProvider.searchPlaylist(getContext(), mQuery);

        return result;
    }
}
