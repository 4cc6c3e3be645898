/*
 * Forwards a click on a program in a four-program block to the adapter's listener with the program
 * it was created for, and does nothing when no listener is set.
 */
package app.folder;

import android.view.View;

import fr.m6.m6replay.model.replay.Program;

public final class FolderProgramClickListener implements View.OnClickListener {

    public final FolderAdapter2 adapter;
    public final int position;
    public final Program program;


    public FolderProgramClickListener(FolderAdapter2 adapter, int position, Program program) {
        this.adapter = adapter;
        this.position = position;
        this.program = program;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(v, program);
        }
    }
}
