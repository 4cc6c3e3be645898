package fr.m6.m6replay.paging;

import android.os.AsyncTask;
import android.os.Handler;

import fr.m6.m6replay.paging.model.IPagingList;
import app.paging.PagedResult;
import fr.m6.m6replay.paging.model.PagingList;

import java.util.HashSet;
import java.util.Set;

/**
 * Loads pages into mPagingList one request at a time. mState is 1 while a page loads, 2 after a
 * page failed to load and 0 when idle.
 */
public class PageLoadManager<T> {
    public interface PageLoadingStateListener {
        void onPageLoadingStateChanged(int state);
    }

    public interface OnPagingListChangedListener<T> {
        void onItemRangeInserted(IPagingList<T> list, int positionStart, int itemCount);

        void onItemRangeRemoved(IPagingList<T> list, int positionStart, int itemCount);
    }

    public Set<PageLoadingStateListener> mPageLoadingStateListeners;
    public Set<OnPagingListChangedListener> mOnPagingListChangedListeners;
    public IPagingList<T> mPagingList;
    public PageGetter<T> mPageGetter;
    /**
     * This Handler binds to the looper of the thread that builds the manager, so construction must
     * happen on a Looper thread.
     */
    public Handler mHandler = new Handler();
    public AsyncTask<Void, Void, PagedResult<T>> mCurrentAsyncTask;
    public int mState;
    public int mPageLimit;

    /**
     * pageLimit is the page size passed to every getPage call.
     */
    public PageLoadManager(int pageLimit, IPagingList<T> pagingList, PageGetter<T> pageGetter) {
        mPageLimit = pageLimit;
        mPagingList = pagingList;
        mPageLoadingStateListeners = new HashSet<>();
        mOnPagingListChangedListeners = new HashSet<>();
        mPageGetter = pageGetter;
    }

    public void addPageLoadingStateListener(PageLoadingStateListener listener) {
        mPageLoadingStateListeners.add(listener);
    }

    public void addOnPagingListChangedListener(OnPagingListChangedListener<T> listener) {
        mOnPagingListChangedListeners.add(listener);
    }

    public void setState(int state) {
        if (state != mState) {
            mState = state;
            for (PageLoadingStateListener listener : mPageLoadingStateListeners) {
                listener.onPageLoadingStateChanged(mState);
            }
        }
    }

    /** Adds an item ahead of the pages still to load; the next page's offset stays. */
    public void addStaticItem(T item) {
        addStaticItems(java.util.Collections.singletonList(item));
    }

    public void addStaticItems(java.util.List<T> items) {
        int start = mPagingList.size();
        mPagingList.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void clearPagingList() {
        int count = mPagingList.size();
        mPagingList.clear();
        for (OnPagingListChangedListener<T> listener : mOnPagingListChangedListeners) {
            listener.onItemRangeRemoved(mPagingList, 0, count);
        }
    }

    /** Cancels the page load under way, if any: its result is dropped. */
    public void cancelPageLoading() {
        if (mCurrentAsyncTask != null) {
            mCurrentAsyncTask.cancel(true);
            mCurrentAsyncTask = null;
        }
        setState(0);
    }

    void notifyItemRangeInserted(int start, int count) {
        for (OnPagingListChangedListener<T> listener : mOnPagingListChangedListeners) {
            listener.onItemRangeInserted(mPagingList, start, count);
        }
    }

    /** A loaded page goes at the end of the list; a failed one (null) leaves state 2. */
    void onPageLoaded(AsyncTask<Void, Void, PagedResult<T>> task, PagedResult<T> page) {
        if (task != mCurrentAsyncTask) {
            return;
        }
        mCurrentAsyncTask = null;
        if (page != null) {
            int start = mPagingList.size();
            ((PagingList<T>) mPagingList).addPage(page);
            setState(0);
            notifyItemRangeInserted(start, page.items.size());
        } else {
            setState(2);
        }
    }

    /**
     * Loads next page asynchronously.
     */
    public void loadNextPage() {
        // The request is made if
        //  - Not already loading another page
        //  - Not already loading the next page
        if (1 != mState && mCurrentAsyncTask == null) {
            mCurrentAsyncTask = new NextPageAsyncTask();
            mCurrentAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    public class NextPageAsyncTask extends AsyncTask<Void, Void, PagedResult<T>> {
        @Override
        protected void onPreExecute() {
            // State 1 marks a page load in progress
            if (1 != mState) {
                // Listeners are told only when the state actually changes.
                mState = 1;
                for (PageLoadingStateListener listener : mPageLoadingStateListeners) {
                    listener.onPageLoadingStateChanged(mState);
                }
            }
        }

        @Override
        protected PagedResult<T> doInBackground(Void... v) {
            // The next page starts at the list's end offset, for example getPage(40, 20) when
            // mEndOffset is 40 and mPageLimit is 20. The cast requires mPagingList to be a
            // PagingList.
            return mPageGetter.getPage(((PagingList<T>) mPagingList).mEndOffset, mPageLimit);
        }

        @Override
        protected void onPostExecute(PagedResult<T> page) {
            // Ensure the notifications are sent from the main thread
            mHandler.post(() -> onPageLoaded(this, page));
        }

        @Override
        protected void onCancelled(PagedResult<T> v) {
            // Cancelling returns the state to idle and clears the task, so loadNextPage can start
            // a new request.
            super.onCancelled(v);
            if (this != mCurrentAsyncTask) {
                return;
            }
            if (0 != mState) {
                mState = 0;
                for (PageLoadingStateListener listener : mPageLoadingStateListeners) {
                    listener.onPageLoadingStateChanged(mState);
                }
            }
            mCurrentAsyncTask = null;
        }
    }
}
