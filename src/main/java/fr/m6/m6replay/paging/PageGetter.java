package fr.m6.m6replay.paging;

import app.paging.PagedResult;

/**
 * Fetches one page of a paged collection for {@link PageLoadManager}: limit items from offset.
 */
public interface PageGetter<T> {
    PagedResult<T> getPage(int offset, int limit);
}
