/*
 * Shows a programs folder on tablet as a horizontal RecyclerView that switches between a totem
 * layout of one row and a mosaic grid of four rows, over a tinted background image of the first
 * main program. loadFolder starts a ProgramsFolderLoader whose result pair is posted to
 * helper.handler as a ProgramsFolderRunnable, while showContent and switchDisplayMode read the
 * same program page from FolderCache and pass it to showPrograms. The display mode comes from
 * AppSettings: onStart applies it and registers a local receiver for later changes, and onStop
 * unregisters it. mViews exists only between onCreateView and onDestroyView, so view work is
 * guarded by null checks. A parallax ad, once loaded, becomes the footer of both adapters.
 */
package fr.m6.m6replay.fragment.folder;




import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.graphics.ColorUtils;
import androidx.loader.content.Loader;
import androidx.loader.app.LoaderManager;
import androidx.core.util.Pair;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.ListenerBroadcaster;
import app.callbacks.DispatchingCallback;
import app.data.FolderCache;
import app.folder.FolderAdapter2;
import app.folder.ProgramsAdapter;
import app.folder.TotemAdapter;
import app.home.HomeItemListener;
import app.loader3.ProgramsFolderLoader;
import app.media.MathUtils;
import app.request.PageRequest;
import app.resources4.DimenResources;
import app.resources4.LayoutResources;
import app.resources4.ViewIds;
import app.ui2.AppSettings;
import app.ui2.GridItemDecoration;
import app.ui2.KenBurnsController;
import app.ui2.SettingsBroadcaster;

import account2.AccountRepository;

import com.obnomex.utils.toothpick.ScopeExt;

import fr.m6.m6replay.ads.AdLoadingCallbacks;
import fr.m6.m6replay.ads.DisplayAdHandlerLocator;
import fr.m6.m6replay.ads.ParallaxAd;
import fr.m6.m6replay.ads.ParallaxOrientation;
import fr.m6.m6replay.ads.parallax.ParallaxAdHandler;
import fr.m6.m6replay.helper.image.Fit;
import com.obnomex.feature.cast.domain.helper.Image;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.Theme;
import fr.m6.m6replay.model.folder.Folder;
import fr.m6.m6replay.model.folder.ProgramsFolder;
import fr.m6.m6replay.model.replay.Program;

import home.ServiceFolderFragment;

import image.ImageRequest;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import toothpick.Toothpick;

public class TabletProgramsFolderFragment extends ServiceFolderFragment implements ProgramsAdapter.ProgramAdapterCallbacks<Program> {

    /**
     * Single loader id; the loader is destroyed once it delivers, so the next initLoader in
     * loadFolder starts a fresh load instead of reusing the finished one.
     */
    public static final int LOADER_ID = 0;

    /**
     * The adapter in use, pointing at either mTotemAdapter or mMosaicAdapter; switchDisplayMode
     * reassigns it, and showPrograms and the subscription callbacks act only on it.
     */
    public ProgramsAdapter<? extends RecyclerView.ViewHolder> mAdapter;
    public FolderAdapter2 mMosaicAdapter;
    public TotemAdapter mTotemAdapter;

    /**
     * Filled by Toothpick in onCreate; its current account is passed to the parallax ad factory.
     */
    @Inject
    public AccountRepository mGigyaManager; // Used by ads

    public ProgramsViews mViews;

    /**
     * Created in onCreateView, returned by getRequest and put back on the recycler by
     * onLoadFinished(); since it goes to setItemAnimator it is a RecyclerView item animator.
     */
    public PageRequest mItemAnimator;

    /**
     * Last program given to showMainImage, kept even while there are no views so onCreateView can
     * show the same background again.
     */
    public Program mProgram;

    /**
     * Half item padding in pixels, read in onCreate and used as the totem decoration's spacing.
     */
    public int mItemPadding;

    /**
     * Registered in onStart and removed in onStop; each display-mode broadcast re-runs
     * switchDisplayMode with the new value.
     */
    public SettingsBroadcaster.DisplayModeReceiver mDisplayModeReceiver = new SettingsBroadcaster.DisplayModeReceiver() {
        @Override
        public final void onDisplayModeReceived(String displayMode) {
            switchDisplayMode(displayMode);
        }
    };

    public LoaderManager.LoaderCallbacks mLoaderCallbacks = new LoaderManager.LoaderCallbacks() {

        @Override
        public final Loader onCreateLoader(int id, Bundle args) {
            FragmentActivity activity = getActivity();
            Service service = (Service) args.getParcelable("ARG_SERVICE");
            ProgramsFolder folder = (ProgramsFolder) (Folder) args.getParcelable("ARG_FOLDER");
            return new ProgramsFolderLoader(activity, service, folder);
        }

        @Override
        public final void onLoadFinished(Loader loader, Object data) {
            Pair pair = (Pair) data;
            // Destroyed before posting so the next loadFolder starts a new load; a null pair is
            // dropped and the current content stays.
            LoaderManager.getInstance(TabletProgramsFolderFragment.this).destroyLoader(LOADER_ID);

            if (pair != null) {
                // The pair is posted to helper.handler rather than applied inline, so it is
                // applied on a later pass of that handler's loop.
                helper.handler.post(new ProgramsFolderRunnable(TabletProgramsFolderFragment.this, pair));
            }
        }

        @Override
        public final void onLoaderReset(Loader loader) {
            // Nothing to do
        }
    };

    @Override
    public final void loadFolder() {
        // These args reach onCreateLoader only when no loader with LOADER_ID exists; otherwise
        // initLoader keeps the existing loader and ignores them.
        Bundle args = ServiceFolderFragment.createArguments(service, folder);
        LoaderManager.getInstance(this).initLoader(LOADER_ID, args, mLoaderCallbacks);
    }

    @Override
    public final void onSubscriptionsChanged() {
        if (mAdapter != null && mViews != null) {
            // Animations are turned off before a full notifyDataSetChanged; onLoadFinished() later
            // puts mItemAnimator back.
            mViews.recycler.setItemAnimator(null);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onSubscribeChanged() {
        if (mAdapter != null && mViews != null) {
            mViews.recycler.setItemAnimator(null);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void showContent() {
        // Cached page keyed by this service's code and the folder id; a null page makes
        // showPrograms do nothing.
        Pair<List<Program>, List<Program>> pair = FolderCache.programPage(Service.getCode(service), folder.getId());
        showPrograms(pair);
    }

    // ProgramsAdapter.ProgramAdapterCallbacks

    @Override
    public final void onItemClick(View view, Program program) {
        // With no host listener the click is ignored.
        HomeItemListener callback = getCallbacks();
        if (callback != null) {
            callback.onProgramClicked(view, program);
        }
    }

    public final Theme getTheme() {
        return Service.getTheme(service);
    }

    // Lifecycle

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opens the fragment's Toothpick scope and fills the injected fields, so the account
        // repository is ready before startParallaxAnimation reads it.
        Toothpick.inject(this, ScopeExt.openFragmentScope(this));

        mItemPadding = getResources().getDimensionPixelOffset(DimenResources.home_recycler_view_item_semi_padding);

        // Both adapters live as long as the fragment, not the view; totem is the default until
        // switchDisplayMode runs in onStart.
        mMosaicAdapter = new FolderAdapter2(getContext(), service, 0, this);

        mTotemAdapter = new TotemAdapter(getContext(), service, 0, this);

        mAdapter = mTotemAdapter;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResources.tablet_home_programs_frament, container, false);

        mViews = new ProgramsViews();
        mViews.recycler = (RecyclerView) view.findViewById(ViewIds.recycler_view);
        mViews.background = (ImageView) view.findViewById(ViewIds.background);

        // Chained assignment stores each mode button in mViews and keeps a local for its click
        // listener.
        View gridModeImage = mViews.modeGrid = view.findViewById(ViewIds.mode_grid);
        View totemModeImage = mViews.modeTotem = view.findViewById(ViewIds.mode_totem);

        mViews.mosaicSpanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public final int getSpanSize(int position) {
                // The mosaic adapter's view type doubles as the span size out of the four rows: an
                // item of view type 2 takes two of the four rows in its column, and a value above
                // 4 is rejected by GridLayoutManager.
                return mMosaicAdapter.getItemViewType(position);
            }
        };
        mViews.totemSpanSizeLookup = new GridLayoutManager.SpanSizeLookup() {

            @Override
            public final int getSpanSize(int position) {
                // Throws if the totem adapter is null; otherwise every item fills the single row.
                Objects.requireNonNull(mTotemAdapter);
                return 1;
            }

        };
        // Horizontal grid, so the span count of 4 counts rows and items flow left to right in
        // columns.
        mViews.mosaicLayoutManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.HORIZONTAL, false);
        mViews.mosaicLayoutManager.setSpanSizeLookup(mViews.mosaicSpanSizeLookup);

        mViews.totemLayoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false);
        mViews.totemLayoutManager.setSpanSizeLookup(mViews.totemSpanSizeLookup);

        // Only the totem layout gets a decoration; switchDisplayMode attaches none for mosaic.
        mViews.totemDecoration = new GridItemDecoration(0, mViews.totemSpanSizeLookup,
                mViews.totemLayoutManager.getSpanCount(),
                mItemPadding,
                0,
                false,
                true,
                false);

        // The mode buttons only save the mode and send it for tracking; the layout changes when
        // switchDisplayMode runs, from mDisplayModeReceiver or the next onStart.
        gridModeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // User has clicked grid mode
                AppSettings.setDisplayMode(getContext(), "mosaic");
                // Tracking reads the mode back from AppSettings rather than using the literal just
                // saved.
                ListenerBroadcaster.INSTANCE.trackServiceAction(service, AppSettings.getDisplayMode(getContext()));
            }
        });
        totemModeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // User has clicked totem mode
                AppSettings.setDisplayMode(getContext(), "totem");
                ListenerBroadcaster.INSTANCE.trackServiceAction(service, AppSettings.getDisplayMode(getContext()));
            }
        });

        MathUtils.attach(mViews.recycler, new DispatchingCallback(this, 22));

        // Added first, so this listener receives each scroll event before the delegating listener
        // below.
        mViews.recycler.addOnScrollListener(new KenBurnsController.ScrollListener());
        mViews.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(RecyclerView view, int newState) {
                // Delegate the event to the home fragment
                if (mViews != null) {
                    HomeItemListener callbacks = getCallbacks();
                    if (callbacks != null) {
                        ProgramsViews views = mViews;
                        // Reads currentLayoutManager, which switchDisplayMode sets; the index is
                        // -1 without views.
                        int index = views != null ? views.currentLayoutManager.findFirstVisibleItemPosition() : -1;
                        View firstView = mViews.recycler.getChildAt(0);
                        // The idle event, like onScrolled, passes the first child's left edge.
                        int offset = firstView != null ? firstView.getLeft() : 0;

                        // Example: a first child whose left edge is at -40 means that item is
                        // scrolled 40 px past the left side, and -40 is sent with its index.
                        callbacks.onScrollIdle(view, newState, index, offset);
                    }
                }
            }
            @Override
            public final void onScrolled(RecyclerView view, int dx, int dy) {
                // Delegate the event to the home fragment
                HomeItemListener callbacks = getCallbacks();
                if (callbacks != null) {
                    ProgramsViews views = mViews;
                    int index = views != null ? views.currentLayoutManager.findFirstVisibleItemPosition() : -1;
                    View firstView = mViews != null ? mViews.recycler.getChildAt(0) : null;
                    int offset = firstView != null ? firstView.getLeft() : 0;
                    callbacks.onScrolled(view, dx, dy, index, offset);
                }
            }
        });

        mItemAnimator = new PageRequest();

        // Set background color filter
        mViews.background.setColorFilter(ColorUtils.setAlphaComponent(getTheme().getC1Color(), 237), PorterDuff.Mode.SRC_OVER);
        // Show image
        showMainImage(mProgram);

        return view;
    }

    @Override
    public final void onDestroyView() {
        // Destroying the loader keeps a result from arriving for views that are gone; nulling
        // mViews then makes the guarded methods skip view work until onCreateView runs again.
        LoaderManager.getInstance(this).destroyLoader(LOADER_ID);
        mViews = null;
        super.onDestroyView();
    }

    public final void showMainImage(Program program) {
        mProgram = program;
        if (mViews != null) {
            // Stays null when there is no program or no main image, and that null uri is still
            // handed to Picasso for the background view.
            Uri uri = null;

            if (program != null) {
                Image mainImage = program.getMainImage();
                if (mainImage != null) {
                    ImageRequest imageRequest = ImageRequest.create(mainImage.externalKey);
                    // Asks for the image at the full screen width with Fit.MAX, so a 1920 px wide
                    // screen requests a 1920 px wide image.
                    imageRequest.width = getResources().getDisplayMetrics().widthPixels;
                    imageRequest.fit = Fit.MAX;
                    uri = imageRequest.toUri();
                }
            }

            RequestCreator requestCreator = Picasso.get().load(uri);
            // Load without any placeholder
            requestCreator.noPlaceholder();
            requestCreator.into(mViews.background, null);
        }
    }

    public final void startParallaxAnimation() {
        // First wait for the view to be ready
        if (getView() != null && getView().getWidth() != 0 && isStateReady()) {
            // Reached only once the view exists, has a non-zero width after layout and
            // isStateReady holds; otherwise the call does nothing, and index 3 in onIndexSelected
            // calls it again.
            final ParallaxAdHandler adProvider = DisplayAdHandlerLocator.Parallax.INSTANCE.get();
            // Check adProvider
            if (adProvider != null && adProvider.supportsOrientation(ParallaxOrientation.HORIZONTAL)) {
                // Create ad
                final ParallaxAd footerAd = adProvider.createForFolder(getContext(),
                        folder, ParallaxOrientation.HORIZONTAL, mGigyaManager.getAccount());

                // The root view is cast to FrameLayout and its current width and height are passed
                // as the ad size, so the layout root must be a FrameLayout.
                footerAd.load(new AdLoadingCallbacks() {
                    @Override
                    public final void onSuccess() {
                        // We can now show the ad!
                        if (mAdapter != null) {
                            if (mViews != null) {
                                // A 250 ms animator is set so the footer's arrival animates,
                                // unlike content updates, which run with animations off.
                                RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
                                animator.setAddDuration(250L);
                                animator.setRemoveDuration(250L);
                                animator.setMoveDuration(250L);
                                animator.setChangeDuration(250L);
                                mViews.recycler.setItemAnimator(animator);
                            }
                            // Both adapters get the footer so it stays after a mode switch; each
                            // receives a supplier of the ad's view rather than the view itself.
                            mTotemAdapter.setFooter(footerAd::getView);
                            mMosaicAdapter.setFooter(footerAd::getView);
                        }
                    }

                    @Override
                    public final void onError() {
                        // A failed ad is released and no footer is set.
                        footerAd.release();
                    }

                }, (FrameLayout) getView(), new Point(getView().getWidth(), getView().getHeight()));
            }
        }
    }

    public final void switchDisplayMode(String displayMode) {
        if (mViews != null) {
            // Only "mosaic" counts as grid mode; the button of the active mode is disabled so only
            // the other one can be pressed.
            boolean inGridMode = "mosaic".equals(displayMode);
            mViews.modeGrid.setEnabled(!inGridMode);
            mViews.modeTotem.setEnabled(inGridMode);

            // Kept so the old decoration can be removed if the layout manager changes below.
            GridItemDecoration previousDecoration = mViews.currentDecoration;
            // displayMode must not be null, since a switch on a null string throws
            // NullPointerException; "totem" picks the totem setup and any other value falls
            // through to mosaic, which has no decoration.
            switch (displayMode) {
                case "totem":
                    mAdapter = mTotemAdapter;
                    mViews.currentLayoutManager = mViews.totemLayoutManager;
                    mViews.currentDecoration = mViews.totemDecoration;
                    break;
                case "mosaic":
                default:
                    mAdapter = mMosaicAdapter;
                    mViews.currentLayoutManager = mViews.mosaicLayoutManager;
                    mViews.currentDecoration = null;
                    break;
            }

            // Only attach an adapter that already has content
            if (mAdapter.getItemCount() > 0) {
                // An empty adapter is not attached, so the recycler keeps its previous adapter
                // until the new one has items; an already attached adapter is not set again, which
                // avoids a full rebind.
                if (mViews.recycler.getAdapter() != mAdapter) {
                    mViews.recycler.setAdapter(mAdapter);
                }
            }

            RecyclerView.LayoutManager layoutManager = mViews.recycler.getLayoutManager();
            GridLayoutManager currentLayoutManager = mViews.currentLayoutManager;
            // Swaps only on a real change: going from totem to mosaic removes the totem decoration
            // and adds none, and going back adds it again.
            if (layoutManager != currentLayoutManager) {
                mViews.recycler.setLayoutManager(currentLayoutManager);
                mViews.recycler.removeItemDecoration(previousDecoration);
                if (mViews.currentDecoration != null) {
                    mViews.recycler.addItemDecoration(mViews.currentDecoration);
                }
            }

            // Refills the active adapter from the cached page so either mode shows the same data.
            showPrograms(FolderCache.programPage(Service.getCode(service), folder.getId()));
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The receiver is registered before the saved mode is applied, so changes from here on are
        // caught; the call also picks the first adapter and layout manager.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mDisplayModeReceiver, new IntentFilter("ACTION_FOLDERS_DISPLAY_MODE_CHANGED"));
        switchDisplayMode(AppSettings.getDisplayMode(getContext()));
    }

    @Override
    public final void onStop() {
        super.onStop();
        // No mode change is applied while stopped; onStart reapplies whatever mode is saved by
        // then.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mDisplayModeReceiver);
    }

    public final void showPrograms(Pair<List<Program>, List<Program>> pair) {
        if (pair != null) {
            List<Program> mainPrograms = pair.first;
            List<Program> otherPrograms = pair.second;

            // The first main program sets the background; a null or empty main list passes null.
            Program program = mainPrograms != null && mainPrograms.size() > 0
                    ? mainPrograms.get(0) : null;
            showMainImage(program);

            if (mAdapter != null && mViews != null) {
                // Content is replaced with animations off and only while views exist, though the
                // background program is still stored.
                mViews.recycler.setItemAnimator(null);
                mAdapter.setFolderContent((ProgramsFolder) folder,
                        mainPrograms,
                        otherPrograms);
            }
        }
    }

    @Override
    @SuppressLint("SwitchIntDef")
    public final void onIndexSelected(int index) {
        super.onIndexSelected(index);

        if (getView() != null) {
            switch (index) {
                // Index 1 removes the ad footer from both adapters with animations off, index 3
                // tries the ad again, and other indexes do nothing here.
                case 1: {
                    if (mAdapter != null) {
                        if (mViews != null) {
                            // Disable item animations
                            mViews.recycler.setItemAnimator(null);
                        }
                        // Both adapters lose their footer.
                        mTotemAdapter.setFooter(null);
                        mMosaicAdapter.setFooter(null);
                    }
                    break;
                }
                case 3: {
                    // Try to reload the ad
                    startParallaxAnimation();
                    break;
                }
            }
        }
    }

    @Override
    public final PageRequest getRequest() {
        // Returns the instance made in onCreateView, or null before the first view.
        return mItemAnimator;
    }

    @Override
    public final void onLoadFinished() {
        if (mViews != null) {
            // Restores the animator that content and subscription updates switched off.
            mViews.recycler.setItemAnimator(mItemAnimator);
        }
    }

    /**
     * Holds the view objects of one view lifetime; currentLayoutManager and currentDecoration
     * record what switchDisplayMode last attached so the next switch can compare and remove them.
     */
    public static final class ProgramsViews {
        public RecyclerView recycler;
        public ImageView background;
        public GridLayoutManager mosaicLayoutManager;
        public GridLayoutManager totemLayoutManager;

        public GridLayoutManager currentLayoutManager;

        public GridLayoutManager.SpanSizeLookup mosaicSpanSizeLookup;
        public GridLayoutManager.SpanSizeLookup totemSpanSizeLookup;

        public GridItemDecoration totemDecoration;
        public GridItemDecoration currentDecoration;
        public View modeGrid;
        public View modeTotem;
    }

}
