/*
 * Applies a loaded pair to the selection fragment reached through its loader callbacks: it sets
 * the loading state to true, then passes the pair's first list and second list to updateContent,
 * so pair must not be null.
 */
package fr.m6.m6replay.fragment.folder;


import androidx.core.util.Pair;
import java.util.List;

/**
 * "Selection list update" task. Updates the selection medias and programs lists.
 */
public final class SelectionListUpdate implements Runnable {
    public final SelectionFolderFragment.MediaLoaderCallbacks callbacks;
    public final Pair pair;

    public SelectionListUpdate(SelectionFolderFragment.MediaLoaderCallbacks callbacks, Pair pair) {
        this.callbacks = callbacks;
        this.pair = pair;
    }

    @Override
    public void run() {
        this.callbacks.fragment.setLoadingState(true);

        // Set content
        this.callbacks.fragment.updateContent((List) this.pair.first, (List) this.pair.second);
    }
}
