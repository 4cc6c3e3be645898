/*
 * Shows service folder items in a RecyclerView grid and serves as the base for such fragments.
 * onCreate builds the adapter through createAdapter, onCreateView inflates the layout and fills a
 * RecyclerHolder with the view and the manager from createLayoutManager, and onViewCreated wires
 * scroll forwarding, dividers, the animator and the adapter. One SpanSizeLookup reads span sizes
 * from the adapter for both the layout manager and the divider decoration. Item width is set only
 * once the RecyclerView reports a positive width, and onAdapterReady then runs for subclasses. The
 * holder lives from onCreateView to onDestroyView while the adapter lasts for the whole fragment,
 * so callbacks check holder for null.
 */
package home;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import animation.HomeItemAnimator;
import app.ui2.GridDividerDecoration;
import app.home.HomeItemListener;
import app.resources4.DimenResources;
import app.resources4.LayoutResources;
import app.resources4.ViewIds;
import app.programlist.ItemAdapter;

import fr.m6.m6replay.widget.overscroll.OverScrollable;

public abstract class GridRecyclerFragment<T, VH extends RecyclerView.ViewHolder> extends ServiceFolderFragment {

    public RecyclerHolder holder;
    public ItemAdapter<T, VH> adapter;
    /**
     * Reads the adapter field at call time, so createAdapter must have run in onCreate before the
     * grid lays out.
     */
    public GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            return adapter.getSpanSize(position);
        }
    };

    /**
     * Per-view references, rebuilt in onCreateView and dropped in onDestroyView.
     */
    public static final class RecyclerHolder {
        public RecyclerView            recyclerView;
        public GridLayoutManager layoutManager;
    }

    @Override
    public final void onSubscriptionsChanged() {
        // The item animator is cleared before the full rebind so notifyDataSetChanged is not
        // animated; the null checks skip the refresh before a view exists or after it is
        // destroyed.
        if (adapter != null && holder != null) {
            holder.recyclerView.setItemAnimator(null);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSubscribeChanged() {
        if (adapter != null && holder != null) {
            holder.recyclerView.setItemAnimator(null);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance rather than per view, so the adapter and its items
        // survive view destruction.
        adapter = createAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;

        view = inflater.inflate(LayoutResources.home_recycler_view_fragment, container, false);

        holder = new RecyclerHolder();
        holder.layoutManager = createLayoutManager();
        // The manager gets the shared lookup here and is attached to the RecyclerView later, in
        // onViewCreated.
        holder.layoutManager.setSpanSizeLookup(spanSizeLookup);
        holder.recyclerView = view.findViewById(ViewIds.recycler_view);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (holder != null) {
            // Detaching the adapter releases the RecyclerView's hold on it, since the adapter
            // outlives this view.
            holder.recyclerView.setAdapter(null);
            holder = null;
        }

        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Over-scroll events go to the target fragment first, else to the parent, if either
        // implements the listener; otherwise none is set.
        OverScrollable.OverScrollListener overScrollListener = null;
        if (getTargetFragment() instanceof OverScrollable.OverScrollListener) {
            overScrollListener = (OverScrollable.OverScrollListener) getTargetFragment();
        } else if (getParentFragment() instanceof OverScrollable.OverScrollListener) {
            overScrollListener = (OverScrollable.OverScrollListener) getParentFragment();
        }

        // Scroll events reach the HomeItemListener from getCallbacks with the first visible
        // position and the first child's top offset, or NO_POSITION and 0 once the holder is gone.
        holder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (holder != null) {
                    HomeItemListener itemsListener = getCallbacks();
                    if (itemsListener != null) {
                        int index = holder != null ? holder.layoutManager.findFirstVisibleItemPosition() : RecyclerView.NO_POSITION;
                        View view = holder != null ? holder.recyclerView.getChildAt(0) : null;
                        itemsListener.onScrollIdle(recyclerView, newState, index,  view != null ? view.getTop() : 0);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                HomeItemListener itemsListener = getCallbacks();
                if (itemsListener != null) {
                    int index = holder != null ? holder.layoutManager.findFirstVisibleItemPosition() : RecyclerView.NO_POSITION;
                    View view = holder != null ? holder.recyclerView.getChildAt(0) : null;
                    itemsListener.onScrolled(recyclerView, dx, dy, index, view != null ? view.getTop() : 0);
                }
            }
        });

        holder.recyclerView.setLayoutManager(holder.layoutManager);
        // Dividers are white at alpha 40 of 255 and 1 dp thick, converted to pixels for the
        // screen. They use the item padding on both sides and the same span lookup and span count
        // as the grid.
        holder.recyclerView.addItemDecoration(new GridDividerDecoration(spanSizeLookup, holder.layoutManager.getSpanCount(), Color.argb(40, 255, 255, 255), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()),
                getResources().getDimensionPixelOffset(DimenResources.home_recycler_view_item_padding),
                getResources().getDimensionPixelOffset(DimenResources.home_recycler_view_item_padding), 2));
        // A null return from the subclass leaves the grid without item animations.
        holder.recyclerView.setItemAnimator(getRequest());
        holder.recyclerView.setAdapter(adapter);

        // set itemSize only when recyclerView has known width:
        holder.recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself on the first pass with a known width, so the size is
                // computed once per view; until then it returns true and drawing goes on.
                if (holder != null && holder.recyclerView.getWidth() > 0) {
                    holder.recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);

                    int padding = getResources().getDimensionPixelOffset(DimenResources.home_recycler_view_item_padding);
                    // Example: width 1080, padding 16 and a span count of 2 give (1080 - 32) / 2 = 524 px per
                    // item. The height stays adapter.itemHeight.
                    adapter.setItemSize((holder.recyclerView.getWidth() - padding * 2) / holder.layoutManager.getSpanCount(), adapter.itemHeight);

                    // Runs at most once per created view, after the item width has been applied.
                    onAdapterReady();
                }
                return true;
            }
        });

        // The cast requires the inflated recycler_view to implement OverScrollable.
        if (overScrollListener != null) {
            ((OverScrollable) holder.recyclerView).setOverScrollListener(overScrollListener);
        }
    }

    /******** abstract *********/

    public abstract HomeItemAnimator getRequest();

    public abstract ItemAdapter<T, VH> createAdapter();

    public abstract GridLayoutManager createLayoutManager();

    /**
     * Called when the adapter is ready to use (e.g. when the RecyclerView can be measured :).
     * This is for sub classes.
     */
    public void onAdapterReady() {
    }

    /**
     * Returns null outside the span between onCreateView and onDestroyView.
     */
    public final @Nullable RecyclerView getRecyclerView() {
        return holder != null ? holder.recyclerView : null;
    }
}
