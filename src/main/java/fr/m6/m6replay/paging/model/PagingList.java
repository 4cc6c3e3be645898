package fr.m6.m6replay.paging.model;

import app.paging.PagedResult;

import java.util.ArrayList;

/**
 * A list of loaded items. mEndOffset is the server offset of the next page: static items added
 * with add() do not move it.
 */
public class PagingList<T> extends ArrayList<T> implements IPagingList<T> {
    public int mEndOffset;
    public boolean mHasNextPage = true;

    /** Appends the page's items and moves the next page's offset past it. */
    public void addPage(PagedResult<T> page) {
        addAll(page.items);
        mEndOffset = page.offset + page.items.size();
        mHasNextPage = !page.isLastPage() && !page.items.isEmpty();
    }

    @Override
    public void clear() {
        super.clear();
        mEndOffset = 0;
        mHasNextPage = true;
    }

    @Override
    public boolean hasNextPage() {
        return mHasNextPage;
    }
}
