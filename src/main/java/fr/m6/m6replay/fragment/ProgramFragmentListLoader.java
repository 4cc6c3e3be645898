package fr.m6.m6replay.fragment;

import android.os.Bundle;

import app.loader3.BooleanLoader;

import fr.m6.m6replay.model.replay.Media;

import androidx.loader.content.Loader;

import app.loader.LoaderManager;

import java.util.List;

/**
 * Callbacks for loader 3, which loads a media list. The loader is destroyed after delivery, and it
 * is also destroyed in the fragment's onDestroyView.
 */
public final class ProgramFragmentListLoader implements LoaderManager.LoaderCallbacks<List<Media>> {

    public final ProgramFragment fragment;

    @Override
    public final void onLoadFinished(Loader<List<Media>> loader, List<Media> medias) {
        LoaderManager.create(fragment).destroyLoader(3);

        // Handle the loaded list on the fragment's handler
        fragment.helper.handler.post(new ProgramMatchTask(this, medias));
    }

    public ProgramFragmentListLoader(ProgramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoaderReset(Loader<List<Media>> loader) {
    }

    @Override
    public final Loader<List<Media>> onCreateLoader(Bundle args) {
        return new BooleanLoader(fragment.getActivity());
    }
}
