/*
 * Passes a tap on a program row to the adapter's listener, which is read when the tap happens, and
 * does nothing if that listener is null.
 */
package app.programlist;

import android.view.View;

import fr.m6.m6replay.model.replay.Program;

public final class ProgramClickListener implements View.OnClickListener {
    public final ProgramAdapter adapter;
    public final Program program;

    public ProgramClickListener(ProgramAdapter adapter, Program program) {
        this.adapter = adapter;
        this.program = program;
    }

    @Override
    public final void onClick(View v) {
        ProgramAdapter.ProgramListener listener = adapter.listener;
        if (listener != null) {
            listener.onProgramClick(program);
        }
    }
}
