/*
 * Sends a click to the item listener of the selection view along with its current program. It is
 * ignored when no listener is set, and any listener other than a ProgramSelectionListener fails
 * the cast.
 */
package fr.m6.m6replay.widget;

import android.view.View;

import app.folder.ProgramSelectionListener;

public final class ProgramSelectionClickListener implements View.OnClickListener {
    public final ProgramSelectionView view;

    public ProgramSelectionClickListener(ProgramSelectionView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        ProgramSelectionView.OnItemClickListener listener = this.view.listener;
        if (listener != null) {
			((ProgramSelectionListener) listener).onItemClick(v, this.view.program);
        }
    }
}
