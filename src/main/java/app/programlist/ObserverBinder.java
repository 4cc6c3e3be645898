/*
 * Connects a page loader to a list adapter so that loaded pages and the loading footer show up as
 * range changes. The constructor gives the adapter the loader's current items, then registers
 * itself as a loader observer. After that, each loaded page becomes an insertion at the end of the
 * list, and each change in footer visibility inserts or removes one row. The nested view holder
 * shows the footer's label and asks the loader for more items.
 */
package app.programlist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pagedresult.PagedResultWrapper;
import paging.PageLoader;
import paging.PagedObserver;
import paging.PagedStateListener;

import java.util.ArrayList;

public final class ObserverBinder<T> implements PagedObserver {
    public ItemRangeSink<T> target;
    public PageLoader<T> presenter;

    public ObserverBinder(ItemRangeSink<T> target, PageLoader<T> presenter) {
        this.target = target;
        this.presenter = presenter;
        ArrayList items = presenter.source.items;
        ((MediaAdapter) target).setItems(items);
        this.presenter.observers.add(this);
    }

    @Override
    public final void onFooterChanged(int oldPosition, int newPosition, boolean wasVisible, boolean isVisible) {
        // Only a change in visibility sends a notification; if visibility stays the same, nothing
        // is sent.
        if (!wasVisible && isVisible) {
            target.onItemsInserted(newPosition, 1);
        } else if (wasVisible && !isVisible) {
            target.onItemRemoved(oldPosition);
        }
    }

    @Override
    public final void onItemsLoaded(int size) {
        // The new items are the last size entries; with 30 items in total after a page of 10, the
        // insertion starts at 20.
        int start = presenter.source.getCount() - size;
        target.onItemsInserted(start, size);
    }

    public static class ActionViewHolder<T> extends RecyclerView.ViewHolder implements PagedStateListener {
        public PageLoader<T> presenter;
        public TextView textView;
        public int labelResId;
        public int altLabelResId;
        public ObserverBinder<T> owner;

        public ActionViewHolder(View itemView, ObserverBinder<T> owner, int textViewId, int labelResId, int altLabelResId) {
            super(itemView);
            this.owner = owner;
            this.presenter = owner.presenter;
            textView = (TextView) itemView.findViewById(textViewId);
            this.labelResId = labelResId;
            this.altLabelResId = altLabelResId;
        }

        // 0: load right away if asked, 1: plain label, 2: alternate label that loads on click
        public final void bindAction(int action, boolean isForCurrentIndex) {
            if (action == 0) {
                // A state change passes false, so state 0 only loads when bindAction is called
                // directly for the current index.
                if (isForCurrentIndex) presenter.loadMore();
            } else if (action == 1) {
                textView.setText(labelResId);
                itemView.setOnClickListener(null);
            } else if (action == 2) {
                textView.setText(altLabelResId);
                // The alternate label marks a retry-style row whose tap asks the loader for the
                // next page.
                itemView.setOnClickListener(v -> presenter.loadMore());
            }
        }

        @Override
        public final void onStateChanged(int action) {
            bindAction(action, false);
        }
    }

    /**
     * Gets position-based insert and remove notifications instead of full refreshes.
     */
    public interface ItemRangeSink<T> {
        void onItemsInserted(int positionStart, int itemCount);

        void onItemRemoved(int position);
    }
}
