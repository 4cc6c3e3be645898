package fr.m6.m6replay.paging.model;

import java.util.List;

/**
 * The items a {@link fr.m6.m6replay.paging.PageLoadManager} has loaded: static items first, then the pages.
 */
public interface IPagingList<T> extends List<T> {
    /** Whether the server holds items past the last loaded page. */
    boolean hasNextPage();
}
