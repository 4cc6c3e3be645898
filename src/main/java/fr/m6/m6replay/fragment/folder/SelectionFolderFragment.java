/*
 * Shows the user's selection as a single-column list of programs plus a list of media, fed either
 * from ProgramCache or from a SelectionLoader run through LoaderManager under LOADER_ID. onStart
 * and onIndexSelected reload only when the cache is stale but not timed out. A BroadcastReceiver,
 * registered between onStart and onStop, also triggers reloads. reloadIfNeeded clears the adapter
 * and starts the loader only when none is active, and onLoadFinished destroys the loader and posts
 * the result into the adapter. Adapter callbacks are either passed to the host's HomeItemListener
 * or opened as deep links built by the injected UriFactory.
 */
package fr.m6.m6replay.fragment.folder;




import android.net.Uri;
import androidx.loader.content.Loader;
import androidx.loader.app.LoaderManager;
import androidx.core.util.Pair;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import account2.AccountRepository;

import app.auth3.AuthenticationStateSource;

import app.data.ProgramCache;

import app.deeplink.UriFactory;

import fr.m6.m6replay.activity.MainActivity;
import fr.m6.m6replay.deeplink.DeepLinkHandler;
import fr.m6.m6replay.model.folder.SelectionFolder;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.Program;

import home.GridRecyclerFragment;
import home.ServiceFolderFragment;

import app.resources4.ResourceIds;

import java.util.List;

import javax.inject.Inject;

import app.home.HomeItemListener;

import app.folder.FolderSelectionAdapter;

import app.loader3.SelectionLoader;

import app.programlist.ItemAdapter;

import animation.HomeItemAnimator;

public class SelectionFolderFragment extends GridRecyclerFragment<Program, RecyclerView.ViewHolder>
        implements FolderSelectionAdapter.SelectionListener {


    private static final int LOADER_ID = 0;

    /**
     * Any broadcast received while registered triggers reloadIfNeeded, which does nothing if a
     * load is already running.
     */
    public BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reloadIfNeeded();
        }
    };

    @Inject
    public AccountRepository mGigyaManager;

    @Inject
    public UriFactory mDeepLinkCreator;

    @Inject
    public AuthenticationStateSource mConnectedAuthStrategy;

    public SelectionLoaderCallbacks loaderCallbacks = new SelectionLoaderCallbacks();

    @Override
    public GridLayoutManager createLayoutManager() {
        // One span with vertical orientation, so the grid lays items out as a single column.
        return new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
    }

    @Override
    public ItemAdapter<Program, RecyclerView.ViewHolder> createAdapter() {
        return new FolderSelectionAdapter(getContext(), mGigyaManager, service, this);
    }

    @Override
    public HomeItemAnimator getRequest() {
        return null;
    }

    @Override
    public boolean isRegularFolder() {
        return false;
    }

    @Override
    public void showContent() {
        updateContent(ProgramCache.getCachedMedia(), ProgramCache.getAllPrograms());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads only when the cache is stale but not timed out; otherwise the adapter keeps the
        // content it already holds.
        if (!ProgramCache.isTimedOut() && ProgramCache.isStale()) {
            reloadIfNeeded();
        }
        // Registered here and unregistered in onStop, so the receiver only fires while the
        // fragment is started.
        ProgramCache.registerCacheReceiver(getActivity(), connectionReceiver);
    }

    @Override
    public void onStop() {
        super.onStop();
        ProgramCache.unregisterCacheReceiver(getActivity(), connectionReceiver);
    }

    @Override
    public void onDestroyView() {
        // Destroying the loader with the view means no result arrives for a fragment without a
        // view; a later loadFolder starts a new one.
        LoaderManager.getInstance(this).destroyLoader(LOADER_ID);
        super.onDestroyView();
    }

    public void reloadIfNeeded() {
        // A non-null loader means a load under LOADER_ID is still running, because onLoadFinished
        // destroys each finished loader; its pending result will refresh the content, so nothing
        // is restarted.
        Loader oldLoader = LoaderManager.getInstance(this).getLoader(LOADER_ID);
        if (oldLoader == null) {
            // Puts the adapter into its loading state and empties both lists before the new load,
            // so old content is not shown while waiting.
            setLoadingState(false);
            updateContent(null, null);
            if (isStateReady()) {
                loadFolder();
            }
        }
    }

    @Override
    public void loadFolder() {
        Bundle args = ServiceFolderFragment.createArguments(service, folder);
        // initLoader reuses an existing loader with the same id instead of creating one, which is
        // why each finished load destroys its loader.
        LoaderManager.getInstance(this).initLoader(LOADER_ID, args, loaderCallbacks);
    }

    public void setLoadingState(boolean dataLoaded) {
        this.dataLoaded = dataLoaded;
        if (adapter != null) {
            ((FolderSelectionAdapter)adapter).loading = !dataLoaded;
        }
    }

    /**
     * Both lists may be null, which reloadIfNeeded uses to empty the adapter; nothing happens
     * before the adapter exists.
     */
    public void updateContent(List<Media> selection, List<Program> items) {
        if (adapter != null) {
            ((FolderSelectionAdapter) adapter).medias = selection;
            adapter.setItems(items);
        }
    }

    @Override
    public void onSelectionChanged() {
        HomeItemListener callbacks = getCallbacks();
        if (callbacks != null) {
            callbacks.onRefresh();
        }
    }

    @Override
    public void onMediaClick(View view, Program program, Media media) {
        HomeItemListener callbacks = getCallbacks();
        if (callbacks != null) {
            callbacks.onProgramLongClick(view, program, media);
        }
    }

    @Override
    public void onMediaLongClick(View view, Program program, Media media) {
        HomeItemListener callbacks = getCallbacks();
        if (callbacks != null) {
            callbacks.onProgramPlay(view, program, media);
        }
    }

    @Override
    public void onProgramClick(Program program) {
        // The source label passed into the season deep link depends on whether the program is
        // subscribed in the cache.
        String source = ProgramCache.isSubscribed(program) ? "Ma_Selection_ProgrammeSuivi" : "Ma_Selection_ProgrammeRecommande";
        Uri uri = mDeepLinkCreator.buildSeasonUri(program.programId, source);
        DeepLinkHandler.open(getContext(), uri);
    }

    @Override
    public void onSubscribeChanged() {
        if (adapter != null) {
            GridRecyclerFragment.RecyclerHolder recyclerHolder = this.holder;
            if (recyclerHolder != null) {
                // Removing the item animator makes the full notifyDataSetChanged refresh run
                // without item animations; showContent then refills both lists from the cache.
                recyclerHolder.recyclerView.setItemAnimator(null);
                adapter.notifyDataSetChanged();
            }
        }
        showContent();
    }

    @SuppressLint("SwitchIntDef")
    @Override
    public void onIndexSelected(int index) {
        super.onIndexSelected(index);

        if (getView() == null) {
            return;
        }

        // Only index 3 does work here: the host's degraded-service message is hidden, then content
        // is reloaded when the cache is stale but not timed out, or redrawn from the cache
        // otherwise.
        if (index == 3) {
            FragmentActivity activity = getActivity();
            if (activity != null && getActivity() instanceof

                    MainActivity) {
                ((MainActivity) getActivity()).showServiceDegradedMessage(false);
            }

            boolean shouldRefresh = !ProgramCache.isTimedOut() && ProgramCache.isStale();
            if (shouldRefresh) {
                reloadIfNeeded();
            } else {
                showContent();
            }
        }
    }

    @Override
    public void onLoginClick() {
        Context context = getContext();
        Uri url = mDeepLinkCreator.buildDefaultUri();
        DeepLinkHandler.open(context, url);
    }

    @Override
    public void onConnectClick() {
        Context context = getContext();
        Uri url = mDeepLinkCreator.buildServiceSearchUri(service);
        url = mDeepLinkCreator.toAbsoluteUri(url);
        DeepLinkHandler.open(context, url);
    }

    private class SelectionLoaderCallbacks implements LoaderManager.LoaderCallbacks<Pair<List<Media>, List<Program>>> {

        SelectionLoaderCallbacks() {
        }

        @Override
        public Loader<Pair<List<Media>, List<Program>>> onCreateLoader(int id, Bundle args) {
            // The media count comes from an integer resource, and the authentication state is read
            // once, when the loader is created.
            int nbMedias = getResources().getInteger(ResourceIds.home_selection_medias_count);
            return (Loader) new SelectionLoader(getActivity(), mConnectedAuthStrategy.getState(), (SelectionFolder) args.getParcelable("ARG_FOLDER"), nbMedias);
        }

        @Override
        public void onLoadFinished(Loader<Pair<List<Media>, List<Program>>> loader, final Pair<List<Media>, List<Program>> data) {
            // Destroying the loader right away lets the next loadFolder create a fresh one instead
            // of getting this finished loader back.
            LoaderManager.getInstance(SelectionFolderFragment.this).destroyLoader(LOADER_ID);
            if (data != null) {
                // The result is applied in a posted runnable rather than inside the callback; a
                // null result applies nothing and leaves the adapter as it was.
                helper.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setLoadingState(true);
                        updateContent(data.first, data.second);
                    }
                });
            }
        }

        @Override
        public void onLoaderReset(Loader<Pair<List<Media>, List<Program>>> loader) {
            // Not used
        }
    }
}
