/*
 * Shows one LiveView per ProgramInfo in items, each bound with the adapter's shared service.
 * Callers set items, service and itemWidth directly as public fields. Each row's click goes to a
 * LiveItemClickListener, which reads listener and service back from this adapter at click time.
 */
package app.programlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import fr.m6.m6replay.model.Service;
import fr.m6.m6replay.widget.LiveView;
import app.resources4.LayoutResources;
import app.resources4.ViewIds;
import app.policy.DeviceConfig;
import tvprogram.ProgramInfo;

import java.util.List;

/**
 * Live adapter
 */
public final class LiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Declares no methods; LiveItemClickListener casts the instance to LiveFragment.
     */
    public interface LiveSelectionListener {
    }

    public List<ProgramInfo> items;
    public Service service;
    /**
     * On tablets this forces each row's width, and rows are bound only while it is positive.
     */
    public int itemWidth;
    public LiveSelectionListener listener;

    public static final class LiveViewHolder extends RecyclerView.ViewHolder {

        public LiveView liveView;

        public LiveViewHolder(View itemView) {
            super(itemView);
            liveView = itemView.findViewById(ViewIds.live);
        }
    }

    public LiveAdapter(LiveSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final LiveViewHolder viewHolder = (LiveViewHolder) holder;

        DeviceConfig deviceConfig = DeviceConfig.DefaultConfigHolder.INSTANCE;
        // A tablet with itemWidth of 0 skips binding entirely, so the holder keeps whatever it
        // showed before.
        if (!deviceConfig.isTablet() || itemWidth > 0) {
            final int itemPosition = position;
            if (deviceConfig.isTablet()) {
                ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
                layoutParams.width = itemWidth;
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                viewHolder.itemView.setLayoutParams(layoutParams);
            }
            ProgramInfo item = items.get(itemPosition);
            viewHolder.liveView.setService(service);
            viewHolder.liveView.setLive(item);
            // Phones pass a width of 0.
            viewHolder.liveView.updateLive(deviceConfig.isTablet() ? itemWidth : 0, true);
            viewHolder.itemView.setOnClickListener(new LiveItemClickListener(this, item));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 inflates a row; any other type returns null. getItemViewType always
        // answers 0.
        switch (viewType) {
            case 0:
                return new LiveViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                        LayoutResources.folder_live_item, parent, false));
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

}
