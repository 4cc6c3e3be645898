/*
 * Shows the user's selection folder on tablet as a horizontal list of programs and medias, filled
 * either from ProgramCache or by a SelectionLoader whose pair is posted to helper.handler as a
 * FolderSelectionRunnable. restartLoader clears the list, sets the loading flags and starts a new
 * load when none is running. onStart and index 3 in onIndexSelected reload when the cache is stale
 * and not timed out, and otherwise index 3 redraws from the cache; between onStart and onStop, a
 * receiver registered through ProgramCache restarts the loader on each broadcast. Clicks become
 * deep links opened through DeepLinkHandler or calls on the host's HomeItemListener.
 */
package fr.m6.m6replay.fragment.folder;




import androidx.loader.content.Loader;
import androidx.loader.app.LoaderManager;
import androidx.core.util.Pair;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.auth3.AuthenticationStateSource;
import app.data.ProgramCache;
import app.deeplink.UriFactory;
import app.folder.FolderSelectionAdapter;
import app.home.HomeItemListener;
import app.integration.CallbackAdapter2;
import app.loader3.SelectionLoader;
import app.media.MathUtils;
import app.resources4.DimenResources;
import app.resources4.LayoutResources;
import app.resources4.ResourceIds;
import app.resources4.ViewIds;
import app.ui2.GridItemDecoration;

import account2.AccountRepository;

import fr.m6.m6replay.activity.MainActivity;
import fr.m6.m6replay.deeplink.DeepLinkHandler;
import fr.m6.m6replay.model.folder.SelectionFolder;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.Program;

import home.ServiceFolderFragment;

import java.util.List;

import javax.inject.Inject;

public class TabletSelectionFolderFragment extends ServiceFolderFragment implements FolderSelectionAdapter.SelectionListener {

    @Inject
    public AuthenticationStateSource mConnectedAuthStrategy;

    @Inject
    public UriFactory mDeepLinkCreator;

    @Inject
    public AccountRepository mGigyaManager;

    public SelectionViews mViews;

    /**
     * Single loader id; because onLoadFinished destroys the loader, getLoader returns null after a
     * completed load and restartLoader can start another.
     */
    public static final int LOADER_ID = 0;

    public FolderSelectionAdapter mAdapter;

    /**
     * Every broadcast delivered here calls restartLoader; it is registered through ProgramCache in
     * onStart and removed in onStop.
     */
    public BroadcastReceiver mConnectivityReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            restartLoader();
        }
    };

    public LoaderManager.LoaderCallbacks loaderCallbacks = new LoaderManager.LoaderCallbacks() {

        @Override
        public final Loader onCreateLoader(int id, Bundle args) {
            // The media count comes from an integer resource, and the auth state is read once when
            // the loader is created, so a later state change needs a new loader.
            int limit = getResources().getInteger(ResourceIds.home_selection_medias_count);
            // folder must be a SelectionFolder or this cast throws ClassCastException.
            return new SelectionLoader(getActivity(), mConnectedAuthStrategy.getState(), (SelectionFolder) folder, limit);
        }

        @Override
        public final void onLoadFinished(Loader loader, Object data) {
            Pair pair = (Pair) data;

            // Destroyed before posting so restartLoader finds no loader and can start the next
            // load; a null pair is dropped.
            LoaderManager.getInstance(TabletSelectionFolderFragment.this).destroyLoader(LOADER_ID);
            if (pair != null) {
                helper.handler.post(new FolderSelectionRunnable(TabletSelectionFolderFragment.this, pair));
            }
        }

        @Override
        public final void onLoaderReset(Loader loader) {
            // Do nothing
        }
    };

    public final void restartLoader() {
        // An existing loader means a load is still running, and the call then does nothing.
        Loader loader = LoaderManager.getInstance(this).getLoader(LOADER_ID);
        if (loader == null) {
            // setLoading(false) sets dataLoaded to false and the adapter's loading flag to true,
            // and the null lists empty the adapter before the new load.
            setLoading(false);
            showContent(null, null);
            // Restart loader if we are in a good state
            if (isStateReady()) {
                // Starts only when isStateReady holds; otherwise the list stays empty until
                // restartLoader or loadFolder runs again.
                loadFolder();
            }
        }
    }

    // FolderSelectionAdapter.SelectionListener

    @Override
    public final void onProgramClick(Program program) {
        // The origin label depends on whether ProgramCache marks the program as subscribed, and is
        // passed into the season deep link.
        String origin = ProgramCache.isSubscribed(program) ? "Ma_Selection_ProgrammeSuivi" : "Ma_Selection_ProgrammeRecommande";
        DeepLinkHandler.open(getContext(), mDeepLinkCreator.buildSeasonUri(program.programId, origin));
    }

    @Override
    public final void onMediaClick(View view, Program program, Media media) {
        HomeItemListener callback = getCallbacks();
        if (callback != null) {
            // A media click is forwarded as onProgramLongClick with the program and media; with no
            // host listener it is ignored.
            callback.onProgramLongClick(view, program, media);
        }
    }

    @Override
    public final void onMediaLongClick(View view, Program program, Media media) {
        // A long press instead opens a deep link built from the program id and the media id.
        DeepLinkHandler.open(getContext(), mDeepLinkCreator.buildSectionUri(program.programId, media.mediaId));
    }

    @Override
    public final void onLoginClick() {
        DeepLinkHandler.open(getContext(), mDeepLinkCreator.buildDefaultUri());
    }

    @Override
    public final void onConnectClick() {
        Context context = getContext();
        // The service search uri is made absolute before it is opened.
        DeepLinkHandler.open(context, mDeepLinkCreator.toAbsoluteUri(mDeepLinkCreator.buildServiceSearchUri(service)));
    }

    @Override
    public final void onSelectionChanged() {
        HomeItemListener callback = getCallbacks();
        if (callback != null) {
            callback.onRefresh();
        }
    }

    // ServiceFolderFragment implementation

    @Override
    public final boolean isRegularFolder() {
        return false;
    }

    @Override
    public final void loadFolder() {
        Bundle args = ServiceFolderFragment.createArguments(service, folder);
        // If a loader with LOADER_ID still exists, initLoader keeps it and these args are ignored.
        LoaderManager.getInstance(this).initLoader(LOADER_ID, args, loaderCallbacks);
    }

    @Override
    public final void onSubscriptionsChanged() {
        if (mAdapter != null && mViews != null) {
            // Rebinds the current items with animations off, whereas onSubscribeChanged reloads
            // both lists from ProgramCache.
            mViews.recycler.setItemAnimator(null);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onSubscribeChanged() {
        showContent();
    }

    @Override
    public final void showContent() {
        // Both lists come from ProgramCache as they are; no load is started.
        List<Media> medias = ProgramCache.getCachedMedia();
        List<Program> programs = ProgramCache.getAllPrograms();
        showContent(medias, programs);
    }

    public final void setLoading(boolean loading) {
        // The two flags are set opposite: setLoading(true) makes dataLoaded true and the adapter's
        // loading false, and setLoading(false) does the reverse.
        this.dataLoaded = loading;

        if (mAdapter != null) {
            mAdapter.loading = !loading;
        }
    }

    public final void showContent(List<Media> medias, List<Program> programs) {
        if (mAdapter != null) {
            // Medias are stored before the programs go through setItems; null lists pass through,
            // which is how restartLoader empties the list.
            mAdapter.medias = medias;
            mAdapter.setItems(programs);
        }
    }

    // Fragment lifecycle

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built in onCreate, so the adapter and its content outlive the view and are attached
        // again in onCreateView.
        mAdapter = new FolderSelectionAdapter(getActivity(), mGigyaManager, service, this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResources.tablet_home_selection_frament, container, false);

        mViews = new SelectionViews();
        mViews.recycler = (RecyclerView) view.findViewById(ViewIds.recycler_view);

        LinearLayoutManager layoutManager = mViews.layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);

        MathUtils.attach(mViews.recycler, new CallbackAdapter2(this, 25));

        mViews.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(RecyclerView view, int newState) {
                // Delegate the event to the home fragment
                if (mViews != null) {
                    HomeItemListener callback = getCallbacks();
                    if (callback != null) {
                        SelectionViews views = mViews;
                        // First visible position from the linear layout manager, or -1 without
                        // views; the offset is the first child's left edge in pixels, 0 when there
                        // is no child.
                        int index = views != null ? mViews.layoutManager.findFirstVisibleItemPosition() : -1;
                        View firstView = mViews.recycler.getChildAt(0);
                        int offset = firstView != null ? firstView.getLeft() : 0;

                        callback.onScrollIdle(view, newState, index, offset);
                    }
                }
            }

            @Override
            public final void onScrolled(RecyclerView view, int dx, int dy) {
                // Delegate the event to the home fragment
                HomeItemListener callback = getCallbacks();
                if (callback != null) {
                    SelectionViews views = mViews;
                    int index = views != null ? mViews.layoutManager.findFirstVisibleItemPosition() : -1;
                    View firstView = mViews != null ? mViews.recycler.getChildAt(0) : null;
                    int offset = firstView != null ? firstView.getLeft() : 0;
                    callback.onScrolled(view, dx, dy, index, offset);
                }
            }
        });

        mViews.recycler.setLayoutManager(layoutManager);
        int innerPadding = getResources().getDimensionPixelOffset(DimenResources.home_recycler_view_item_padding);
        // One decoration using the layout's orientation and the item padding resource as spacing,
        // added once per view.
        mViews.recycler.addItemDecoration(new GridItemDecoration(
                mViews.layoutManager.getOrientation(),
                innerPadding,
                true,
                true,
                false));

        // Connect adapter
        mViews.recycler.setAdapter(mAdapter);

        return view;
    }

    @Override
    public final void onDestroyView() {
        // Keeps a pending load from delivering to a destroyed view; with mViews null,
        // onSubscriptionsChanged skips its view work.
        LoaderManager.getInstance(this).destroyLoader(LOADER_ID);
        mViews = null;
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Reloads only when the cache is stale and has not timed out; otherwise the adapter keeps
        // what it already shows.
        if (!ProgramCache.isTimedOut() && ProgramCache.isStale()) {
            restartLoader();
        }

        ProgramCache.registerCacheReceiver(getActivity(), mConnectivityReceiver);
    }

    @Override
    public final void onStop() {
        super.onStop();
        ProgramCache.unregisterCacheReceiver(getActivity(), mConnectivityReceiver);
    }

    @Override
    @SuppressLint("SwitchIntDef")
    public final void onIndexSelected(int index) {
        super.onIndexSelected(index);

        if (getView() != null) {
            switch (index) {
                case 3: {
                    // The degraded-service message is hidden only when the host activity is a
                    // MainActivity.
                    if (getActivity() != null && getActivity() instanceof MainActivity) {
                        // Clean the degraded message
                        ((MainActivity) getActivity()).showServiceDegradedMessage(false);
                    }

                    // Same rule as onStart: a stale cache that has not timed out is reloaded, and
                    // anything else is drawn straight from the cache.
                    boolean needsReload =
                            // Not timed out
                            !ProgramCache.isTimedOut()
                            // Cache state stale
                            && ProgramCache.isStale();
                    if (needsReload) {
                        restartLoader();
                    } else {
                        showContent();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Views of one view lifetime, nulled in onDestroyView.
     */
    public static final class SelectionViews {
        public RecyclerView recycler;
        public LinearLayoutManager layoutManager;
    }

}
