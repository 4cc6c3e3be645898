/*
 * Builds a Single that collects the items of a block across several pages. It computes page
 * indices from cursor, size and limit, turns each index into a request through BlockItemsMapper,
 * and folds every emitted result into one list using BlockItemsDefaults.reducer.
 */
package com.obnomex.component.layout.domain.usecase


import io.reactivex.rxjava3.core.Observable
import mapper.BlockItemsMapper

import java.util.Objects

import javax.inject.Inject

import com.obnomex.utils.coroutines.DispatcherProvider

import io.reactivex.rxjava3.internal.operators.observable.ObservableReduceSeedSingle

import pagination.PageRange

import blockitems.BlockItemsDefaults
import blockitems.BlockItemsUseCase

internal class LegacyDefaultGetBlockItemsUseCase @Inject constructor(
    val getBlockUseCase: GetBlockUseCase,
    val dispatcher: DispatcherProvider
) : BlockItemsUseCase {

    override fun getBlockItems(sectionCode: String, entityType: String, entityId: String, blockId: String, cursor: Int, size: Int, limit: Int): ObservableReduceSeedSingle<*, *> {
        val iterable = PageRange
            .pageIndices(cursor, size, limit, 10)
            .asIterable()
        // Throws NullPointerException with the message "source is null" before any stream is built
        // if the iterable is missing.
        Objects.requireNonNull(iterable, "source is null")
        val items = Observable.fromIterable(iterable)
            .flatMap(BlockItemsMapper(this, sectionCode, entityType, entityId, blockId), Integer.MAX_VALUE)
        // The list is pre-sized to size; the reducer receives it as the starting accumulator and
        // the Single emits the final accumulated value.
        return ObservableReduceSeedSingle(items, ArrayList<Any?>(size), BlockItemsDefaults.reducer)
    }
}
