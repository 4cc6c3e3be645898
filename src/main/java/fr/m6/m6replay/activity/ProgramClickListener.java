/*
 * Click listener for one program: a click asks the owning MainActivity to toggle that program's
 * subscription, passing the inverse of the stored autoplay flag and true.
 */
package fr.m6.m6replay.activity;

import android.view.View;

import fr.m6.m6replay.model.replay.Program;

public final class ProgramClickListener implements View.OnClickListener {
    public final MainActivity owner;
    public final Program program;
    public final boolean autoplay;

    public ProgramClickListener(MainActivity owner, Program program, boolean replay) {
        this.owner = owner;
        this.program = program;
        this.autoplay = replay;
    }

    @Override
    public final void onClick(View v) {
        owner.toggleSubscription(program, !autoplay, true);
    }
}
