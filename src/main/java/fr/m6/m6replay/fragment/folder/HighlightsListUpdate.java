package fr.m6.m6replay.fragment.folder;

import app.programlist.ItemAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * "Highlights list update" task. A task that update the page with the given list of highlights.
 */
public final class HighlightsListUpdate implements Runnable {
    public final HighlightsFolderFragment fragment;
    public final List items;

    public HighlightsListUpdate(HighlightsFolderFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void run() {
        // A null list leaves both the flag and the adapter untouched.
        if (items != null) {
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
