/*
 * Builds a list of size nulls and converts it with toPagedList on MAIN_THREAD_EXECUTOR, so size
 * zero gives an empty list.
 */
package fr.m6.m6replay.feature.layout.paging

import androidx.paging.PagedList
import fr.m6.tornado.layout.paging.MAIN_THREAD_EXECUTOR
import fr.m6.tornado.toPagedList

class AndroidEmptyPagedListFactory : EmptyPagedListFactory {

    override fun <T> createEmptyPagedList(size: Int): PagedList<T?> =
        List<T?>(size) { null }.toPagedList(MAIN_THREAD_EXECUTOR)

}
