/*
 * Forwards a program tap from a selection row to the adapter's current SelectionListener, then
 * records a tracking event for that program and the adapter's service.
 */
package app.folder;

import android.view.View;

import app.analytics.ListenerBroadcaster;

import fr.m6.m6replay.model.replay.Program;
import fr.m6.m6replay.widget.ProgramSelectionView;

/**
 * Listener to handle click on program item.
 */
public final class ProgramSelectionListener implements ProgramSelectionView.OnItemClickListener {

    public final FolderSelectionAdapter adapter;

    public final boolean connected;

    public ProgramSelectionListener(FolderSelectionAdapter adapter, boolean connected) {
        this.adapter = adapter;
        this.connected = connected;
    }

    public void onItemClick(View view, Program program) {
        FolderSelectionAdapter.SelectionListener listener = adapter.listener;
        if (listener != null) {
            listener.onProgramClick(program);
            // The flag comes from the subscription check made at bind time: subscribed programs
            // log a play, and others log an open. With no listener set, neither the callback nor
            // the tracking happens.
            if (connected) {
                ListenerBroadcaster.INSTANCE.trackProgramPlay(adapter.service, program);
            } else {
                ListenerBroadcaster.INSTANCE.trackProgramOpen(adapter.service, program);
            }
        }
    }
}
