/*
 * Creates a generically typed PagedList from a page size.
 */
package app.block2

import androidx.paging.PagedList

interface PagedListFactory {
    fun <T> create(pageSize: Int): PagedList<T>
}
