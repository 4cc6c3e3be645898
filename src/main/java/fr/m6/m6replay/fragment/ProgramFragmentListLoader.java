package fr.m6.m6replay.fragment;

import android.os.Bundle;

import app.loader3.BooleanLoader;

import fr.m6.m6replay.model.live.TvProgram;

import androidx.loader.content.Loader;

import app.loader.LoaderManager;

import java.util.List;

/**
 * Callbacks for loader 3, which loads the live TV programs. The loader is destroyed after delivery, and it
 * is also destroyed in the fragment's onDestroyView.
 */
public final class ProgramFragmentListLoader implements LoaderManager.LoaderCallbacks<List<TvProgram>> {

    public final ProgramFragment fragment;

    @Override
    public final void onLoadFinished(Loader<List<TvProgram>> loader, List<TvProgram> programs) {
        LoaderManager.create(fragment).destroyLoader(3);

        // Handle the loaded list on the fragment's handler
        fragment.helper.handler.post(new ProgramMatchTask(this, programs));
    }

    public ProgramFragmentListLoader(ProgramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoaderReset(Loader<List<TvProgram>> loader) {
    }

    @Override
    public final Loader<List<TvProgram>> onCreateLoader(Bundle args) {
        return new BooleanLoader(fragment.getActivity());
    }
}
