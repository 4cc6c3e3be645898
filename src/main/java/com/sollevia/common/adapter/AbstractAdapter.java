package com.sollevia.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A {@link TypedListAdapter} over a list of items, holding the context and inflater that its
 * subclasses build their rows with.
 */
public abstract class AbstractAdapter<T> extends BaseAdapter implements TypedListAdapter<T> {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mItems;

    public AbstractAdapter(Context context, List<T> items) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems != null ? mItems.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
