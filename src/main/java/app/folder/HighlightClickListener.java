/*
 * Forwards a tap on a highlight row to the home callbacks. On click it reads the adapter's current
 * listener and casts it to HighlightsFolderFragment. It then gets that fragment's HomeItemListener
 * and passes it the row view, the holder's current adapter position and the highlight captured at
 * bind time. Nothing is sent when either the listener or the callbacks are null.
 */
package app.folder;

import android.view.View;

import app.home.HomeItemListener;
import fr.m6.m6replay.fragment.folder.HighlightsFolderFragment;
import fr.m6.m6replay.model.Highlight;

public final class HighlightClickListener implements View.OnClickListener {

    public final HighlightsAdapter adapter;
    public final HighlightsAdapter.HighlightViewHolder viewHolder;
    public final Highlight highlight;

    public HighlightClickListener(HighlightsAdapter adapter, HighlightsAdapter.HighlightViewHolder viewHolder, Highlight highlight) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.highlight = highlight;
    }

    @Override
    public final void onClick(View v) {
        HighlightsAdapter.HighlightsAdapterListener listener = adapter.clickListener;
        if (listener != null) {
            View itemView = viewHolder.itemView;
            int position = viewHolder.getAdapterPosition();
            HomeItemListener homeItemListener = ((HighlightsFolderFragment) listener).getCallbacks();
            if (homeItemListener != null) {
                homeItemListener.onHighlightClicked(itemView, position, highlight);
            }
        }
    }
}
