package usecase

import com.obnomex.component.layout.model.Item
import io.reactivex.Single

/**
 * Loads the items of a layout block from [startIndex], [count] of them, out of [max] at most
 * (DefaultGetBlockItemsUseCase pages through the layout server; SearchGetBlockItemsUseCase asks the
 * search server). The paged block lists call it for each range they need.
 */
interface BlockUseCase {
    fun getBlockItems(
        sectionCode: String,
        entityType: String,
        entityId: String,
        blockId: String,
        startIndex: Int,
        count: Int,
        max: Int
    ): Single<List<Item>>
}
