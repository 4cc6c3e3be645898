/*
 * Shows a grid of the user's recent clips: a SourceLoader, created with the authentication state
 * and a limit of 30, fills a MediaAdapter, and a tap opens the clip through a deep link with
 * origin HISTORY. onActivityCreated switches to the loading state and starts loader 1, then
 * onLoadFinished swaps to the list or the empty view. View references live in a ClipsHistoryViews
 * holder that exists only between onCreateView and onDestroyView, so the loader and layout
 * callbacks check it for null. Item size is set once from the laid out width of the list.
 */
package fr.m6.m6replay.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnomex.utils.toothpick.ScopeExt;

import fr.m6.m6replay.deeplink.DeepLinkHandler;
import fr.m6.m6replay.model.Theme;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.util.Origin;

import java.util.List;

import javax.inject.Inject;

import toothpick.Toothpick;

import app.auth3.AuthenticationStateSource;
import attribution.util.ThemeUtils;
import androidx.loader.content.Loader;
import app.deeplink.UriFactory;
import app.loader.LoaderManager;
import app.loader3.SourceLoader;
import app.programlist.MediaAdapter;
import app.resources4.AttrIds;
import app.resources4.LayoutResources;
import app.resources4.ResourceIds;
import app.resources4.StringResources;
import app.resources4.ViewIds;
import app.ui2.GridItemDecoration;

public class ClipsHistoryFragment extends AnimatedFragment implements MediaAdapter.OnMediaClickListener {


    /**
     * Created in onCreate, so it survives view recreation; each new RecyclerView gets it in
     * onViewCreated.
     */
    public MediaAdapter mAdapter;

    public LoaderManager.LoaderCallbacks<List<Media>> mLoaderCallbacks = new LoaderManager.LoaderCallbacks<List<Media>>() {

        @Override
        public Loader<List<Media>> onCreateLoader(Bundle args) {
            // The limit comes from ARG_LIMIT when args are given and is 30 otherwise; a Bundle
            // lacking that key would give 0.
            int limit = 30;
            if (args != null) {
                limit = args.getInt("ARG_LIMIT");
            }
            return (Loader) new SourceLoader(getContext(), mConnectedAuthStrategy.getState(), limit);
        }

        @Override
        public void onLoadFinished(Loader<List<Media>> loader, List<Media> data) {

            mAdapter.setItems(data);

            // Checked after setItems so the adapter's own count picks the state; the loading view
            // is hidden in both branches.
            if (mAdapter.getItemCount() == 0) {
                if (mViews != null) {
                    mViews.recyclerView.setVisibility(View.GONE);
                    mViews.loadingView.setVisibility(View.GONE);

                    mViews.emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                if (mViews != null) {
                    mViews.recyclerView.setVisibility(View.VISIBLE);
                    mViews.loadingView.setVisibility(View.GONE);

                    mViews.emptyView.setVisibility(View.GONE);
                }
            }

            // Loader 1 is the one started in onActivityCreated; it is destroyed once its result
            // has been shown.
            destroyLoader(1);
        }

        @Override
        public void onLoaderReset(Loader loader) {
            // Do nothing
        }
    };

    @Inject
    public UriFactory mDeepLinkCreator;

    @Inject
    public AuthenticationStateSource mConnectedAuthStrategy;

    public ClipsHistoryViews mViews;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must precede any use of mDeepLinkCreator or mConnectedAuthStrategy in the
        // loader and click callbacks.
        Toothpick.inject(this, ScopeExt.openFragmentScope(this));

        MediaAdapter.MediaAdapterBuilder adapterBuilder =
                new MediaAdapter.MediaAdapterBuilder(getContext());

        adapterBuilder.adapter.itemLayout = LayoutResources.media_view_clips_history_grid_item;
        adapterBuilder.adapter.listener = this;

        mAdapter = adapterBuilder.adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResources.clips_history_fragment, container, false);

        mViews = new ClipsHistoryViews();
        mViews.toolbar = view.findViewById(ViewIds.toolbar);
        mViews.toolbarTitle = view.findViewById(ViewIds.toolbar_title);
        mViews.recyclerView = view.findViewById(ViewIds.recycler_view);
        mViews.loadingView = view.findViewById(ViewIds.loading);
        mViews.emptyView = view.findViewById(ViewIds.empty);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cleared so loader results and pre-draw callbacks arriving later see null and skip the
        // view work.
        mViews = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Theme theme = Theme.DEFAULT_THEME;

        view.setBackgroundColor(theme.getPrimaryBackgroundColor());

        mViews.toolbar.setBackgroundColor(theme.getPrimaryBarColor());

        TypedValue typedValue = new TypedValue();
        mViews.toolbar.setNavigationIcon(
                ThemeUtils.resolveThemeDrawable(view.getContext(), AttrIds.ic_arrowleftwithbase, typedValue));
        mViews.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        mViews.toolbarTitle.setText(getString(StringResources.history_clipsToolbar_title));

        // RecyclerView
        int spanCount = getResources().getInteger(ResourceIds.search_all_span_count);
        mViews.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount, GridLayoutManager.VERTICAL, false));
        // 8 dp in pixels, used as the grid gutter and also subtracted from the width when sizing
        // items.
        int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        GridItemDecoration itemDecoration = new GridItemDecoration(1, new GridLayoutManager.DefaultSpanSizeLookup(),
                spanCount, spacing, false, true, false);
        mViews.recyclerView.addItemDecoration(itemDecoration);
        mViews.recyclerView.setAdapter(mAdapter);

        // Size the items from the laid out width of the list, once it is known.
        ViewTreeObserver viewTreeObserver = mViews.recyclerView.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // Waits until the list has been laid out so getWidth is real, then removes itself
                // so sizing runs once per view; returning true lets every frame draw.
                if (mViews != null && mViews.recyclerView.isLaidOut()) {
                    ViewTreeObserver viewTreeObserver = mViews.recyclerView.getViewTreeObserver();
                    viewTreeObserver.removeOnPreDrawListener(this);
                    // Example: width 1080 px, no padding, spacing 24 px at density 3, spanCount 3:
                    // available 1056, width 352, height 352*9/16 = 198, plus 65 dp = 195 px, so
                    // items are 352 by 393 px.
                    int availableSpace = mViews.recyclerView.getWidth() - mViews.recyclerView.getPaddingLeft()
                            - mViews.recyclerView.getPaddingRight() - spacing;
                    int width = Math.round(availableSpace) / spanCount;
                    int height = width * 9 / 16;
                    int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65, getResources().getDisplayMetrics());
                    mAdapter.setItemSize(width, height + padding);
                }
                return true;
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        requireActivity().getWindow().setBackgroundDrawable(new ColorDrawable(Theme.DEFAULT_THEME.getSecondaryBackgroundColor()));

        Bundle args = new Bundle();
        int limit = 30;
        args.putInt("ARG_LIMIT", limit);

        // Only the loading view shows until onLoadFinished replaces it.
        if (mViews != null) {
            mViews.recyclerView.setVisibility(View.GONE);
            mViews.loadingView.setVisibility(View.VISIBLE);
            mViews.emptyView.setVisibility(View.GONE);
        }

        // Id 1 matches the destroyLoader(1) call made after the result arrives.
        LoaderManager.create(this).initLoader(1, args, mLoaderCallbacks);
    }

    @Override
    public void onMediaClick(Media media) {
        Context context = getContext();
        Origin origin = Origin.HISTORY;
        // Builds a media URI tagged with origin HISTORY and hands it to DeepLinkHandler with the
        // current context.
        Uri uri = mDeepLinkCreator.buildMediaUri(media, origin);

        DeepLinkHandler.open(context, uri);
    }


    /**
     * Holder for the views found in onCreateView; a new one is made on each view creation.
     */
    public static final class ClipsHistoryViews {

        public Toolbar toolbar;
        public RecyclerView recyclerView;
        public TextView toolbarTitle;
        public View emptyView;
        public View loadingView;
    }

}
