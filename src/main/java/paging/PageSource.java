package paging;

import app.paging.PagedResult;

/**
 * Where a PageLoader fetches its next page: the items from offset, at most limit of them.
 */
public interface PageSource<T> {
    PagedResult<T> loadPage(int offset, int limit) throws Exception;
}
