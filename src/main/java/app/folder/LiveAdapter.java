/*
 * Lists live programs for a folder. setItems sorts them with a comparator built from the adapter's
 * service, and the first row gets a big layout when it shows that same service's live. Each bound
 * row gets a LiveClickListener that reaches the listener at tap time. Binding waits for a positive
 * itemWidth, as in the other folder adapters.
 */
package app.folder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.programlist.ItemAdapter;
import app.util4.ServiceComparators;
import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.widget.LiveView;
import app.resources4.LayoutResources;
import app.resources4.ViewIds;
import tvprogram.ProgramInfo;

import java.util.Collections;
import java.util.List;

public final class LiveAdapter extends ItemAdapter {

    /**
     * Has no methods, but LiveClickListener casts a non-null instance to LiveFolderFragment.
     */
    public interface LiveAdapterListener {
    }

    public LiveAdapterListener clickListener;

    public LiveAdapter(Context context, Service service, LiveAdapterListener clickListener) {
        super(context, service);

        this.clickListener = clickListener;
    }

    @Override
    public final int getItemViewType(int position) {
        ProgramInfo programInfo = (ProgramInfo) getItem(position);

        // Big item for the selected service's live in first position
        if (service != null && service == programInfo.getService() && position == 0) {
            // The service match is by reference, so an equal but distinct Service object gets the
            // small layout; every row past position 0 is small.
            return 1;
        }

        return 0;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void setItems(List items) {
        this.items = items;
        if (items != null) {
            // Sorts the passed list in place, so the caller's list is reordered and stays shared
            // with the adapter; a null list is stored and only notified.
            Collections.sort(items, ServiceComparators.createServiceComparator(service));
        }

        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LiveViewHolder liveViewHolder = (LiveViewHolder) holder;
        if (itemWidth > 0) {
            ProgramInfo live = (ProgramInfo) getItem(position);
            liveViewHolder.liveView.setService(service);
            liveViewHolder.liveView.setLive(live);
            // Both row types size the live view from the full itemWidth.
            liveViewHolder.liveView.updateLive(itemWidth * 1, false);
            liveViewHolder.itemView.setOnClickListener(new LiveClickListener(this, liveViewHolder, live));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new LiveViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(LayoutResources.folder_live_item, parent, false));

            case 1:
                return new LiveViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(LayoutResources.folder_live_big_item, parent, false));

            default:
                // getItemViewType yields only 0 or 1, so this branch is not reached through it.
                return null;
        }
    }

    public static final class LiveViewHolder extends RecyclerView.ViewHolder {

        public LiveView liveView;

        public LiveViewHolder(View view) {
            super(view);
            // Init live view
            liveView = view.findViewById(ViewIds.live);
        }
    }
}
