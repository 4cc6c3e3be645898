package fr.m6.m6replay.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import fr.m6.m6replay.model.Service;

import java.util.List;

/**
 * Base of the folder and refresh adapters: the items of one service, shown at a size the screen
 * sets. The same base as app.programlist.ItemAdapter, under the field names its subclasses read.
 */
public abstract class AbstractRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public Context mContext;
    public List<T> mItems;
    /**
     * Both sizes start at -2; subclasses apply a size only when it is positive.
     */
    public int mItemWidth = -2;
    public int mItemHeight = -2;
    public Service mService;

    public AbstractRecyclerViewAdapter(Context context, Service service) {
        mContext = context;
        mService = service;
    }

    protected T getItem(int position) {
        return mItems.get(position);
    }

    public List<T> getItems() {
        return mItems;
    }

    @Override
    public int getItemCount() {
        // Having no list yet counts as empty.
        return mItems != null ? mItems.size() : 0;
    }

    public int getSpanSize(int position) {
        return 1;
    }

    /**
     * Any size change redraws every row, since bound views read the stored size.
     */
    public void setItemSize(int width, int height) {
        mItemWidth = width;
        mItemHeight = height;
        notifyDataSetChanged();
    }

    public void setItemWidth(int width) {
        setItemSize(width, mItemHeight);
    }

    /**
     * Stores the list without notifying. The caller must refresh the view.
     */
    public void setItems(List<T> items) {
        mItems = items;
    }
}
