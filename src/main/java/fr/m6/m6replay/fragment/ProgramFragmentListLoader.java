package fr.m6.m6replay.fragment;

import android.os.Bundle;

import app.loader3.BooleanLoader;

import fr.m6.m6replay.model.replay.Media;

import loadercontent.DataLoader;

import loadermanager.LoaderHelper;

import java.util.List;

/**
 * Callbacks for loader 3, which loads a media list. The loader is destroyed after delivery, and it
 * is also destroyed in the fragment's onDestroyView.
 */
public final class ProgramFragmentListLoader implements LoaderHelper.Callbacks<List<Media>> {

    public final ProgramFragment fragment;

    @Override
    public final void onLoadFinished(DataLoader<List<Media>> loader, List<Media> medias) {
        LoaderHelper.of(fragment).destroyLoader(3);

        // Handle the loaded list on the fragment's handler
        fragment.helper.handler.post(new ProgramMatchTask(this, medias));
    }

    public ProgramFragmentListLoader(ProgramFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoaderReset(DataLoader<List<Media>> loader) {
    }

    @Override
    public final DataLoader<List<Media>> onCreateLoader(Bundle args) {
        return new BooleanLoader(fragment.getActivity());
    }
}
