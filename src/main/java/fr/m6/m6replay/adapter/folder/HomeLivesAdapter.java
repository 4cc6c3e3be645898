/*
 * Shows live items in a RecyclerView, sorted by a comparator that depends on the adapter's
 * service. The first row uses a big layout when its live item belongs to the adapter's service. A
 * row's LiveView is filled only once the base adapter knows an item width.
 */
package fr.m6.m6replay.adapter.folder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import fr.m6.m6replay.helper.LiveItemComparatorKt;
import hu.welnovik.android.rtlmost.R;
import fr.m6.m6replay.adapter.AbstractRecyclerViewAdapter;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.model.live.LiveItem;
import fr.m6.m6replay.widget.LiveView;


import java.util.Collections;
import java.util.List;

public class HomeLivesAdapter extends AbstractRecyclerViewAdapter<LiveItem, HomeLivesAdapter.ViewHolder> {

    private static final int LIVE_ITEM_BIG_VIEW_TYPE = 1;
    /**
     * Stays 1 in this class, so only position 0 can take the big layout, and bound widths are not
     * multiplied.
     */
    private int mAlwaysFirstSpanSize = 1;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public LiveView liveView;

        public ViewHolder(View itemView) {
            super(itemView);
            liveView = (LiveView) itemView.findViewById(R.id.live);
        }
    }

    public static interface Callback {

    }

    public Callback mCallback;

    public HomeLivesAdapter(Context context, Service service, Callback callback) {
        super(context, service);
        mCallback = callback;
    }

    @Override
    public void setItems(List items) {
        mItems = items;
        if (mItems != null) {
            // The sort happens in place, so the caller's list is reordered too.
            Collections.sort(mItems, LiveItemComparatorKt.getLiveItemComparator(mService));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        LiveItem liveItem = mItems.get(position);
        // Services are compared by reference, and a null adapter service never yields the big
        // type.
        return mService != null && mService == liveItem.getService() && position < mAlwaysFirstSpanSize ? LIVE_ITEM_BIG_VIEW_TYPE : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case LIVE_ITEM_BIG_VIEW_TYPE: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_live_big_item, parent, false);
                return new ViewHolder(itemView);
            }
            case 0: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.folder_live_item, parent, false);
                return new ViewHolder(itemView);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {

        // Rows bound before the item width is known are left unfilled. Once it is known, every
        // row's LiveView gets mItemWidth times mAlwaysFirstSpanSize.
        if (mItemWidth > 0) {
            final LiveItem liveItem = mItems.get(position);

            // The view gets the adapter's service, not the live item's.
            viewHolder.liveView.setService(mService);
            viewHolder.liveView.setLive(liveItem);
            viewHolder.liveView.updateLive(mItemWidth * mAlwaysFirstSpanSize, false);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mCallback != null) {

                    }
                }
            });
        }
    }
}
