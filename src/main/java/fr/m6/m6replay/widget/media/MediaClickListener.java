/*
 * Forwards a click on one history item to the folder adapter's selection listener, with the media
 * and its program, and then records a media-download tracking event for the adapter's service.
 * Both steps are skipped when the history view has no item listener or the adapter has no
 * selection listener.
 */
package fr.m6.m6replay.widget.media;

import android.view.View;

import app.analytics.ListenerBroadcaster;
import app.folder.FolderSelectionAdapter;
import app.folder.MediasHistoryItemListener;

import fr.m6.m6replay.model.replay.Media;

public final class MediaClickListener implements View.OnClickListener {
    public final MediasHistorySelectionView view;
    public final Media media;

    public MediaClickListener(MediasHistorySelectionView view, Media media) {
        this.view = view;
        this.media = media;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read at click time, so one registered after this object was built still
        // gets the click.
        MediasHistorySelectionView.ItemClickListener itemClickListener = view.itemClickListener;
        if (itemClickListener != null) {
            // The cast requires the registered item listener to be a MediasHistoryItemListener;
            // any other implementation throws ClassCastException here.
            MediasHistoryItemListener listener = (MediasHistoryItemListener) itemClickListener;
            FolderSelectionAdapter adapter = listener.adapter;
            FolderSelectionAdapter.SelectionListener selectionListener = adapter.listener;
            if (selectionListener != null) {
                selectionListener.onMediaClick(v, media.program, media);
                ListenerBroadcaster.INSTANCE.trackMediaDownload(adapter.service, media);
            }
        }
    }
}
