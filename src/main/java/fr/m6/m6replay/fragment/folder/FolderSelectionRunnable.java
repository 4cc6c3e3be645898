/*
 * Runnable that, when run, puts the owner fragment into its loading state and then hands it the
 * pair's first and second values, cast to lists, as the content to show.
 */
package fr.m6.m6replay.fragment.folder;

import java.util.List;

import androidx.core.util.Pair;

public final class FolderSelectionRunnable implements Runnable {
    public final TabletSelectionFolderFragment owner;
    public final Pair data;

    public FolderSelectionRunnable(TabletSelectionFolderFragment owner, Pair data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        owner.setLoading(true);
        owner.showContent((List) data.first, (List) data.second);
    }
}
