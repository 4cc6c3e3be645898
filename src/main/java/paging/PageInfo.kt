package paging

/**
 * One page request of a block's items: the page number, how many pages it spans, and the range
 * [fromItemIndex, toItemIndex) of the items that are kept from it.
 */
data class PageInfo(
    val page: Int,
    val pageCount: Int,
    val fromItemIndex: Int,
    val toItemIndex: Int,
)
