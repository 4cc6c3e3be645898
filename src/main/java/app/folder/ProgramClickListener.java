/*
 * Passes a tap on a program row to the adapter's callbacks as onItemClick, with the row view and
 * the program captured at bind.
 */
package app.folder;

import android.view.View;

import fr.m6.m6replay.model.replay.Program;

public final class ProgramClickListener implements View.OnClickListener {

    public final FolderAdapter adapter;
    public final FolderAdapter.ProgramViewHolder viewHolder;
    public final int position;
    public final Program program;

    public ProgramClickListener(FolderAdapter adapter, FolderAdapter.ProgramViewHolder viewHolder, int position, Program program) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
        this.program = program;
    }

    @Override
    public final void onClick(View v) {
        // Read at tap time, so changing the adapter's listener also affects rows already bound; a
        // null listener means no call.
        ProgramsAdapter.ProgramAdapterCallbacks<Program> listener = adapter.listener;
        if (listener != null) {
            listener.onItemClick(viewHolder.itemView, program);
        }
    }
}
