/*
 * On click, tells the folder adapter's selection listener that the selection changed, then records
 * a service-selected event for the adapter's service. Nothing happens when the history view has no
 * item listener or the adapter has no selection listener.
 */
package fr.m6.m6replay.widget.media;

import android.view.View;

import app.analytics.ListenerBroadcaster;
import app.folder.FolderSelectionAdapter;
import app.folder.MediasHistoryItemListener;

public final class RetryClickListener implements View.OnClickListener {
    public final MediasHistorySelectionView view;

    public RetryClickListener(MediasHistorySelectionView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        MediasHistorySelectionView.ItemClickListener itemClickListener = view.itemClickListener;
        if (itemClickListener != null) {
            // Throws ClassCastException unless the item listener is a MediasHistoryItemListener.
            MediasHistoryItemListener listener = (MediasHistoryItemListener) itemClickListener;
            FolderSelectionAdapter adapter = listener.adapter;
            FolderSelectionAdapter.SelectionListener selectionListener = adapter.listener;
            if (selectionListener != null) {
                selectionListener.onSelectionChanged();
                ListenerBroadcaster.INSTANCE.trackServiceSelected(adapter.service);
            }
        }
    }
}
