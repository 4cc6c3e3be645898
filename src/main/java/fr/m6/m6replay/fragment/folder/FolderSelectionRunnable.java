package fr.m6.m6replay.fragment.folder;

import java.util.List;

import androidx.core.util.Pair;

public final class FolderSelectionRunnable implements Runnable {
    public final TabletSelectionFolderFragment.SelectionCallback owner;
    public final Pair data;

    public FolderSelectionRunnable(TabletSelectionFolderFragment.SelectionCallback owner, Pair data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        owner.fragment.setLoading(true);
        // Both halves of data are cast to List without a check, so a non-List value throws
        // ClassCastException when this runs.
        owner.fragment.showContent((List) data.first, (List) data.second);
    }
}
