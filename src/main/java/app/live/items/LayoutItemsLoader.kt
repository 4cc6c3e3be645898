package app.live.items

import com.obnomex.component.layout.model.Item
import fr.m6.m6replay.feature.layout.usecase.GetLayoutUseCase
import fr.m6.m6replay.media.usecase.UpdateLiveVideoItemsUseCase
import io.reactivex.Single

/**
 * A mapper that loads items from a layout.
 *
 * @property updateLiveVideoItemsUseCase The use case responsible for updating live video items.
 * @property layoutId The ID of the layout to load.
 * @property layoutType The type of the layout to load.
 * @property items The list of items to merge with the loaded items.
 */
internal class LayoutItemsLoader(
    private val updateLiveVideoItemsUseCase: UpdateLiveVideoItemsUseCase,
    private val layoutId: String,
    private val layoutType: String,
    private val items: MutableList<Item>
) : Function1<Long, Single<List<Item>>> {

    /**
     * Loads the items from the layout.
     *
     * @param t The tick value; not used.
     * @return A single that emits the merged list of items.
     */
    override fun invoke(t: Long): Single<List<Item>> {
        // The tick is ignored, so every call fetches the layout again and merges it into the same
        // shared list. The section code is read at each call.
        return updateLiveVideoItemsUseCase.getLayoutUseCase.apply(
            GetLayoutUseCase.Param(
                sectionCode = updateLiveVideoItemsUseCase.navigationContextSupplier.navigationContext.section,
                entityId = layoutId,
                entityType = layoutType,
                pageCount = 2
            )
        ).map(
            // Merges the current items with the items from the layout
            LayoutItemsMerger(updateLiveVideoItemsUseCase, items)::invoke
        )
    }
}
