package fr.m6.m6replay.fragment.folder;

import androidx.core.util.Pair;

/**
 * Delivers loaded programs data to the callback's fragment, setting loaded before the data is
 * shown.
 */
public final class ProgramsFolderRunnable implements Runnable {
    public final TabletProgramsFolderFragment.ProgramsCallback owner;
    public final Pair data;

    public ProgramsFolderRunnable(TabletProgramsFolderFragment.ProgramsCallback owner, Pair data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        final TabletProgramsFolderFragment fragment = owner.fragment;
        fragment.loaded = true;
        fragment.showPrograms(data);
    }
}
