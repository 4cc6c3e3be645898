/*
 * Click handler for one clip card. It reads the holder's position and the adapter's listener at
 * tap time, not at bind time, and forwards both with the clip it was built for.
 */
package app.programlist;

import android.view.View;

import fr.m6.m6replay.model.replay.Clip;

public final class ClipClickListener implements View.OnClickListener {

    public final ClipAdapter2 adapter;
    public final ClipAdapter2.MediaViewHolder holder;
    public final Clip clip;

    public ClipClickListener(ClipAdapter2 adapter, ClipAdapter2.MediaViewHolder holder, Clip clip) {
        this.adapter = adapter;
        this.holder = holder;
        this.clip = clip;
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition reflects the item's current place in the adapter, which may differ
        // from the position the card was bound at.
        int position = holder.getAdapterPosition();
        MediaListAdapter.OnItemClickListener itemClickListener = adapter.listener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position, clip);
        }
    }
}
