/*
 * Handles a click on one media item of a program selection view. It hands the view's program and
 * the bound media to the folder adapter's selection listener, then records one analytics event
 * through ListenerBroadcaster.
 */
package fr.m6.m6replay.widget;

import android.view.View;

import app.analytics.ListenerBroadcaster;
import app.folder.FolderSelectionAdapter;
import app.folder.ProgramSelectionListener;
import fr.m6.m6replay.model.replay.Media;
import fr.m6.m6replay.model.replay.Program;

public final class MediaClickListener implements View.OnClickListener {
    public final ProgramSelectionView view;
    public final Media media;

    public MediaClickListener(ProgramSelectionView view, Media media) {
        this.view = view;
        this.media = media;
    }

    @Override
    public final void onClick(View v) {
        ProgramSelectionView.OnItemClickListener itemListener = this.view.listener;
        if (itemListener != null) {
			Program program = this.view.program;
			Media selectedMedia = this.media;
			
			// The item listener must be a ProgramSelectionListener, or the cast throws
			// ClassCastException.
			ProgramSelectionListener listener = (ProgramSelectionListener) itemListener;
			FolderSelectionAdapter.SelectionListener adapterListener = listener.adapter.listener;
            // With no adapter listener, neither the callback nor the tracking runs.
            if (adapterListener != null) {
                adapterListener.onMediaClick(v, program, selectedMedia);
				
				// The connected flag picks the event: trackMediaSelect when true, trackMediaOpen
				// when false, both for the adapter's service.
				if (listener.connected) {
                    ListenerBroadcaster.INSTANCE.trackMediaSelect(listener.adapter.service, selectedMedia);
                }
                else {
				   ListenerBroadcaster.INSTANCE.trackMediaOpen(listener.adapter.service, selectedMedia);
                }
            }
        }
    }
}
