/*
 * Loads a range of a search block's items page by page, under the BlockUseCase contract.
 * PageCalculator splits the requested range into page requests. Each page is fetched on the IO
 * dispatcher, its hits are extracted and trimmed by PageItemsSelector, and the pages are joined in
 * order into one list.
 */
package com.obnomex.feature.search.domain

import io.reactivex.Observable
import io.reactivex.Single

import com.obnomex.component.layout.model.Item
import navigation.NavigationContextSupplier
import com.obnomex.feature.search.data.LayoutSearchServer

import fr.m6.m6replay.feature.layout.usecase.PageItemsSelector

import pages.PageCalculator

import usecase.BlockUseCase

import search.results.HitExtractor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle

import java.util.ArrayList

import javax.inject.Inject

class SearchGetBlockItemsUseCase @Inject constructor(
    private val searchServer: LayoutSearchServer,
    private val navigationContextSupplier: NavigationContextSupplier
) : BlockUseCase {

    override fun getBlockItems(sectionCode: String, entityType: String, entityId: String, blockId: String, fromIndex: Int, itemCount: Int, pageCount: Int): Single<List<Item>> {
        return Observable.fromIterable(PageCalculator.computePages(fromIndex, itemCount, pageCount, 1))
            .concatMap {
                // concatMap subscribes to one page request at a time, which keeps page order, and
                // a failing page errors the whole Single. entityId fills the query argument and
                // blockId the facet argument, while the section comes from the navigation context.
                rxSingle(Dispatchers.IO) { searchServer.search(navigationContextSupplier.navigationContext.section, entityId, blockId, it.page, pageCount) }
                    .map(HitExtractor)
                    .map(PageItemsSelector(it))
                    .toObservable()
            }
            // Appends the current page's items to the items gathered so far, in page order.
            .reduceWith<List<Item>>({ ArrayList(itemCount) }) { result, items ->
                (result as MutableList<Item>).apply { addAll(items) }
            }
    }
}
