/*
 * Live-channel screen shown under an embedded player. A FolderMapLoader delivers a map from
 * Service to ProgramInfo, and the result is posted to the handler as a PendingLiveRunnable, which
 * filters and sorts it into the LiveAdapter and may start the live passed in the arguments. Player
 * status changes mark the playing service in the adapter. The layout depends on DeviceConfig:
 * tablets get a horizontal list inside an ObservableNestedScrollView, with item sizes taken from
 * the list height. Phones get a vertical list whose top padding clears the anchor view and
 * toolbar, and whose scroll distance is tracked in scrollOffset.
 */
package fr.m6.m6replay.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnomex.utils.toothpick.ScopeExt;

import app.ui2.GridItemDecoration;
import app.ui2.DividerItemDecoration;
import fr.m6.m6replay.media.MediaPlayer;
import fr.m6.m6replay.media.MediaRouterViewModel;
import fr.m6.m6replay.media.PendingLive;
import fr.m6.m6replay.media.item.LiveLayoutMediaItem;
import fr.m6.m6replay.media.item.MediaItem;
import fr.m6.m6replay.model.Service;
import app.resources4.DimenResources;
import app.resources4.LayoutResources;
import app.resources4.ViewIds;
import kotlin.jvm.functions.Function0;
import app.loader3.FolderMapLoader;
import androidx.loader.content.Loader;
import app.loader.LoaderManager;
import fr.m6.m6replay.widget.ObservableNestedScrollView;
import app.policy.DeviceConfig;
import app.programlist.LiveAdapter;
import scroll.ScrollChangedListener;
import tvprogram.ProgramInfo;

import java.util.Arrays;
import java.util.Map;

public class LiveFragment extends AbstractEmbeddedPlayerFragment implements LiveAdapter.LiveSelectionListener {
    /**
     * Created in onCreate on the calling thread's looper; loader results are posted through it.
     */
    public Handler handler;
    /**
     * Read from the ARG_PENDING_LIVE argument in onCreate; PendingLiveRunnable sets it to null
     * once the live is started.
     */
    public PendingLive pendingLive;
    /**
     * Null until the first load has been processed; once items is non-null, onActivityCreated no
     * longer starts the loader.
     */
    public Map<Service, ProgramInfo> items;
    /**
     * Non-null only between onCreateView and onDestroyView; deferred callbacks check it before
     * touching views.
     */
    public ScrollViewHolder holder;
    public LiveAdapter adapter;
    public MediaRouterViewModel mediaRouterViewModel;

    public static final class ScrollViewHolder {
        public ObservableNestedScrollView scrollView;
        public RecyclerView recyclerView;
        public LinearLayoutManager layoutManager;
        /**
         * Phone layout only: the running sum of the dy values from onScrolled, read by
         * getMaxOffset.
         */
        public int scrollOffset = 0;
    }

    public final class LoaderCallbacks implements LoaderManager.LoaderCallbacks<Map<Service, ProgramInfo>> {
        // Fragment that owns these callbacks
        final LiveFragment outer = LiveFragment.this;

        @Override
        public final Loader<Map<Service, ProgramInfo>> onCreateLoader(Bundle args) {
            return new FolderMapLoader(getActivity(), 30000L);
        }

        @Override
        public final void onLoadFinished(Loader<Map<Service, ProgramInfo>> loader, Map<Service, ProgramInfo> map) {
            // Only a Boolean.TRUE mUseCache makes this true; null or false gives false, and the
            // flag becomes PendingLiveRunnable's shouldOpen.
            boolean isActive = Boolean.TRUE.equals(((FolderMapLoader) loader).mUseCache);
            if (map != null) {
                // Null results are ignored; a non-null map is processed in a later message on the
                // handler, not inside the loader callback.
                handler.post(new PendingLiveRunnable(this, map, isActive));
            }
        }

        @Override
        public final void onLoaderReset(Loader<Map<Service, ProgramInfo>> loader) {

        }
    }

    @Override
    public final void onPlayerStatus(MediaPlayer.Status status) {
        // Stays null unless the player is playing or paused on a LiveLayoutMediaItem, whose entity
        // id is looked up as a channel code.
        Service service = null;
        switch (status) {
            case PLAYING:
            case PAUSED:
                MediaItem item = getMediaPlayer().getCurrentItem();
                if (item instanceof LiveLayoutMediaItem) {
                    service = Service.findByChannelCode(((LiveLayoutMediaItem) item).getEntityId());
                }
                break;

            default:
                break;
        }
        // Compared by reference; the adapter is refreshed only when the highlighted service
        // changes, including a change to null.
        if (adapter.service != service) {
            adapter.service = service;
            adapter.notifyDataSetChanged();
        }

        if (holder != null && service != null && DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet()) {
            RecyclerView recyclerView = holder.recyclerView;
            LiveAdapter adapter = this.adapter;
            ProgramInfo info;
            // Index of the first adapter item whose service is the playing one. For example, items
            // A, B, C with B playing gives 1; when nothing matches it stays 0 and the list scrolls
            // to the start.
            int position = 0;
            for (int i = 0; i < adapter.getItemCount(); ++i) {
                info = adapter.items.get(i);
                if (info.getService() == service) {
                    position = i;
                    break;
                }
            }
            recyclerView.smoothScrollToPosition(position);
        }
    }

    @Override
    public final int getLayoutId() {
        return LayoutResources.live_fragment;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (items == null) {
            LoaderManager.create(this).initLoader(0, null, new LoaderCallbacks());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Function0<?> producerMediaRouterViewModel = (Function0<?>) ScopeExt.scopedInjectedFactoryProducer(this);
        // The view model is stored in the activity's ViewModelStore, so fragments of the same
        // activity share one instance.
        mediaRouterViewModel = new ViewModelProvider(requireActivity(), (ViewModelProvider.Factory) producerMediaRouterViewModel.invoke()).get(MediaRouterViewModel.class);

        Bundle args = getArguments();
        pendingLive = args == null ? null : (PendingLive) args.getParcelable(
            "ARG_PENDING_LIVE");

        this.handler = new Handler();

        // Built here rather than in onCreateView, so the adapter and its selection state outlive
        // view recreation.
        adapter = new LiveAdapter(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        holder = new ScrollViewHolder();
        holder.scrollView = view.findViewById(ViewIds.scrollview);
        holder.recyclerView = view.findViewById(ViewIds.recycler_view);
        // Tablets get 2, which gives a horizontal list, and phones get 1, a vertical one; the
        // manager is attached in onViewCreated.
        int gridSpanCount = DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet() ? 2 : 1;
        holder.layoutManager = new LinearLayoutManager(getActivity(), gridSpanCount == 1 ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL, false);
        return view;
    }

    @Override
    public final void onDestroyView() {
        // The holder is cleared before super.onDestroyView, so posted runnables and listeners that
        // run later see null and skip view work.
        LoaderManager.create(this).destroyLoader(0);
        holder = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        holder.recyclerView.setLayoutManager(holder.layoutManager);
        holder.recyclerView.setAdapter(adapter);
        final int edgeSpace = getResources().getDimensionPixelOffset(DimenResources.home_recycler_view_item_padding);
        final RecyclerView.ItemDecoration itemDecoration;
        if (DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet()) {
            itemDecoration = new GridItemDecoration(holder.layoutManager.getOrientation(), edgeSpace, true, true, false);
        } else {
            int strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, getResources().getDisplayMetrics());
            // Phone divider in white at alpha 40, strokeWidth pixels thick (1 dp converted with
            // the display metrics); decoratedPositions lists only position 0.
            DividerItemDecoration decoration = new DividerItemDecoration(holder.layoutManager.getOrientation(), Color.argb(40, 255, 255, 255), strokeWidth, edgeSpace, edgeSpace, 2);
            decoration.decoratedPositions = Arrays.asList(0);
            itemDecoration = decoration;
        }
        holder.recyclerView.addItemDecoration(itemDecoration);

        if (DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet()) {
            holder.scrollView.setOnScrollChangedListener(new ScrollChangedListener() {
                @Override
                public void onScrollChanged(int y) {
                    updateForSlide(y);
                }
            });

            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    if (holder != null) {
                        // Removed on the first pass that finds a holder, so the sizing runs once
                        // per view creation.
                        view.getViewTreeObserver().removeOnPreDrawListener(this);

                        // Adjust the item size.
                        final int toolbarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52f, getResources().getDisplayMetrics());
                        final int itemHeight =
                                holder.recyclerView.getHeight()
                                        - holder.recyclerView.getPaddingTop()
                                        - holder.recyclerView.getPaddingBottom()
                                        - toolbarHeight - edgeSpace;
                        // Items are sized to 16:9 from the available height. For example, a 600 px
                        // list with no padding, a 52 dp toolbar at density 2 (104 px) and a 24 px
                        // edgeSpace gives 472 px high and 472 * 16 / 9 = 839 px wide with integer
                        // division.
                        final int itemWidth = itemHeight * 16 / 9;

                        adapter.itemWidth = itemWidth;
                        adapter.notifyDataSetChanged();

                        // Adjust top margin.
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.recyclerView.getLayoutParams();
                        // Pushes the list below the player, with edgeSpace as the gap.
                        params.topMargin = getPlayerHeight() + edgeSpace;
                        holder.recyclerView.setLayoutParams(params);
                        view.requestLayout();
                    }

                    // Returning false cancels this draw pass, and requestLayout above triggers a
                    // new pass with the updated sizes.
                    return false;
                }
            });
        }

        if (!DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet()) {
            // Add scroll listener
            holder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    if (holder != null) {
                        // Accumulates dy so that scrollOffset holds the total scrolled distance
                        // that getMaxOffset reports.
                        holder.scrollOffset += dy;
                        refreshOffset();
                    }
                }
            });

            getAnchorView().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    if (holder != null) {
                        getAnchorView().getViewTreeObserver().removeOnPreDrawListener(this);

                        // Adjust recycler view padding
                        RecyclerView recyclerView = holder.recyclerView;
                        // The top padding equals the anchor view height plus the toolbar height,
                        // measured at the first draw, so the first item starts below both.
                        // Scrolling to position 0 then returns the list to the top with the new
                        // padding.
                        recyclerView.setPadding(recyclerView.getPaddingLeft(),
                                getAnchorView().getMeasuredHeight() + getToolbar().getMeasuredHeight(),
                                recyclerView.getPaddingRight(),
                                recyclerView.getPaddingBottom());
                        recyclerView.scrollToPosition(0);
                    }

                    return false;
                }
            });
        }
    }

    @Override
    public final int getMaxOffset() {
        // Tablets return the scroll view's scrollY and phones the accumulated scrollOffset; both
        // give 0 while no view exists.
        return holder != null ? DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet() ? holder.scrollView.getScrollY() : holder.scrollOffset : 0;
    }

    @Override
    public final void onCastDisconnected() {
        if (getMaxOffset() != 0 && holder != null) {
            if (DeviceConfig.DefaultConfigHolder.INSTANCE.isTablet()) {
                holder.scrollView.smoothScrollTo(0, 0);
            } else {
                holder.recyclerView.smoothScrollToPosition(0);
            }
        }
    }
}
