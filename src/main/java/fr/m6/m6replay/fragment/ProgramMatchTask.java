/*
 * Matches a live TV programme list against the owning fragment's program by programId, stores the
 * first match as liveProgram, then always refreshes the live info.
 */
package fr.m6.m6replay.fragment;

import fr.m6.m6replay.model.live.TvProgram;

import java.util.List;

public final class ProgramMatchTask implements Runnable {
    public final ProgramFragmentListLoader owner;
    public final List<TvProgram> programs;

    @Override
    public void run() {
        // A null list or no loaded program clears liveProgram; a list with no match leaves the
        // previous value in place.
        if (programs != null && owner.fragment.program != null) {
            for (TvProgram program : programs) {
                // Found program?
                if (program.getProgramId() == owner.fragment.program.programId) {
                    owner.fragment.liveProgram = program;
                    break;
                }
            }
        } else {
            owner.fragment.liveProgram = null;
        }

        owner.fragment.updateLiveInfo();
    }

    public ProgramMatchTask(ProgramFragmentListLoader owner,
                            List<TvProgram> programs) {
        this.owner = owner;
        this.programs = programs;
    }
}
