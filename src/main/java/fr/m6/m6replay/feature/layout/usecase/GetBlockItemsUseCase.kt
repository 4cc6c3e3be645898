/*
 * Splits a range of items into page requests, grouping consecutive pages into fetches of at most
 * maxPagesPerFetch pages each, or a single fetch when that limit is zero or negative.
 */
package fr.m6.m6replay.feature.layout.usecase

import paging.PageInfo

fun computeListOfPagesToFetch(firstItemIndex: Int,
                              itemCount: Int,
                              itemsPerPage: Int,
                              maxPagesPerFetch: Int): List<PageInfo> {
    // A zero or negative item count yields no requests at all.
    if (itemCount <= 0) {
        return emptyList()
    }

    val pageInfo = mutableListOf<PageInfo>()

    val index = maxOf(firstItemIndex, 0)
    // dropCount is how many items to skip at the start of the first page, and pages are numbered
    // from one.
    val dropCount = index % itemsPerPage
    val pageOffset = index / itemsPerPage + 1
    var totalCount = itemCount + dropCount
    val pageCount = totalCount / itemsPerPage + if (totalCount % itemsPerPage == 0) 0 else 1

    var page = pageOffset
    var remainingPages = pageCount
    // Example with index 25, count 30, 10 per page and max 2: dropCount is 5, pageOffset is 3,
    // totalCount is 35 and pageCount is 4, giving PageInfo(3, 2, 5, 20) and then PageInfo(5, 2, 0,
    // 15).
    while (remainingPages > 0) {
        val extraPages = if (maxPagesPerFetch > 0) minOf(remainingPages, maxPagesPerFetch) else remainingPages
        val count = extraPages * itemsPerPage
        val drop = if (page == pageOffset) dropCount else 0
        // take caps the last fetch at the items still wanted, and on the first fetch it also
        // counts the dropped items.
        val take = minOf(totalCount, count)
        pageInfo.add(PageInfo(page, extraPages, drop, take))
        page += extraPages
        totalCount -= count
        remainingPages -= extraPages
    }

    return pageInfo
}
