/*
 * Shows a highlights folder as a single-column grid and filters it by a live state stream.
 * loadFolder starts loader 0 with the service and folder as arguments, and the resulting list is
 * posted to the helper's handler as a HighlightsListUpdate. Separately, onActivityCreated
 * subscribes on the main thread to the data collector's state and passes each state to
 * applyFilter, which rebuilds the adapter's items only when the state changes. onDestroyView
 * destroys the loader and disposes the subscription.
 */
package fr.m6.m6replay.fragment.folder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import animation.HomeItemAnimator;
import app.bellavio.model.BellaVioIdle;
import app.bellavio.model.BellaVioState;
import app.deeplink.UriFactory;
import app.folder.HighlightsAdapter;
import app.loader3.HighlightsLoader;
import app.programlist.ItemAdapter;
import app.ui2.KenBurnsController;

import fr.m6.m6replay.feature.bellavio.BellaVioDataCollector;
import fr.m6.m6replay.model.Item;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.folder.HighlightsFolder;

import home.GridRecyclerFragment;
import home.ServiceFolderFragment;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class HighlightsFolderFragment extends GridRecyclerFragment<Item, RecyclerView.ViewHolder> implements HighlightsAdapter.HighlightsAdapterListener {

    public static final int loaderId = 0;

    @Inject
    public UriFactory mDeepLinkCreator;

    @Inject
    public BellaVioDataCollector mBellaVioDataCollector;

    /**
     * Subscription handle captured in onSubscribe; onDestroyView disposes it so no states arrive
     * once the view is gone.
     */
    public Disposable disposable;

    public LoaderManager.LoaderCallbacks loaderCallbacks = new LoaderManager.LoaderCallbacks() {
        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            // The arguments come from ServiceFolderFragment.createArguments in loadFolder and are
            // read back under the ARG_SERVICE and ARG_FOLDER keys.
            return new HighlightsLoader(getActivity(), (Service) args.getParcelable("ARG_SERVICE"), (HighlightsFolder) args.getParcelable("ARG_FOLDER"), false);
        }

        @Override
        public void onLoadFinished(Loader loader, Object data) {
            final List<Item> itemList = (List<Item>) data;
            // Destroyed once data arrives, so the same list is not delivered again on reattach.
            destroyLoader(loaderId);
            // The list is applied later from the main thread's message queue (the helper's handler).
            helper.handler.post(new HighlightsListUpdate(HighlightsFolderFragment.this, itemList));
        }

        @Override
        public void onLoaderReset(Loader loader) {
        }
    };

    @Override
    public final void loadFolder() {
        // initLoader reuses an existing loader with this id instead of starting a second one.
        LoaderManager.getInstance(this).initLoader(loaderId, ServiceFolderFragment.createArguments(service, folder), loaderCallbacks);
    }

    @Override
    public final ItemAdapter<Item, RecyclerView.ViewHolder> createAdapter() {
        return new HighlightsAdapter(getContext(), service, this, mDeepLinkCreator);
    }

    /**
     * Does nothing; in this class, items reach the adapter only through the posted
     * HighlightsListUpdate and applyFilter.
     */
    @Override
    public final void showContent() {
    }

    @Override
    public final GridLayoutManager createLayoutManager() {
        // A span count of 1 gives one full-width column.
        return new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // observeOn the main thread because applyFilter changes the adapter, which must happen on
        // the UI thread.
        mBellaVioDataCollector.getState()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<BellaVioState>() {

                @Override
                public void onSubscribe(Disposable disposable) {
                    HighlightsFolderFragment.this.disposable = disposable;
                }

                @Override
                public void onError(Throwable e) {
                    // On a stream error, the filter falls back to the idle state; the stream has
                    // then ended, so no later states arrive.
                    applyFilter(HighlightsFolderFragment.this, BellaVioIdle.INSTANCE);
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onNext(BellaVioState bellaVioState) {
                    applyFilter(HighlightsFolderFragment.this, bellaVioState);
                }

            });
    }

    @Override
    public final HomeItemAnimator getRequest() {
        // No HomeItemAnimator is supplied for this folder.
        return null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The listener goes on the recycler created inside super.onCreateView, so that call must
        // come first.
        getRecyclerView().addOnScrollListener(new KenBurnsController.ScrollListener());

        return view;
    }

    @Override
    public final void onDestroyView() {
        // Stops any pending load, so onLoadFinished posts no list for a view that is being torn
        // down.
        LoaderManager.getInstance(this).destroyLoader(loaderId);

        // Null when the subscription never started, for example when the view is destroyed before
        // onActivityCreated.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Skips when no adapter exists yet. Objects.equals handles a null current state, so the first
     * non-null state is always applied. Example: idle then idle again leaves everything unchanged,
     * while idle then a different state stores the new state and rebuilds the items.
     */
    public static void applyFilter(HighlightsFolderFragment fragment, BellaVioState state) {
        if (fragment.adapter != null) {
            HighlightsAdapter highlightsAdapter = (HighlightsAdapter) fragment.adapter;
            if (!Objects.equals(highlightsAdapter.bellaVioState, state)) {
                highlightsAdapter.bellaVioState = state;
                // Items are reset from the adapter's own itemsWithoutPairing list only after the
                // new state has been stored on it.
                highlightsAdapter.setItems(highlightsAdapter.itemsWithoutPairing);
            }
        }
    }
}
