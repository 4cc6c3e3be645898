/*
 * Appends pages to a PagedResultWrapper one at a time, loading each off the main thread through
 * PageSource. loadMore starts a load and onPostExecute applies its result. It then notifies
 * observers with the footer row's move and the page size, and notifies state listeners with the
 * loading state. The running task is shared state: it is non-null only while a load is in flight.
 */
package paging;

import android.os.AsyncTask;

import app.paging.PagedResult;
import pagedresult.PagedResultWrapper;

import java.util.ArrayList;

/**
 * Loads the next pages of a list, one at a time, from its page source, and tells its observers
 * (the adapter's binder) and state listeners (the footer rows).
 */
public final class PageLoader<T> {
    public final int pageSize;
    public final PagedResultWrapper<T> source;
    public final PageSource<T> pageSource;
    public final ArrayList<PagedObserver> observers = new ArrayList<>();
    public final ArrayList<PagedStateListener> viewHolders = new ArrayList<>();
    /**
     * Starts idle; set to 1 while a page loads and to 2 after a failed load.
     */
    public int loadingState = 0;
    public AsyncTask<Void, Void, PagedResult<T>> task;

    public PageLoader(int pageSize, PagedResultWrapper<T> source, PageSource<T> pageSource) {
        this.pageSize = pageSize;
        this.source = source;
        this.pageSource = pageSource;
    }

    public final void loadMore() {
        // A load already running or an exhausted source makes the call a no-op, so repeated scroll
        // triggers never overlap.
        if (task != null || !source.hasMoreItems()) {
            return;
        }
        setLoadingState(1);
        task = new AsyncTask<Void, Void, PagedResult<T>>() {
            @Override
            protected PagedResult<T> doInBackground(Void... params) {
                try {
                    // The offset is the number of items already held; for example, with 40 held
                    // and a pageSize of 20 it asks for items 40 to 59.
                    return pageSource.loadPage(source.getCount(), pageSize);
                } catch (Exception e) {
                    // Any exception becomes a null page, which onPostExecute reports as state 2.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(PagedResult<T> page) {
                // Cleared first, even on failure, so a later loadMore can retry.
                task = null;
                if (page == null) {
                    setLoadingState(2);
                    return;
                }
                int footer = source.getCount();
                source.add(page);
                boolean more = source.hasMoreItems();
                // Iterates over a copy, so a callback may add or remove observers without breaking
                // the loop.
                for (PagedObserver observer : new ArrayList<>(observers)) {
                    // The footer moves from the old end to the new end. With 20 held and a page of
                    // 20 that leaves more, this is (20, 40, true, true).
                    observer.onFooterChanged(footer, source.getCount(), true, more);
                    observer.onItemsLoaded(page.items.size());
                }
                setLoadingState(0);
            }
        };
        task.execute();
    }

    public final void setLoadingState(int state) {
        loadingState = state;
        for (PagedStateListener listener : new ArrayList<>(viewHolders)) {
            listener.onStateChanged(state);
        }
    }
}
