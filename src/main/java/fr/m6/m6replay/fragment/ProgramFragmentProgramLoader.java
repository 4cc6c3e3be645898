/*
 * Loader callbacks for id 0 that fetch the program page by the long under "ARG_PROGRAM" through
 * RecommendationsLoader. On delivery they destroy loader 0 at once and post a ProgramLoadTask
 * carrying the result to the fragment's handler instead of handling it inside the callback.
 */
package fr.m6.m6replay.fragment;

import android.os.Bundle;

import app.loader3.RecommendationsLoader;

import fr.m6.m6replay.model.replay.Program;

import androidx.loader.content.Loader;

import app.loader.LoaderManager;

public final class ProgramFragmentProgramLoader implements LoaderManager.LoaderCallbacks<Program> {

    public final ProgramFragment fragment;

    @Override
    public final void onLoadFinished(Loader<Program> loader, Program program) {
        LoaderManager.create(fragment).destroyLoader(0);

        // Handle the loaded program on the fragment's handler
        fragment.helper.handler.post(new ProgramLoadTask(this, program));
    }

    @Override
    public final Loader<Program> onCreateLoader(Bundle args) {
        long programId = args.getLong("ARG_PROGRAM");
        return new RecommendationsLoader(fragment.getActivity(), programId);
    }

    public ProgramFragmentProgramLoader(ProgramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoaderReset(Loader<Program> loader) {
    }
}
