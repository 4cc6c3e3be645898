package com.obnomex.feature.search.domain

import io.reactivex.rxjava3.core.ObservableSource
import java.util.Objects
import javax.inject.Inject
import navigation.NavigationContextSupplier
import io.reactivex.rxjava3.internal.operators.observable.ObservableCollect
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromIterable
import tu.LegacyLayoutSearchRepository
import ue.RangeUtils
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
    ): ObservableCollect<List<Any>, ArrayList<Any>> {
        // Page indexes that cover the offset and limit window at the given page size.
        val pages = RangeUtils.range(offset, limit, pageSize, 1)
        Objects.requireNonNull(pages, "source is null")
        // Pages are fetched with unbounded concurrency. The results merge in arrival order rather
        // than page order, so the combined list may not follow page order.
        val pagedItems: ObservableSource<List<Any>> = ObservableFromIterable(pages)
            .flatMap({ page ->
                repository.getBlockItems(entityId, blockId, page, pageSize)
            }, Int.MAX_VALUE)
        // Gathers the items of every requested page into a single list.
        return ObservableCollect(pagedItems, ArrayList<Any>(limit)) { items, pageItems ->
            items.addAll(pageItems)
        }
    }
}
