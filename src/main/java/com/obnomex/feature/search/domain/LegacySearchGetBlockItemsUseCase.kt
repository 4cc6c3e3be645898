package com.obnomex.feature.search.domain

import com.obnomex.component.layout.model.Item
import fr.m6.m6replay.feature.layout.usecase.PageItemsSelector
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import navigation.NavigationContextSupplier
import pages.PageCalculator
import tu.LegacyLayoutSearchRepository
import usecase.BlockUseCase as BlockItemsUseCase

class LegacySearchGetBlockItemsUseCase @Inject constructor(
    private val repository: LegacyLayoutSearchRepository,
    private val navigationContextSupplier: NavigationContextSupplier
) : BlockItemsUseCase {

    override fun getBlockItems(
        sectionCode: String,
        entityType: String,
        entityId: String,
        blockId: String,
        offset: Int,
        limit: Int,
        pageSize: Int
    ): Single<List<Item>> {
        // Page indexes that cover the offset and limit window at the given page size.
        val pages = PageCalculator.computePages(offset, limit, pageSize, 1)
        // Pages are fetched with unbounded concurrency. The results are emitted in page order
        // regardless of arrival order, so the combined list follows page order.
        val pagedItems: Observable<List<Item>> = Observable.fromIterable(pages)
            .concatMapEager({ page ->
                repository.getBlockItems(entityId, blockId, page.page, pageSize).map(PageItemsSelector(page))
            }, Int.MAX_VALUE, Observable.bufferSize())
        // Gathers the requested items of every page into a single list.
        return pagedItems.collect({ ArrayList<Item>(limit) }) { items, pageItems ->
            items.addAll(pageItems)
        }.map<List<Item>> { it }
    }
}
