/*
 * Shows a programs folder as a two-column grid, fed by a loader or by the folder cache, and adds a
 * vertical parallax ad as the list footer. loadFolder starts loader 0, and its pair of program
 * lists is posted to the helper's handler as a ProgramsListUpdate; showContent reads the same pair
 * from FolderCache and passes it to applyPrograms. applyParallax runs once the adapter is ready
 * with a measured width, and again when index 3 is selected. A successful ad load installs a 250
 * ms animator and sets the footer, and selecting index 1 removes both.
 */
package fr.m6.m6replay.fragment.folder;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.util.Pair;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnomex.utils.toothpick.ScopeExt;

import account2.AccountRepository;

import fr.m6.m6replay.ads.AdLoadingCallbacks;
import fr.m6.m6replay.ads.DisplayAdHandlerLocator;
import fr.m6.m6replay.ads.parallax.ParallaxAdHandler;
import fr.m6.m6replay.ads.ParallaxAd;
import app.request.PageRequest;
import app.data.FolderCache;
import app.folder.FolderAdapter;
import app.folder.ProgramsAdapter;
import app.loader3.ProgramsFolderLoader;
import app.home.HomeItemListener;
import app.programlist.ItemAdapter;
import app.programlist.ViewSlot;
import app.ui2.KenBurnsController;

import fr.m6.m6replay.ads.ParallaxOrientation;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.folder.ProgramsFolder;
import fr.m6.m6replay.model.replay.Program;

import home.GridRecyclerFragment;
import home.ServiceFolderFragment;

import java.util.List;

import javax.inject.Inject;

import toothpick.Scope;
import toothpick.Toothpick;

public class ProgramsFolderFragment extends GridRecyclerFragment<Program, RecyclerView.ViewHolder> implements ProgramsAdapter.ProgramAdapterCallbacks<Program> {
    public static final int loaderId = 0;

    @Inject
    public AccountRepository mGigyaManager;

    /**
     * Installed with setItemAnimator in onLoadFinished, so PageRequest is a
     * RecyclerView.ItemAnimator; it is created in onCreateView, is null before that, and is also
     * what getRequest returns.
     */
    public PageRequest itemAnimator;

    public LoaderManager.LoaderCallbacks loaderCallbacks = new LoaderManager.LoaderCallbacks() {
        @Override
        public Loader onCreateLoader(int id, Bundle args) {
            return new ProgramsFolderLoader(getActivity(), (Service) args.getParcelable("ARG_SERVICE"), (ProgramsFolder) args.getParcelable("ARG_FOLDER"));
        }

        @Override
        public void onLoadFinished(Loader loader, Object data) {
            // Two program lists, in the same pair shape that FolderCache returns in showContent.
            final Pair<List<Program>, List<Program>> result = (Pair<List<Program>, List<Program>>) data;
            LoaderManager.getInstance(ProgramsFolderFragment.this).destroyLoader(loaderId);

            // A null result posts nothing and leaves the current content in place.
            if (null != result) {
                helper.handler.post(new ProgramsListUpdate(ProgramsFolderFragment.this, result));
            }
        }

        @Override
        public void onLoaderReset(Loader loader) {
        }
    };

    @Override
    public final void loadFolder() {
        // The bundle carries the service and folder that onCreateLoader reads back under
        // ARG_SERVICE and ARG_FOLDER.
        final Bundle arguments = ServiceFolderFragment.createArguments(service, folder);
        LoaderManager.getInstance(this).initLoader(loaderId, arguments, loaderCallbacks);
    }

    @Override
    public final void showContent() {
        // The cache is keyed by service code and folder id; a missing entry passes two null lists
        // to applyPrograms.
        final Pair<List<Program>, List<Program>> data = FolderCache.programPage(Service.getCode(service), folder.getId());
        applyPrograms(data != null ? data.first : null, data != null ? data.second : null);
    }

    @Override
    public final PageRequest getRequest() {
        return itemAnimator;
    }

    @Override
    public final ItemAdapter<Program, RecyclerView.ViewHolder> createAdapter() {
        return new FolderAdapter(getContext(), service, 1, this);
    }

    @Override
    public final GridLayoutManager createLayoutManager() {
        // A span count of 2 gives two columns.
        return new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
    }

    @Override
    public final void onAdapterReady() {
        // A width of 0 means the recycler is not laid out yet; the footer slot and the ad both
        // need a real width, so nothing happens until then.
        if (getRecyclerView() != null && getRecyclerView().getWidth() > 0) {
            ProgramsAdapter programsAdapter = (ProgramsAdapter) adapter;
            int width = getRecyclerView().getWidth();
            ViewSlot viewSlot = programsAdapter.footerSlot;
            // The height is read and written back unchanged, so only the width moves. Example: a
            // recycler 1080 px wide gives the footer slot a width of 1080 at its existing height.
            int height = viewSlot.layoutHeight;
            viewSlot.layoutWidth = width;
            viewSlot.layoutHeight = height;
            // Notifying the slot's adapter lays the footer out again with the new width before the
            // ad is requested.
            viewSlot.adapter.notifyDataSetChanged();

            applyParallax();
        }
    }

    @Override
    public final void onLoadFinished() {
        if (getRecyclerView() != null) {
            // Restores the PageRequest animator, which applyPrograms and index 1 selection clear
            // and a successful ad load replaces.
            getRecyclerView().setItemAnimator(itemAnimator);
        }
    }

    @Override
    public final void onItemClick(View view, Program item) {
        HomeItemListener homeItemClickedListener = getCallbacks();
        // Clicks are forwarded only when a callbacks listener exists; otherwise they are ignored.
        if (null != homeItemClickedListener) {
            homeItemClickedListener.onProgramClicked(view, item);
        }
    }

    @SuppressLint("SwitchIntDef")
    @Override
    public final void onIndexSelected(int currentlyDisplayedIndex) {
        super.onIndexSelected(currentlyDisplayedIndex);

        // Without a view, the recycler and ad container are gone, so only the super call runs.
        if (getView() == null) {
            return;
        }

        switch (currentlyDisplayedIndex) {
            // The animator is cleared before the footer is removed, so the removal happens without
            // item animations.
            case 1:
                if (adapter != null) {
                    if (getRecyclerView() != null) {
                        getRecyclerView().setItemAnimator(null);
                    }
                    ((ProgramsAdapter) adapter).setFooter(null);
                }
                break;

            // Index 3 requests the parallax ad; any other index runs only the super call.
            case 3:
                applyParallax();
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injected in onCreate, before any view callback can reach applyParallax, which reads
        // mGigyaManager.
        Scope scope = ScopeExt.openFragmentScope(this);
        Toothpick.inject(this, scope);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // A fresh animator is created for each view creation and installed later by
        // onLoadFinished.
        itemAnimator = new PageRequest();

        getRecyclerView().addOnScrollListener(new KenBurnsController.ScrollListener());

        return view;
    }

    @Override
    public final void onDestroyView() {
        // Stops a pending load, so no ProgramsListUpdate is posted after the view is torn down.
        LoaderManager.getInstance(this).destroyLoader(loaderId);
        super.onDestroyView();
    }

    public final void applyParallax() {
        // Needs a measured view and isStateReady; otherwise it returns and waits for the next
        // onAdapterReady or index 3 selection.
        if (getView() == null || getView().getWidth() == 0 || !isStateReady()) {
            return;
        }

        // A missing handler, or one without vertical support, means no ad is loaded.
        final ParallaxAdHandler provider = DisplayAdHandlerLocator.Parallax.INSTANCE.get();
        final ParallaxOrientation orientation = ParallaxOrientation.VERTICAL;
        if (provider != null && provider.supportsOrientation(orientation)) {
            // The ad is built for this folder and for the account currently held by the
            // repository.
            final ParallaxAd parallax = provider.createForFolder(getContext(), folder, orientation, mGigyaManager.getAccount());

            // The ad loads into the fragment's root view, cast to FrameLayout, at that view's
            // width and a WRAP_CONTENT height.
            parallax.load(new AdLoadingCallbacks() {
                @Override
                public void onSuccess() {
                    if (adapter != null) {
                        if (getRecyclerView() != null) {
                            // All four durations are set to 250 ms, and the animator is installed
                            // before the footer is set, so the footer's insertion is animated.
                            final DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
                            itemAnimator.setAddDuration(250);
                            itemAnimator.setChangeDuration(250);
                            itemAnimator.setMoveDuration(250);
                            itemAnimator.setRemoveDuration(250);
                            getRecyclerView().setItemAnimator(itemAnimator);
                        }

                        ((ProgramsAdapter) adapter).setFooter(parallax::getView);
                    }
                }

                @Override
                public void onError() {
                    // A failed ad is released, and the footer and animator stay as they were.
                    parallax.release();
                }
            }, (FrameLayout) getView(), new Point(getView().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Either list may be null, as when showContent finds no cache entry; both go to
     * setFolderContent with the folder cast to ProgramsFolder.
     */
    public final void applyPrograms(List<Program> textPrograms, List<Program> imagePrograms) {
        // Clearing the animator first makes new content replace the old without item animations,
        // until onLoadFinished reinstalls the PageRequest animator.
        if (getRecyclerView() != null) {
            getRecyclerView().setItemAnimator(null);
        }
        // Without an adapter, the lists are dropped, and nothing here keeps them for later.
        if (adapter != null) {
            ((FolderAdapter) adapter).setFolderContent((ProgramsFolder) folder, textPrograms, imagePrograms);
        }
    }
}
