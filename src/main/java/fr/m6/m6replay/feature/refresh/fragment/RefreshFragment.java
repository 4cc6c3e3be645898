/*
 * Shows a paged feed of media for one tag folder or the main folder inside a pager, with inline
 * playback, parallax and sponsor ads, and a tag header. Content loads in stages: reloadContent
 * clears the PageLoadManager and blocks adapter auto-loading. An optional deep-linked media item
 * and, for the main folder, a highlights list are then added as static items before paging is
 * unblocked. Page getters and loader callbacks post their UI updates through helper.handler, and
 * those updates go through onFolderLoaded and onContentLoaded. The pager state held in
 * mPagerFragmentState gates loading, ads and player resume, and the ViewHolder exists only between
 * onCreateView and onDestroyView, so every view path checks it for null.
 */
package fr.m6.m6replay.feature.refresh.fragment;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.core.util.Pair;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.ads.AdLoadingCallbacks;
import fr.m6.m6replay.ads.BannerAd;
import fr.m6.m6replay.ads.DisplayAdHandlerLocator;
import fr.m6.m6replay.ads.ParallaxAd;
import fr.m6.m6replay.ads.ParallaxOrientation;
import fr.m6.m6replay.ads.logo.LogoAdHandler;
import fr.m6.m6replay.ads.parallax.ParallaxAdHandler;
import fr.m6.m6replay.ads.sponsor.SponsorAdHandler;
import fr.m6.m6replay.callback.PagerFragmentStateListener;
import fr.m6.m6replay.feature.refresh.adapter.RefreshAdapter;
import fr.m6.m6replay.feature.refresh.helper.PlayerManager;
import fr.m6.m6replay.feature.refresh.loader.HighlightsRefreshMediaListLoader;
import fr.m6.m6replay.fragment.AnimatedFragment;
import fr.m6.m6replay.helper.image.ImageUri;
import fr.m6.m6replay.helper.ParallaxHelper;
import app.ui2.GridItemDecoration;
import fr.m6.m6replay.helper.deeplink.DeepLinkMatcher;
import fr.m6.m6replay.loader.TagMediaLoader;
import fr.m6.m6replay.manager.AppManager;
import account2.AccountRepository;
import toothpick.Toothpick;
import fr.m6.m6replay.model.Hashtag;
import com.obnomex.feature.cast.domain.helper.Image;
import fr.m6.m6replay.helper.image.Fit;
import fr.m6.m6replay.helper.image.Format;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.Theme;
import fr.m6.m6replay.model.folder.Folder;
import fr.m6.m6replay.model.folder.TagFolder;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.paging.PageGetter;
import fr.m6.m6replay.paging.PageLoadManager;
import app.paging.PagedResult;
import fr.m6.m6replay.paging.model.PagingList;
import fr.m6.m6replay.provider.ConfigProvider;
import app.data.FolderCache;
import fr.m6.m6replay.provider.ReplayProvider;
import fr.m6.m6replay.provider.TagsProvider;
import fr.m6.m6replay.receiver.AbstractDeepLinkReceiver;
import fr.m6.m6replay.receiver.DeepLinkCreator;
import fr.m6.m6replay.widget.RingImageView;
import fr.m6.m6replay.widget.SponsorView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements RefreshAdapter.Callback for item and tag clicks, and PagerFragmentStateListener so
 * the hosting pager drives loading, ads and playback.
 */
public class RefreshFragment extends AnimatedFragment implements PagerFragmentStateListener, RefreshAdapter.Callback {

    private static final String ARG_SERVICE = "ARG_SERVICE";
    public static final String ARG_FOLDER_CODE = "ARG_FOLDER_CODE";
    private static final String ARG_FOLDER = "ARG_FOLDER";
    private static final String ARG_PAGER_FRAGMENT_STATE = "ARG_PAGER_FRAGMENT_STATE";
    private static final String ARG_DEEP_LINK = "ARG_DEEP_LINK";
    private static final String ARG_MEDIA_ID = "ARG_MEDIA_ID";

    /**
     * Id for the TagMediaLoader; it differs from the id 0 used by the highlights loader, so the
     * two loaders stay separate in the LoaderManager.
     */
    private static final int MEDIA_LOADER_ID = 1;
    /**
     * Page size handed to PageLoadManager; it applies to both page getters, not just the home one.
     */
    private static final int HOME_PAGE_SIZE = 20;

    private Service mService;
    private String mFolderCode;

    private RefreshAdapter mAdapter;
    private ViewHolder mViewHolder;

    private TagFolder mFolder;
    /**
     * Last pager state received; 0 means none yet, which onActivityCreated uses to decide whether
     * to fall back to the saved state.
     */
    private int mPagerFragmentState = 0;

    /**
     * Media id from a deep link, waiting to be loaded as a static item; its presence makes
     * initContentLoading go through loadMedia, and onMediaLoaded clears it.
     */
    private String mPendingMediaId;

    /**
     * Shared with the adapter, which loads pages from it once auto-loading is unblocked; static
     * items are added to it directly by the loader callbacks.
     */
    private PageLoadManager<Media> mPageLoadManager;

    /**
     * Requires a non-null folder, since its code is read at once; the folder is also stored so
     * onCreateView can configure the header without waiting for a load.
     */
    public static RefreshFragment newInstance(Service service, TagFolder folder, DeepLinkMatcher.DeepLink link) {
        RefreshFragment f = new RefreshFragment();

        Bundle args = makeArgs(service, folder, folder.getCode(), link);
        f.setArguments(args);

        return f;
    }

    /**
     * Without a folder, the TagFolder is filled in later from the TagMediaLoader or from tag page
     * results, and paging uses the tag page getter.
     */
    public static RefreshFragment newInstance(Service service, String folderCode, DeepLinkMatcher.DeepLink link) {
        RefreshFragment f = new RefreshFragment();

        Bundle args = makeArgs(service, null, folderCode, link);
        f.setArguments(args);

        return f;
    }

    /**
     * Packs all inputs into arguments so they survive fragment recreation; onCreate reads them
     * back by the same keys.
     */
    protected static Bundle makeArgs(Service service, TagFolder folder, String folderCode, DeepLinkMatcher.DeepLink link) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_SERVICE, service);
        args.putParcelable(ARG_FOLDER, folder);
        args.putString(ARG_FOLDER_CODE, folderCode);
        args.putParcelable(ARG_DEEP_LINK, link);
        return args;
    }

    /**
     * Reads the arguments, picks the page getter and builds the adapter. The getter choice is
     * fixed here, so a fragment created from a folder code alone always pages through
     * mTagPageGetter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mService = getArguments().getParcelable(ARG_SERVICE);
        mFolder = getArguments().getParcelable(ARG_FOLDER);
        mFolderCode = getArguments().getString(ARG_FOLDER_CODE);

        mPageLoadManager = new PageLoadManager<>(HOME_PAGE_SIZE,
                new PagingList<>(),
                mFolder != null && mFolder.isMainFolder() ? mHomePageGetter : mTagPageGetter);

        // Orientation is horizontal on tablets and vertical otherwise, matching the layout manager
        // built in onCreateView.
        mAdapter = new RefreshAdapter(getContext(), mService, AppManager.getInstance().isTablet() ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, this, mPageLoadManager);
        // Scrolls back to the top whenever items are inserted at position 0, such as static items
        // after a reload, so the new first item is visible.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                if (mViewHolder != null && positionStart == 0 && itemCount > 0) {
                    mViewHolder.recyclerView.scrollToPosition(0);
                }
            }
        });

        // Runs before any view exists, so onDeepLink only stores the media id here; the load
        // happens when the pager state becomes 3.
        DeepLinkMatcher.DeepLink deepLink = getArguments().getParcelable(ARG_DEEP_LINK);
        if (deepLink != null) {
            onDeepLink(deepLink);
        }
    }

    /**
     * Binds the views, wires the list, player and listeners, and configures the header right away
     * when the folder came with the arguments.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.refresh_folder_fragment, container, false);

        mViewHolder = new ViewHolder();
        mViewHolder.layoutManager = new LinearLayoutManager(getActivity(), AppManager.getInstance().isTablet() ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false);
        mViewHolder.swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        mViewHolder.recyclerView = view.findViewById(R.id.recycler_view);
        mViewHolder.loadingView = view.findViewById(R.id.loading);
        mViewHolder.emptyView = view.findViewById(R.id.empty);
        mViewHolder.adExpandView = view.findViewById(R.id.ad_expand_view);
        mViewHolder.sponsorView = view.findViewById(R.id.sponsor_view);
        mViewHolder.tagView = view.findViewById(R.id.current_tag);
        mViewHolder.tagImageView = view.findViewById(R.id.tag_image);
        mViewHolder.tagTextView = view.findViewById(R.id.tag_name);
        mViewHolder.headerSponsorContainer = view.findViewById(R.id.tag_sponsor_container);
        mViewHolder.closeView = view.findViewById(R.id.close);

        mViewHolder.recyclerView.setLayoutManager(mViewHolder.layoutManager);
        // createItemDecoration reads mViewHolder.layoutManager, so this must follow the layout
        // manager assignment above.
        mViewHolder.recyclerView.addItemDecoration(createItemDecoration());
        mViewHolder.recyclerView.setAdapter(mAdapter);
        mViewHolder.recyclerView.addOnScrollListener(new ParallaxHelper.ParallaxOnScrollListener());
        // Defers sizing until the list has a real width. On the first such pass the listener
        // removes itself, passes the width and the height minus the toolbar to the adapter, and
        // retries the parallax ad, which also needs a measured width. Returning true lets the
        // frame draw.
        mViewHolder.recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (mViewHolder != null && mViewHolder.recyclerView.getWidth() > 0) {
                    mViewHolder.recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
                    mAdapter.setItemWidth(mViewHolder.recyclerView.getWidth());
                    mAdapter.setParentSize(mViewHolder.recyclerView.getWidth(), mViewHolder.recyclerView.getHeight() - getToolbarHeight());
                    loadParallaxAd();
                }
                return true;
            }
        });

        mViewHolder.swipeRefreshLayout.setProgressViewOffset(false, 0, 200);
        // Pull-to-refresh runs the same full reload as a pager selection.
        mViewHolder.swipeRefreshLayout.setOnRefreshListener(this::reloadContent);

        mViewHolder.closeView.setOnClickListener(v -> AbstractDeepLinkReceiver.launchUri(getContext(), DeepLinkCreator.createHomeLink(mService)));

        mViewHolder.sponsorView.setListener((SponsorView.VisibilityListener) visible -> updateRecyclerViewPadding());

        // White until onFolderLoaded tints the spinner with the tag colour.
        mViewHolder.loadingView.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

        // The player overlay is attached to the parent fragment's root when that is a FrameLayout,
        // and to the activity content view otherwise. The fragment's own root must be a
        // FrameLayout for the cast below.
        FrameLayout parentFrameLayout = null;
        if (getParentFragment() != null) {
            View parentView = getParentFragment().getView();
            if (parentView instanceof FrameLayout) {
                parentFrameLayout = (FrameLayout) parentView;
            }
        }
        if (parentFrameLayout == null) {
            parentFrameLayout = getActivity().findViewById(android.R.id.content);
        }
        mViewHolder.playerManager = new PlayerManager<>(getActivity(),
                parentFrameLayout,
                (FrameLayout) view,
                mViewHolder.recyclerView,
                mViewHolder.layoutManager,
                mAdapter);

        // The folder was passed in the arguments; in the folder-code case this step happens later,
        // from a loader or a page result.
        if (mFolder != null) {
            onFolderLoaded(mFolder);
        }

        return view;
    }

    /**
     * Replays a pager state that arrived before the view existed, when onPagerFragmentStateChanged
     * could only store it; otherwise restores the state saved in onSaveInstanceState.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (mPagerFragmentState != 0) {
            onPagerFragmentStateChanged(mPagerFragmentState);
        } else if (savedInstanceState != null && savedInstanceState.containsKey(ARG_PAGER_FRAGMENT_STATE)) {
            onPagerFragmentStateChanged(savedInstanceState.getInt(ARG_PAGER_FRAGMENT_STATE));
        }
    }

    /**
     * Only the "mediaId" parameter is used. With a view present the reload starts at once, and
     * initContentLoading routes it through loadMedia.
     */
    @Override
    public void onDeepLink(DeepLinkMatcher.DeepLink link) {
        super.onDeepLink(link);

        if (link != null) {
            mPendingMediaId = link.getStringParam("mediaId");

            if (getView() != null) {
                reloadContent();
            }
        }
    }

    /**
     * Pauses playback while the folders dialog covers the fragment; dismissal resumes it only if
     * the pager state is still 3.
     */
    public void onFoldersDialogShown() {
        dispatchOnPause();
    }

    public void onFoldersDialogDismissed() {
        dispatchOnResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        dispatchOnResume();
    }

    /**
     * The player manager gets each key event first; the default handling runs only when the player
     * doesn't consume it.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return dispatchOnKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return dispatchOnKeyLongPress(keyCode, event) || super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return dispatchOnKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return dispatchOnKeyMultiple(keyCode, repeatCount, event) || super.onKeyMultiple(keyCode, repeatCount, event);
    }

    /**
     * The player is torn down before mViewHolder is dropped, because dispatchOnDestroyView reaches
     * it through the holder. Pending page loads are cancelled along with the view.
     */
    @Override
    public void onDestroyView() {
        dispatchOnDestroyView();

        mViewHolder = null;

        mPageLoadManager.cancelPageLoading();

        super.onDestroyView();
    }

    /**
     * Saves the pager state so onActivityCreated can restore it after recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(ARG_PAGER_FRAGMENT_STATE, mPagerFragmentState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        dispatchOnConfigurationChanged(newConfig);
    }

    /**
     * The navigation-visibility receiver is registered only while the fragment is started,
     * matching the unregister in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();

        PlayerManager.registerBroadcastReceiver(getContext(), mRequestNavigationVisibilityBroadcastReceiver);
    }

    @Override
    public void onStop() {
        super.onStop();

        PlayerManager.unregisterBroadcastReceiver(getContext(), mRequestNavigationVisibilityBroadcastReceiver);
    }

    /**
     * Notifies Callbacks only when the folder differs from the service's cached default folder. It
     * then stores the folder, hands it to the adapter, tints the spinner, and refreshes the
     * header, padding and parallax ad. The view-dependent steps are skipped when there is no view.
     */
    private void onFolderLoaded(TagFolder folder) {
        Folder currentCacheFolder = FolderCache.defaultFolder(mService);
        if (!folder.equals(currentCacheFolder)) {
            Callbacks callbacks = getCallbacks();
            if (callbacks != null) {
                callbacks.onTagFolderLoaded(folder);
            }
        }

        mFolder = folder;
        mAdapter.setTagFolder(mFolder);

        if (mViewHolder != null) {
            mViewHolder.loadingView.getIndeterminateDrawable().setColorFilter(mFolder.getTag().getColor(), PorterDuff.Mode.SRC_ATOP);
        }

        configureLabel(mFolder);
        updateRecyclerViewPadding();
        loadParallaxAd();
    }

    /**
     * True only while a view and a player manager exist and the player reports itself obscured.
     */
    public boolean isObscured() {
        return mViewHolder != null && mViewHolder.playerManager != null && mViewHolder.playerManager.isObscured();
    }

    @Override
    protected Theme getTheme() {
        return Service.getTheme(mService);
    }

    /**
     * Always stores the state, but its effects run only when a view exists. State 3 loads the ad,
     * reloads content and resumes playback. State 1 clears content and the ad and pauses. Any
     * other state just pauses.
     */
    @SuppressLint("SwitchIntDef")
    @Override
    public void onPagerFragmentStateChanged(int state) {
        mPagerFragmentState = state;

        if (getView() != null) {
            switch (state) {
                case 3: {
                    loadParallaxAd();
                    reloadContent();
                    dispatchOnResume();
                    break;
                }
                case 1: {
                    clearContent();
                    clearAdFromAdapter();
                    dispatchOnPause();
                    break;
                }
                default: {
                    dispatchOnPause();
                    break;
                }
            }
        }
    }

    /**
     * Called from onPreDraw, onFolderLoaded and pager state 3; a call goes on only when the ad
     * view is measured, the state is 3 and a folder is known. Each call that passes every guard
     * creates and loads a new ad, sized to the ad view's width with wrapped height. On success the
     * ad goes to the adapter; on error it is released.
     */
    private void loadParallaxAd() {
        // Make sure we can load a parallax ad
        if (mViewHolder == null || mViewHolder.adExpandView.getWidth() == 0
                || mPagerFragmentState != 3
                || mFolder == null) {
            return;
        }

        final ParallaxAdHandler adHandler = DisplayAdHandlerLocator.Parallax.INSTANCE.get();
        final ParallaxOrientation orientation = ParallaxOrientation.VERTICAL;

        if (adHandler == null || !adHandler.supportsOrientation(orientation)) {
            return;
        }

        // The current account comes from Toothpick's root scope and is passed to the ad handler.
        final ParallaxAd parallaxAd = adHandler.createForFolder(getContext(), mFolder, orientation, Toothpick.openRootScope().getInstance(AccountRepository.class).getAccount());
        parallaxAd.load(new AdLoadingCallbacks() {
            @Override
            public void onSuccess() {
                setAdToAdapter(parallaxAd);
            }

            @Override
            public void onError() {
                parallaxAd.release();
            }
        }, mViewHolder.adExpandView, new Point(mViewHolder.adExpandView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Installs a 250 ms animator before the ad is set, so the adapter change that adds the ad is
     * animated.
     */
    private void setAdToAdapter(ParallaxAd parallaxAd) {
        if (mAdapter != null) {
            if (mViewHolder != null) {
                DefaultItemAnimator animator = new DefaultItemAnimator();
                animator.setRemoveDuration(250);
                animator.setAddDuration(250);
                animator.setMoveDuration(250);
                animator.setChangeDuration(250);
                mViewHolder.recyclerView.setItemAnimator(animator);
            }

            mAdapter.setParallaxAd(parallaxAd);
        }
    }

    /**
     * The animator is removed first, so taking the ad out is not animated.
     */
    private void clearAdFromAdapter() {
        if (mAdapter != null) {
            if (mViewHolder != null) {
                mViewHolder.recyclerView.setItemAnimator(null);
            }

            mAdapter.setParallaxAd(null);
        }
    }

    /**
     * Needs a view. Sets the page background from the tag, loads the circle sponsor, and shows the
     * label only for non-main folders. A zero colour falls back to white text or the theme H1
     * background. The label stays hidden while navigation decoration is hidden, and a header
     * sponsor is requested only when the folder has one.
     */
    private void configureLabel(TagFolder folder) {
        if (mViewHolder != null) {
            if (getView() != null) {
                getView().setBackgroundColor(folder.getTag().getBgColor());
            }
            loadCircleSponsor();

            boolean hasLabel = !folder.isMainFolder();

            if (hasLabel) {
                mViewHolder.tagTextView.setText(folder.getDisplayName());
                mViewHolder.tagTextView.setTextColor(folder.getTextColor() != 0 ? folder.getTextColor() : Color.WHITE);
                mViewHolder.tagView.setBackgroundColor(folder.getTag().getColor() != 0 ? folder.getTag().getColor() : getTheme().getH1Color());
                mViewHolder.tagView.setVisibility(mViewHolder.decorationVisible ? View.VISIBLE : View.GONE);
                updateRecyclerViewPadding();
                configureLabelImage(folder);

                if (folder.hasSponsor()) {
                    loadHeaderSponsor();
                }
            } else {
                mViewHolder.tagView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Image size is the layout size minus the ring on both sides; for example, 48 px wide with a 3
     * px ring gives 42 px. The URL asks for a PNG fitted within that box, and Picasso resizes to
     * match. The view is hidden when the tag has no main image.
     */
    private void configureLabelImage(TagFolder folder) {
        if (mViewHolder != null) {
            mViewHolder.tagImageView.setRingColor(folder.getTextColor());

            int imageWidth = mViewHolder.tagImageView.getLayoutParams().width - (int) (mViewHolder.tagImageView.getRingThickness() * 2);
            int imageHeight = mViewHolder.tagImageView.getLayoutParams().height - (int) (mViewHolder.tagImageView.getRingThickness() * 2);

            Image image = folder.getTag().getMainImage();
            Uri imageUri = null;

            if (image != null) {
                ImageUri uri = ImageUri.key(image.externalKey);
                uri.width = imageWidth;
                uri.height = imageHeight;
                uri.fit = Fit.MAX;
                imageUri = uri.format(Format.PNG).toUri();
            }

            Picasso.get()
                    .load(imageUri)
                    .resize(imageWidth, imageHeight)
                    .into(mViewHolder.tagImageView);
            mViewHolder.tagImageView.setVisibility(image != null ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Same test configureLabel uses to show the label, but applied to the stored folder.
     */
    private boolean hasLabel() {
        return mFolder != null && !mFolder.isMainFolder();
    }

    /**
     * With decoration visible, the top padding clears the toolbar, the label if any, and an 18 dp
     * gap. The bottom padding is 96 dp, or the circle sponsor height if that is larger, and hidden
     * decoration drops both to 0. For example, at density 2 with a 112 px toolbar and an 80 px
     * label, the top is 36 + 80 + 112 = 228 px, and a 150 px sponsor gives a bottom of max(192,
     * 150) = 192 px.
     */
    private void updateRecyclerViewPadding() {
        if (mViewHolder != null) {
            final boolean hasCircleSponsor = mViewHolder.sponsorView.hasContent();
            final int dip18Px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
            final int dip96Px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96, getResources().getDisplayMetrics());
            final int circleSponsorSize = hasCircleSponsor ? getResources().getDimensionPixelSize(R.dimen.sponsor_height) : 0;
            final int paddingTop = mViewHolder.decorationVisible ? dip18Px + (hasLabel() ? mViewHolder.tagView.getLayoutParams().height : 0) + getToolbarHeight() : 0;
            final int paddingBottom = mViewHolder.decorationVisible ? Math.max(dip96Px, circleSponsorSize) : 0;

            mViewHolder.recyclerView.setPadding(0, paddingTop, 0, paddingBottom);
        }
    }

    /**
     * Resolves the theme's action bar size attribute to pixels.
     */
    private int getToolbarHeight() {
        TypedValue tv = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
        return (int) tv.getDimension(getResources().getDisplayMetrics());
    }

    /**
     * Every reload starts from an empty list with auto-loading blocked.
     */
    private void reloadContent() {
        clearContent();
        initContentLoading();
    }

    /**
     * Shows only the spinner, then picks the first stage: a pending deep-link media, else the
     * highlights for the main folder, else plain paging. In the first two cases auto-loading stays
     * blocked until their callbacks unblock it, so the adapter doesn't start paging before the
     * static items are added.
     */
    private void initContentLoading() {
        mAdapter.setAutoLoadingBlocked(true);

        if (mViewHolder != null) {
            mViewHolder.loadingView.setVisibility(View.VISIBLE);
            mViewHolder.emptyView.setVisibility(View.GONE);
            mViewHolder.recyclerView.setVisibility(View.GONE);
            mViewHolder.swipeRefreshLayout.setRefreshing(false);
        }

        if (!TextUtils.isEmpty(mPendingMediaId)) {
            loadMedia();
        } else if (mFolder != null && mFolder.isMainFolder()) {
            loadHighlightedMediaList();
        } else {
            // No static items to add first, let the adapter load the pages
            mAdapter.setAutoLoadingBlocked(false);
        }
    }

    private void loadMedia() {
        Bundle args = new Bundle();
        args.putParcelable(ARG_SERVICE, mService);
        args.putString(ARG_FOLDER_CODE, mFolderCode);
        args.putString(ARG_MEDIA_ID, mPendingMediaId);
        // initLoader reuses an existing loader with the same id, which is why the finish callback
        // destroys it before handling the result.
        getLoaderManager().initLoader(MEDIA_LOADER_ID, args, mMediaLoaderCallbacks);
    }

    private void loadHighlightedMediaList() {
        Bundle args = new Bundle();
        args.putParcelable(ARG_SERVICE, mService);
        getLoaderManager().initLoader(0, args, mHomeMediaListLoaderCallbacks);
    }

    /**
     * Clears the pending id even when no media came back, so the next reload skips this stage; a
     * null media adds nothing.
     */
    private void onMediaLoaded(Media media) {
        mPendingMediaId = null;

        if (media != null) {
            mPageLoadManager.addStaticItem(media);
        }

        if (mFolder != null && mFolder.isMainFolder()) {
            // Show this content before other content
            loadHighlightedMediaList();
        } else {
            mAdapter.setAutoLoadingBlocked(false);
        }
    }

    /**
     * Unlike onMediaLoaded, this stage reports content at once from the highlights alone, then
     * requests the first page itself instead of waiting for the adapter.
     */
    private void onHighlightedMediaListLoaded(List<Media> mediaList) {
        if (mediaList != null) {
            mPageLoadManager.addStaticItems(mediaList);
        }
        onContentLoaded(mediaList != null && !mediaList.isEmpty());

        // Load first page
        mAdapter.setAutoLoadingBlocked(false);
        mPageLoadManager.loadNextPage();
    }

    /**
     * Hides the spinner and shows either the list or the empty view. The list gets a
     * RequestAutoPlayItemAnimator, so playback is requested once the item animations settle.
     */
    private void onContentLoaded(boolean hasItems) {
        if (mViewHolder != null) {
            mViewHolder.loadingView.setVisibility(View.GONE);
            mViewHolder.swipeRefreshLayout.setRefreshing(false);

            if (hasItems) {
                mViewHolder.recyclerView.setItemAnimator(new RequestAutoPlayItemAnimator());
                mViewHolder.recyclerView.setVisibility(View.VISIBLE);
                mViewHolder.emptyView.setVisibility(View.GONE);
            } else {
                mViewHolder.recyclerView.setVisibility(View.GONE);
                mViewHolder.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Resets only the animator and the paging state; the player and the ad are left alone.
     * Removing the animator keeps the cleared items from animating out.
     */
    private void clearContent() {
        if (mViewHolder != null) {
            mViewHolder.recyclerView.setItemAnimator(null);
        }

        mAdapter.setAutoLoadingBlocked(true);
        mPageLoadManager.cancelPageLoading();
        mPageLoadManager.clearPagingList();
    }

    /**
     * Requests the logo banner for this folder code. Success replaces the header container's
     * contents with the ad view, and failure hides and empties it. Both callbacks check
     * mViewHolder, since the view may be gone by then.
     */
    protected void loadHeaderSponsor() {
        final LogoAdHandler adHandler = DisplayAdHandlerLocator.Logo.INSTANCE.get();
        if (adHandler != null) {
            final BannerAd ad = adHandler.createForFolder(getContext(), mService, mFolderCode);
            ad.load(new AdLoadingCallbacks() {
                @Override
                public void onSuccess() {
                    if (mViewHolder != null) {
                        mViewHolder.headerSponsorContainer.removeAllViews();
                        mViewHolder.headerSponsorContainer.addView(ad.getView());
                        mViewHolder.headerSponsorContainer.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onError() {
                    if (mViewHolder != null) {
                        mViewHolder.headerSponsorContainer.setVisibility(View.GONE);
                        mViewHolder.headerSponsorContainer.removeAllViews();
                    }
                }
            }, null, 320);
        }
    }

    /**
     * A folder sponsor ad is requested only when the sponsor view didn't show the service-level
     * sponsor; a failed load passes null to showAd.
     */
    protected void loadCircleSponsor() {
        if (mViewHolder != null && !mViewHolder.sponsorView.showServiceSponsor(mService, true)) {
            final SponsorAdHandler adHandler = DisplayAdHandlerLocator.Sponsor.INSTANCE.get();
            if (adHandler != null) {
                final BannerAd ad = adHandler.createForFolder(getContext(), mService, mFolderCode, null, Toothpick.openRootScope().getInstance(AccountRepository.class).getAccount());
                ad.load(new AdLoadingCallbacks() {
                    @Override
                    public void onSuccess() {
                        if (mViewHolder != null) {
                            mViewHolder.sponsorView.showAd(ad);
                        }
                    }

                    @Override
                    public void onError() {
                        if (mViewHolder != null) {
                            mViewHolder.sponsorView.showAd(null);
                        }
                    }
                }, null, null);
            }
        }
    }

    @Override
    public void onRefreshItemClick(View view, int mediaPosition, Media media) {
        // Do nothing
    }

    /**
     * Opens the tapped hashtag's folder through a deep link in the same service.
     */
    @Override
    public void onTagClick(View view, int mediaPosition, Hashtag hashtag) {
        AbstractDeepLinkReceiver.launchUri(getContext(), DeepLinkCreator.createFolderLink(mService, hashtag.getCode()));
    }

    /**
     * Prefers the parent fragment over the target fragment; returns null when neither one
     * implements Callbacks.
     */
    private Callbacks getCallbacks() {
        Callbacks callbacks = null;

        if (getParentFragment() instanceof Callbacks) {
            callbacks = (Callbacks) getParentFragment();
        } else if (getTargetFragment() instanceof Callbacks) {
            callbacks = (Callbacks) getTargetFragment();
        }

        return callbacks;
    }

    /**
     * Returns null if called before mViewHolder exists; onCreateView calls it after the holder and
     * layout manager are set. The 18 dp margin matches the gap used in updateRecyclerViewPadding.
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        GridItemDecoration decoration = null;

        if (mViewHolder != null) {
            int marginDp = 18;
            int marginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDp, getResources().getDisplayMetrics());

            decoration = new GridItemDecoration(
                    mViewHolder.layoutManager.getOrientation(),
                    null,
                    1,
                    marginPx,
                    0,
                    false,
                    false,
                    true);
        }

        return decoration;
    }

    private void dispatchOnPause() {
        if (mViewHolder != null && mViewHolder.playerManager != null) {
            mViewHolder.playerManager.onPause();
        }
    }

    /**
     * Resumes playback only in pager state 3, so lifecycle resumes and dialog dismissal don't
     * restart the player in any other state.
     */
    private void dispatchOnResume() {
        if (mViewHolder != null && mViewHolder.playerManager != null && mPagerFragmentState == 3) {
            mViewHolder.playerManager.onResume();
        }
    }

    /**
     * Nulls the player manager so later dispatches find no player.
     */
    private void dispatchOnDestroyView() {
        if (mViewHolder != null && mViewHolder.playerManager != null) {
            mViewHolder.playerManager.onDestroyView();
            mViewHolder.playerManager = null;
        }
    }

    public boolean dispatchOnKeyUp(int keyCode, KeyEvent event) {
        return mViewHolder != null
                && mViewHolder.playerManager != null
                && mViewHolder.playerManager.onKeyUp(keyCode, event);
    }

    public boolean dispatchOnKeyLongPress(int keyCode, KeyEvent event) {
        return mViewHolder != null
                && mViewHolder.playerManager != null
                && mViewHolder.playerManager.onKeyLongPress(keyCode, event);
    }

    public boolean dispatchOnKeyDown(int keyCode, KeyEvent event) {
        return mViewHolder != null
                && mViewHolder.playerManager != null
                && mViewHolder.playerManager.onKeyDown(keyCode, event);
    }

    public boolean dispatchOnKeyMultiple(int keyCode, int count, KeyEvent event) {
        return mViewHolder != null
                && mViewHolder.playerManager != null
                && mViewHolder.playerManager.onKeyMultiple(keyCode, count, event);
    }

    public void dispatchOnConfigurationChanged(Configuration newConfig) {
        if (mViewHolder != null && mViewHolder.playerManager != null) {
            mViewHolder.playerManager.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Loads the deep-linked media together with its TagFolder.
     */
    private LoaderManager.LoaderCallbacks<Pair<TagFolder, Media>> mMediaLoaderCallbacks = new LoaderManager.LoaderCallbacks<Pair<TagFolder, Media>>() {
        @Override
        public Loader<Pair<TagFolder, Media>> onCreateLoader(int id, Bundle args) {
            Service service = args.getParcelable(RefreshFragment.ARG_SERVICE);
            String folderCode = args.getString(RefreshFragment.ARG_FOLDER_CODE);
            String mediaId = args.getString(RefreshFragment.ARG_MEDIA_ID);

            return new TagMediaLoader(getContext(), service, folderCode, mediaId);
        }

        @Override
        public void onLoadFinished(Loader<Pair<TagFolder, Media>> loader, Pair<TagFolder, Media> data) {
            // Destroyed before use, so the next loadMedia call starts a new load instead of
            // redelivering this result.
            destroyLoader(MEDIA_LOADER_ID);

            helper.handler.post(new Runnable() {
                @Override
                public void run() {
                    // The loaded folder is used only if none is known yet; the media stage then
                    // continues through onMediaLoaded.
                    if (mFolder == null && data.first != null) {
                        onFolderLoaded(data.first);
                    }

                    onMediaLoaded(data.second);
                }
            });
        }

        @Override
        public void onLoaderReset(Loader<Pair<TagFolder, Media>> loader) {

        }
    };

    private LoaderManager.LoaderCallbacks<List<Media>> mHomeMediaListLoaderCallbacks = new LoaderManager.LoaderCallbacks<List<Media>>() {
        @Override
        public Loader<List<Media>> onCreateLoader(int id, Bundle args) {
            Service service = args.getParcelable(RefreshFragment.ARG_SERVICE);
            return new HighlightsRefreshMediaListLoader(getContext(), service);
        }

        @Override
        public void onLoadFinished(Loader<List<Media>> loader, List<Media> data) {
            destroyLoader(0);
            helper.handler.post(new Runnable() {
                @Override
                public void run() {
                    // Keeps at most the configured nbHighlightsRefresh items, copied out of the
                    // subList view; for example, 12 items with a limit of 5 keeps the first 5. A
                    // null result is passed on as null.
                    onHighlightedMediaListLoaded(data != null ? new ArrayList<>(data.subList(0, Math.min(data.size(),  ConfigProvider.getInstance().tryInt("nbHighlightsRefresh")))) : null);
                }
            });
        }

        @Override
        public void onLoaderReset(Loader<List<Media>> loader) {

        }
    };

    /**
     * Used only when the folder given at creation is the main folder; each page result tells
     * onContentLoaded whether to show the list.
     */
    private PageGetter<Media> mHomePageGetter = new PageGetter<Media>() {
        @Override
        public PagedResult<Media> getPage(int offset, int limit) {
            // An empty page after the first keeps the items already loaded on show.
            PagedResult<Media> page = ReplayProvider.getServiceMediaList(Service.getCode(mService), offset, limit);

            helper.handler.post(new Runnable() {
                @Override
                public void run() {
                    // For example, offset 20 with an empty page still gives true, while offset 0
                    // with no items shows the empty view.
                    onContentLoaded((page != null && !page.items.isEmpty()) || offset > 0);
                }
            });

            return page;
        }
    };

    /**
     * Each page also carries the TagFolder, which fills in mFolder from the first result when the
     * fragment was created from a folder code alone.
     */
    private PageGetter<Media> mTagPageGetter = new PageGetter<Media>() {
        @Override
        public PagedResult<Media> getPage(int offset, int limit) {
            Pair<TagFolder, PagedResult<Media>> res = TagsProvider.getTagMediaListFromTagCode(mService, mFolderCode, offset, limit);

            helper.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mFolder == null && res.first != null) {
                        onFolderLoaded(res.first);
                    }

                    // Same rule as the home getter: only an empty first page shows the empty view.
                    onContentLoaded((res.second != null && !res.second.items.isEmpty()) || offset > 0);
                }
            });

            return res.second;
        }
    };

    /**
     * Toggles the header, sponsor and pull-to-refresh as a group and recomputes the padding; the
     * stored flag also decides label visibility in configureLabel.
     */
    private PlayerManager.RequestNavigationVisibilityBroadcastReceiver mRequestNavigationVisibilityBroadcastReceiver  = new PlayerManager.RequestNavigationVisibilityBroadcastReceiver() {
        @Override
        protected void requestNavigationVisibility(boolean visible) {
            if (mViewHolder != null) {
                mViewHolder.decorationVisible = visible;

                int visibility = visible ? View.VISIBLE : View.GONE;
                if (hasLabel()) {
                    mViewHolder.tagView.setVisibility(visibility);
                }
                mViewHolder.sponsorView.setVisibility(visible && mViewHolder.sponsorView.hasContent() ? View.VISIBLE : View.GONE);
                mViewHolder.swipeRefreshLayout.setEnabled(visible);
                updateRecyclerViewPadding();
            }
        }
    };

    /**
     * Requests autoplay once all running item animations end, so playback starts on settled item
     * positions.
     */
    private class RequestAutoPlayItemAnimator extends DefaultItemAnimator {

        private ItemAnimatorFinishedListener mItemAnimatorFinishedListener;

        @Override
        public void onAnimationFinished(RecyclerView.ViewHolder viewHolder) {
            super.onAnimationFinished(viewHolder);
            addChildrenAnimationsFinishedListenerIfNeeded();

        }

        /**
         * isRunning with a listener calls it once every running animation has finished. The field
         * keeps at most one listener pending and is cleared in the callback, so the next batch
         * registers a new one.
         */
        private void addChildrenAnimationsFinishedListenerIfNeeded() {
            if (mItemAnimatorFinishedListener == null) {
                mItemAnimatorFinishedListener = new ItemAnimatorFinishedListener() {
                    @Override
                    public void onAnimationsFinished() {
                        mItemAnimatorFinishedListener = null;
                        if (mViewHolder != null) {
                            mViewHolder.playerManager.requestAutoPlay();
                        }
                    }
                };
                isRunning(mItemAnimatorFinishedListener);
            }
        }
    }

    /**
     * Exists only while the view does; decorationVisible starts true and is toggled by the
     * navigation-visibility receiver.
     */
    private static class ViewHolder {
        LinearLayoutManager layoutManager;
        SwipeRefreshLayout swipeRefreshLayout;
        RecyclerView recyclerView;
        ProgressBar loadingView;
        View emptyView;
        FrameLayout adExpandView;
        SponsorView sponsorView;
        View tagView;
        PlayerManager playerManager;
        RingImageView tagImageView;
        TextView tagTextView;
        ViewGroup headerSponsorContainer;
        View closeView;

        boolean decorationVisible = true;
    }

    /**
     * Implemented by the parent or target fragment to learn which folder was loaded.
     */
    public interface Callbacks {
        void onTagFolderLoaded(TagFolder folder);
    }
}
