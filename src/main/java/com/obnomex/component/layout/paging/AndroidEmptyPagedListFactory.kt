/*
 * Builds a PagedList of a requested size in which every position holds null, by filling a plain
 * list and converting it with toPagedList.
 */
package com.obnomex.component.layout.paging

import javax.inject.Inject
import androidx.paging.PagedList
import app.block2.PagedListFactory
import fr.m6.m6replay.feature.layout.paging.toPagedList

class AndroidEmptyPagedListFactory @Inject constructor() : PagedListFactory {
    override fun <T> create(size: Int): PagedList<T> {
        // One null placeholder per position
        return (List(size) { null } as List<T>).toPagedList()
    }
}
