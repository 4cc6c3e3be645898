package pagedresult;

import app.paging.PagedResult;

import java.util.ArrayList;

/**
 * The items of a paged list loaded so far, from its first page on, and the last page loaded.
 */
public final class PagedResultWrapper<T> {
    public final ArrayList<T> items = new ArrayList<>();
    public PagedResult<T> lastPage;

    public PagedResultWrapper(PagedResult<T> firstPage) {
        add(firstPage);
    }

    public final void add(PagedResult<T> page) {
        items.addAll(page.items);
        lastPage = page;
    }

    public final int getCount() {
        return items.size();
    }

    public final int size() {
        return items.size();
    }

    /**
     * More pages follow unless the last page reached the total or, with no total, came back short
     * of its limit.
     */
    public final boolean hasMoreItems() {
        return !lastPage.isLastPage() && (lastPage.total >= 0 || lastPage.items.size() >= lastPage.limit) && !lastPage.items.isEmpty();
    }
}
