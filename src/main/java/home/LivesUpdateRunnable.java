package home;

import app.folder.LiveAdapter2;

import java.util.List;

/**
 * Runnable class that updates the adapter data on the UI thread.
 */
public final class LivesUpdateRunnable implements Runnable {

    public final LivesFragment owner;
    public final List items;

    public LivesUpdateRunnable(LivesFragment owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        // The adapter is read when the post runs, and a missing adapter is skipped.
        LiveAdapter2 adapter = owner.adapter;
        if (adapter != null) {
            adapter.setItems(items);
        }
    }
}
