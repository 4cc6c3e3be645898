package com.obnomex.feature.search.domain

import com.obnomex.component.layout.model.Item
import paging.PageInfo

/**
 * Example: from 2 and to 5 on a list of 3 items gives item 2 followed by two nulls, so the length
 * is always to minus from.
 */
class ItemSliceFunction(
    private val range: PageInfo,
) : (List<Item>) -> List<Item?> {
    // Positions of the range that lie past the end of the list are filled with nulls.
    override fun invoke(items: List<Item>): List<Item?> {
        val from = range.fromItemIndex
        val to = range.toItemIndex
        return if (from >= items.size) {
            arrayOfNulls<Item>(to - from).asList()
        } else if (to > items.size) {
            items.subList(from, items.size) + arrayOfNulls<Item>(to - items.size)
        } else {
            items.subList(from, to)
        }
    }
}
