/*
 * Gathers block items across a run of pages: each page index is expanded by BlockItemsMapper,
 * which is given this use case and the block coordinates, and BlockItemsOrder folds all results
 * into one list.
 */
package com.obnomex.component.layout.domain.usecase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.operators.observable.ObservableReduceSeedSingle
import yc.BlockItemsMapper
import yc.BlockItemsOrder
import yc.BlockItemsUseCase
import pagination.PageRange
import javax.inject.Inject

class DefaultGetBlockItemsUseCase @Inject constructor(
    val getBlockUseCase: GetBlockUseCase,
) : BlockItemsUseCase {
    override fun getBlockItems(
        sectionCode: String,
        entityType: String,
        entityId: String,
        blockId: String,
        start: Int,
        count: Int,
        step: Int
    ): ObservableReduceSeedSingle<*, *> {
        // Indices come from start, count and step, with 10 as the last argument.
        val items = PageRange.pageIndices(
            start, count, step, 10,
        ) as Iterable<*>

        // Nothing runs until the result is subscribed. The seed list is presized to count, and
        // flatMap may interleave the pages.
        return ObservableReduceSeedSingle(
            Observable.fromIterable(items)
                .flatMap(
                    BlockItemsMapper(
                        this, sectionCode, entityType, entityId, blockId
                    )
                ),
            ArrayList<Any?>(count),
            BlockItemsOrder,
        )
    }

}
