/*
 * Lists live programs in a single-column vertical grid built on GridRecyclerFragment, using a
 * LiveAdapter over ProgramInfo items and no item animator. Items arrive in two ways: loadFolder
 * starts loader 0, whose FolderValuesLoader results are posted to the main thread as an
 * AdapterUpdateRunnable, and showContent fills the adapter straight from TvProgramCache. Because
 * isRegularFolder returns false, the base onIndexSelected calls showContent for index 1 and
 * loadFolder for index 3.
 */
package home;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import animation.HomeItemAnimator;
import app.data.TvProgramCache;
import app.folder.LiveAdapter;
import app.loader3.FolderValuesLoader;
import app.programlist.ItemAdapter;
import tvprogram.ProgramInfo;

import fr.m6.m6replay.model.folder.LiveFolder;

import java.util.List;

/**
 * Fragment for a live folder.
 */
public class LiveFolderFragment extends GridRecyclerFragment<ProgramInfo, LiveAdapter.LiveViewHolder> implements LiveAdapter.LiveAdapterListener {

    public androidx.loader.app.LoaderManager.LoaderCallbacks loaderCallbacks = new androidx.loader.app.LoaderManager.LoaderCallbacks() {
        @Override
        public void onLoadFinished(androidx.loader.content.Loader loader, Object data) {
            // Post the items update processing on the UI thread
            List<ProgramInfo> programInfoList = (List<ProgramInfo>) data;
            // A null result is dropped, so the adapter keeps its previous items.
            if (programInfoList != null) {
                new android.os.Handler(android.os.Looper.getMainLooper()).post(new AdapterUpdateRunnable(LiveFolderFragment.this, programInfoList));
            }
        }

        @Override
        public androidx.loader.content.Loader onCreateLoader(int id, Bundle args) {
            // The folder argument is cast to LiveFolder, so this fragment must be created with
            // one.
            return new FolderValuesLoader(getActivity(), 30000L, (LiveFolder) ServiceFolderFragment.getFolderArg(args));
        }

        @Override
        public void onLoaderReset(androidx.loader.content.Loader loader) {
        }
    };

    @Override
    public final void loadFolder() {
        androidx.loader.app.LoaderManager.getInstance(this).initLoader(0, createArguments(service, folder), loaderCallbacks);
    }

    @Override
    public final void showContent() {
        List<ProgramInfo> programInfoList = TvProgramCache.getCachedTvPrograms();
        if (adapter != null) {
            adapter.setItems(programInfoList);
        }
    }

    @Override
    public final ItemAdapter<ProgramInfo, LiveAdapter.LiveViewHolder> createAdapter() {
        return new LiveAdapter(getContext(), service, this);
    }

    @Override
    public final void onIndexSelected(int index) {
        super.onIndexSelected(index);

        if (getView() != null) {
            switch (index) {
                case 1:
                case 5:
                    // After the base class has handled the index, index 1 or 5 tears down loader 0
                    // while a view exists; a later loadFolder call creates it again.
                    androidx.loader.app.LoaderManager.getInstance(this).destroyLoader(0);
                    break;
            }
        }
    }

    @Override
    public final void onDestroyView() {
        // Loader 0 is destroyed before the base clears the holder, so it stops delivering results
        // once the view is gone.
        androidx.loader.app.LoaderManager.getInstance(this).destroyLoader(0);
        super.onDestroyView();
    }

    @Override
    public final GridLayoutManager createLayoutManager() {
        // One span in a vertical grid makes a plain single column.
        return new GridLayoutManager(getActivity(), 1, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public final HomeItemAnimator getRequest() {
        return null;
    }

    @Override
    public final boolean isRegularFolder() {
        return false;
    }
}
