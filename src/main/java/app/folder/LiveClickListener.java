/*
 * Forwards a tap on a live row. It reads the adapter's listener at click time, casts it to
 * LiveFolderFragment and gets its HomeItemListener. It then calls onServiceClicked with the row
 * view, the program's service and the program. A null listener or null callbacks make the tap do
 * nothing.
 */
package app.folder;

import android.view.View;

import app.home.HomeItemListener;
import home.LiveFolderFragment;
import tvprogram.ProgramInfo;

public final class LiveClickListener implements View.OnClickListener {

    public final LiveAdapter adapter;
    public final LiveAdapter.LiveViewHolder viewHolder;
    public final ProgramInfo liveItem;

    public LiveClickListener(LiveAdapter adapter, LiveAdapter.LiveViewHolder viewHolder, ProgramInfo liveItem) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.liveItem = liveItem;
    }

    @Override
    public final void onClick(View v) {
        LiveAdapter.LiveAdapterListener listener = adapter.clickListener;
        if (listener != null) {
            View itemView = viewHolder.itemView;
            viewHolder.getAdapterPosition();
            HomeItemListener homeItemListener = ((LiveFolderFragment) listener).getCallbacks();
            if (homeItemListener != null) {
                homeItemListener.onServiceClicked(itemView, liveItem.getService(), liveItem);
            }
        }
    }
}
