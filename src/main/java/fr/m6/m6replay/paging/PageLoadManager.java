package fr.m6.m6replay.paging;

import android.os.AsyncTask;
import android.os.Handler;

import fr.m6.m6replay.paging.model.IPagingList;
import app.paging.PagedResult;
import fr.m6.m6replay.paging.model.PagingList;

import java.util.HashSet;
import java.util.Set;

/**
 * Loads pages into mPagingList one request at a time. mState is 1 while a page loads and 0 when
 * idle.
 */
public class PageLoadManager<T> {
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
            mHandler.post(new PageLoadManager$NextPageAsyncTask$1(this, page));
        }

        @Override
        protected void onCancelled(PagedResult<T> v) {
            // Cancelling returns the state to idle and clears the task, so loadNextPage can start
            // a new request.
            super.onCancelled(v);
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
