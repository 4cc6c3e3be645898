/*
 * Loader callbacks for id 1 that load a program's media rows, a map from row key to its first
 * paged result, through PlaylistsLoader for the default service with pages of 20. The Program
 * comes from the "ARG_PROGRAM" parcelable that onActivityCreated puts in the bundle. On delivery
 * loader 1 is destroyed and a FolderMapTask carrying the map is posted to the fragment's handler.
 */
package fr.m6.m6replay.fragment;

import android.os.Bundle;

import app.loader3.PlaylistsLoader;

import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.Program;

import androidx.loader.content.Loader;

import app.loader.LoaderManager;

import app.paging.PagedResult;

import java.util.Map;

public final class ProgramFragmentSuggestionsLoader implements LoaderManager.LoaderCallbacks<Map<Long, PagedResult<Media>>> {

    public final ProgramFragment fragment;

    @Override
    public final void onLoadFinished(Loader<Map<Long, PagedResult<Media>>> loader, Map<Long, PagedResult<Media>> subcategories) {
        LoaderManager.create(fragment).destroyLoader(1);

        // Handle the loaded subcategories on the fragment's handler
        fragment.helper.handler.post(new FolderMapTask(this, subcategories));
    }

    @Override
    public final Loader<Map<Long, PagedResult<Media>>> onCreateLoader(Bundle args) {
        Program program = args.getParcelable("ARG_PROGRAM");
        return (Loader) new PlaylistsLoader(fragment.getActivity(), Service.getCode(Service.defaultService), program, 20);
    }

    public ProgramFragmentSuggestionsLoader(ProgramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoaderReset(Loader<Map<Long, PagedResult<Media>>> loader) {
    }
}
