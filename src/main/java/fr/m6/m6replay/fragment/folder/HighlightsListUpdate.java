package fr.m6.m6replay.fragment.folder;

import app.programlist.ItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * "Highlights list update" task. A task that update the page with the given list of highlights.
 */
public final class HighlightsListUpdate implements Runnable {
    public final HighlightsFolderFragment.LoaderCallbacks callbacks;
    public final List items;

    public HighlightsListUpdate(HighlightsFolderFragment.LoaderCallbacks callbacks, List items) {
        this.callbacks = callbacks;
        this.items = items;
    }

    @Override
    public void run() {
        // A null list leaves both the flag and the adapter untouched.
        if (items != null) {
            HighlightsFolderFragment fragment = callbacks.fragment;
            fragment.dataLoaded = false;

            ItemAdapter adapter = fragment.adapter;
            if (adapter != null) {
                // The adapter gets its own copy, so later changes to the loader's list do not
                // reach it.
                adapter.setItems(new ArrayList<>(items));
            }
        }
    }
}
