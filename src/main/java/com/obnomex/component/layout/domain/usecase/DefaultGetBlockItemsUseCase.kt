package com.obnomex.component.layout.domain.usecase

import ge0.o_2
import te0.s1_2
import yc.BlockItemsMapper
import yc.BlockItemsOrder
import yc.BlockItemsUseCase
import za0.a_2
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
    ): s1_2 {
        // The cast throws ClassCastException if the result is not an Iterable, before any mapping
        // is built.
        val items = a_2.B(
            start, count, step, 10,
        ) as Iterable<*>

        // The ArrayList is sized to count, so a negative count throws IllegalArgumentException.
        return s1_2(
            o_2.n(items)
                .k(
                    BlockItemsMapper(
                        this, sectionCode, entityType, entityId, blockId
                    )
                ),
            ArrayList<Any?>(count),
            BlockItemsOrder,
        )
    }

}
