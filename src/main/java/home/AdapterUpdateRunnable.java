package home;

import app.programlist.ItemAdapter;

import java.util.List;

/**
 * Runnable class that updates the adapter data on the UI thread.
 */
public final class AdapterUpdateRunnable implements Runnable {

    public final GridRecyclerFragment owner;
    public final List items;

    public AdapterUpdateRunnable(GridRecyclerFragment owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        // The adapter is read when the post runs, not when it is built, so a fragment without an
        // adapter then is skipped.
        ItemAdapter adapter = owner.adapter;
        if (adapter != null) {
            adapter.setItems(items);
        }
    }
}
