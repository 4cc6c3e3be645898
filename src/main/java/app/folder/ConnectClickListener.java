/*
 * Forwards a tap on the tips row's action button to the adapter's current
 * SelectionListener.onConnectClick, and does nothing when that listener is null.
 */
package app.folder;

import android.view.View;

/**
 * Listener for connect button click.
 */
public final class ConnectClickListener implements View.OnClickListener {

    public final FolderSelectionAdapter adapter;

    public ConnectClickListener(FolderSelectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        FolderSelectionAdapter.SelectionListener listener = adapter.listener;
        if (listener != null) {
            listener.onConnectClick();
        }
    }
}
