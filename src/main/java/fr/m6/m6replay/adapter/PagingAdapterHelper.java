package fr.m6.m6replay.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fr.m6.m6replay.paging.PageLoadManager;
import fr.m6.m6replay.paging.model.IPagingList;

import java.util.List;

/**
 * Joins an adapter to a {@link PageLoadManager}: the adapter shows the manager's list, with a
 * loading row at its end while more pages may come. Binding that row loads the next page, unless
 * auto-loading is blocked; after a failed load the row offers a retry.
 */
public class PagingAdapterHelper<T> implements PageLoadManager.PageLoadingStateListener, PageLoadManager.OnPagingListChangedListener<T> {

    /** The adapter side: the list's changes are passed to it. */
    public interface PagingAdapter<T> {
        void setItems(List<T> items);

        int getItemCount();

        void notifyItemRangeInserted(IPagingList<T> list, int positionStart, int itemCount);

        void notifyItemRangeRemoved(IPagingList<T> list, int positionStart, int itemCount);

        void notifyItemRangeChanged(IPagingList<T> list, int positionStart, int itemCount);
    }

    /** The loading row: its text tells a load under way, or after a failure, the retry action. */
    public static class LoadingViewHolder<T> extends RecyclerView.ViewHolder {
        public final TextView textView;
        private final int mLoadingTextId;
        private final int mRetryTextId;

        public LoadingViewHolder(View itemView, PagingAdapterHelper<T> pagingAdapterHelper, int textViewId, int loadingTextId, int retryTextId) {
            super(itemView);
            textView = itemView.findViewById(textViewId);
            mLoadingTextId = loadingTextId;
            mRetryTextId = retryTextId;
            itemView.setOnClickListener(v -> pagingAdapterHelper.retry());
        }

        void bind(int state) {
            itemView.setClickable(state == 2);
            if (textView != null) {
                textView.setText(state == 2 ? mRetryTextId : mLoadingTextId);
            }
        }
    }

    private final PagingAdapter<T> mAdapter;
    private final PageLoadManager<T> mPageLoadManager;
    private boolean mAutoLoadingBlocked;

    public PagingAdapterHelper(PagingAdapter<T> adapter, PageLoadManager<T> pageLoadManager) {
        mAdapter = adapter;
        mPageLoadManager = pageLoadManager;
        pageLoadManager.addPageLoadingStateListener(this);
        pageLoadManager.addOnPagingListChangedListener(this);
        adapter.setItems(pageLoadManager.mPagingList);
    }

    public void setAutoLoadingBlocked(boolean autoLoadingBlocked) {
        boolean hadLoadingView = hasLoadingView();
        mAutoLoadingBlocked = autoLoadingBlocked;
        if (hadLoadingView != hasLoadingView()) {
            mAdapter.setItems(mPageLoadManager.mPagingList);
        }
    }

    /** Whether the adapter's last row is the loading row. */
    public boolean hasLoadingView() {
        return !mAutoLoadingBlocked && (mPageLoadManager.mState != 0 || mPageLoadManager.mPagingList.hasNextPage());
    }

    public boolean isLoadingView(int position) {
        return hasLoadingView() && position == mAdapter.getItemCount() - 1;
    }

    public void bindLoadingViewHolder(LoadingViewHolder<T> viewHolder) {
        viewHolder.bind(mPageLoadManager.mState);
        if (mPageLoadManager.mState == 0 && !mAutoLoadingBlocked) {
            mPageLoadManager.loadNextPage();
        }
    }

    void retry() {
        if (mPageLoadManager.mState == 2 && !mAutoLoadingBlocked) {
            mPageLoadManager.loadNextPage();
        }
    }

    @Override
    public void onPageLoadingStateChanged(int state) {
        int count = mAdapter.getItemCount();
        if (hasLoadingView() && count > 0) {
            mAdapter.notifyItemRangeChanged(mPageLoadManager.mPagingList, count - 1, 1);
        } else {
            mAdapter.setItems(mPageLoadManager.mPagingList);
        }
    }

    @Override
    public void onItemRangeInserted(IPagingList<T> list, int positionStart, int itemCount) {
        mAdapter.notifyItemRangeInserted(list, positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(IPagingList<T> list, int positionStart, int itemCount) {
        mAdapter.notifyItemRangeRemoved(list, positionStart, itemCount);
    }
}
