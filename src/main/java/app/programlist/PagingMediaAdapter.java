/*
 * Adds to MediaAdapter a footer row that shows loading text or a retry action while the page
 * source reports more items. ObserverBinder holds the presenter with the source, the loading state
 * and the registered footer holders. It reports inserted and removed media back through the
 * ItemRangeSink methods, which become RecyclerView notifications. Media rows use view type 1 and
 * the footer uses type 2.
 */
package app.programlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.Theme;
import fr.m6.m6replay.model.replay.Media;
import app.resources4.LayoutResources;
import app.resources4.StringResources;
import app.resources4.ViewIds;
import paging.PageLoader;

/**
 * Media adapter with support for paging
 */
public final class PagingMediaAdapter extends MediaAdapter implements ObserverBinder.ItemRangeSink<Media> {

    /**
     * Passes the text view id and the loading and retry strings to the base holder.
     */
    public static final class PagingLoadingViewHolder extends ObserverBinder.ActionViewHolder<Media> {

        public PagingLoadingViewHolder(View itemView, ObserverBinder<Media> pagingHelper) {
            super(itemView, pagingHelper,
                    ViewIds.text,
                    StringResources.paging_loading_text,
                    StringResources.paging_retry_action);
        }
    }

    public static final class PagingMediaAdapterBuilder {
        public PagingMediaAdapter adapter;

        public PagingMediaAdapterBuilder(Context context, PageLoader<Media> loadingObservable) {
            this.adapter = new PagingMediaAdapter(context, loadingObservable);
        }
    }

    public ObserverBinder<Media> pagingHelper;

    /**
     * Private; instances come from PagingMediaAdapterBuilder.
     */
    private PagingMediaAdapter(Context context, PageLoader<Media> loadingObservable) {
        super(context);

        // The binder gets this adapter as its target and item range sink.
        pagingHelper = new ObserverBinder<>(this, loadingObservable);
    }

    @Override
    public int getMediaCount() {
        // Counts media in the page source, so MediaAdapter.getItemId treats the footer position as
        // out of range.
        return pagingHelper.presenter.source.size();
    }

    @Override
    public int getItemCount() {
        // Adds one footer slot while more items exist; 10 media with more pending gives 11 rows,
        // with the footer at 10.
        return super.getItemCount() + (pagingHelper.presenter.source.hasMoreItems() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer only while hasMoreItems holds; otherwise every row is
        // media.
        return position == ((PagingMediaAdapter) pagingHelper.target).getItemCount() - 1
                && pagingHelper.presenter.source.hasMoreItems() ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != 2) {
            super.onBindViewHolder(holder, position);
        } else {
            PagingLoadingViewHolder viewHolder = (PagingLoadingViewHolder) holder;

            // Size the loading item like the media items
            if (itemWidth > 0) {
                viewHolder.itemView.getLayoutParams().width = itemWidth;
            }
            // The footer fills the parent's height instead of the media height.
            viewHolder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

            // Set the appropriate text color according to the theme
            Theme theme = Service.getTheme(service);
            viewHolder.textView.setTextColor(theme.getT1Color());

            // Each bind registers the holder with the presenter, and bindAction then shows the
            // current loading state.
            pagingHelper.presenter.viewHolders.add(viewHolder);
            viewHolder.bindAction(pagingHelper.presenter.loadingState, true);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 2) {
            return super.onCreateViewHolder(parent, viewType);
        } else {
            return new PagingLoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    LayoutResources.paging_loading_item, parent, false), pagingHelper);
        }
    }

    @Override
    public void onItemsInserted(int positionStart, int itemCount) {
        // Passes the binder's range changes straight to RecyclerView.
        super.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void onItemRemoved(int position) {
        super.notifyItemRangeRemoved(position, 1);
    }

}
