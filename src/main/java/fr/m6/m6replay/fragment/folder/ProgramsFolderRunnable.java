/*
 * Runnable that, when run, sets the owner fragment's dataLoaded flag before passing it the whole
 * pair through showPrograms, so the flag already reads true while the programs are being shown.
 */
package fr.m6.m6replay.fragment.folder;

import androidx.core.util.Pair;

public final class ProgramsFolderRunnable implements Runnable {
    public final TabletProgramsFolderFragment owner;
    public final Pair data;

    public ProgramsFolderRunnable(TabletProgramsFolderFragment owner, Pair data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        final TabletProgramsFolderFragment fragment = owner;
        fragment.dataLoaded = true;
        fragment.showPrograms(data);
    }
}
