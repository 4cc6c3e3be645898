package pages

/**
 * Splits a range of block items into the server pages that hold it. Pages are numbered from 0
 * and hold [Page.pageCount] items each; [Page.fromIndex] and [Page.toIndex] bound, inside a page,
 * the items that fall in the range.
 */
object PageCalculator {

    class Page(val page: Int, val pageCount: Int, val fromIndex: Int, val toIndex: Int)

    /**
     * The pages that hold the [count] items from [startIndex], with [pageSize] items a page, or
     * [defaultPageCount] when the block gives no page size.
     */
    fun computePages(startIndex: Int, count: Int, pageSize: Int, defaultPageCount: Int): List<Page> {
        if (count <= 0) return emptyList()
        val pageCount = if (pageSize > 0) pageSize else defaultPageCount
        val start = maxOf(startIndex, 0)
        val end = start + count
        return (start / pageCount..(end - 1) / pageCount).map { page ->
            val first = page * pageCount
            Page(page, pageCount, maxOf(start - first, 0), minOf(end - first, pageCount))
        }
    }
}
