/*
 * Forwards a tap on the account row's action button to the adapter's current
 * SelectionListener.onLoginClick, and does nothing when no listener is set.
 */
package app.folder;

import android.view.View;

/**
 * Listener for login button click.
 */
public final class LoginClickListener implements View.OnClickListener {

    public final FolderSelectionAdapter adapter;

    public LoginClickListener(FolderSelectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        FolderSelectionAdapter.SelectionListener listener = adapter.listener;
        if (listener != null) {
            listener.onLoginClick();
        }
    }
}
