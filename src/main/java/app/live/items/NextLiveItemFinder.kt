package app.live.items

import app.util4.CoreUtils
import com.obnomex.component.layout.domain.core.model.ClassicItem
import com.obnomex.component.layout.domain.core.model.Item
import com.obnomex.component.layout.domain.core.model.VideoItem
import fr.m6.m6replay.media.usecase.GetCurrentLiveVideoItemUseCase
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

/**
 * A [Function2] implementation that finds the next live item based on the provided time and items list.
 *
 * @property currentItemRef A reference to the current video item being played.
 * @property getCurrentLiveVideoItemUseCase A use case for retrieving live video items.
 */
class NextLiveItemFinder(
    private val currentItemRef: Ref.ObjectRef<VideoItem?>,
    private val getCurrentLiveVideoItemUseCase: GetCurrentLiveVideoItemUseCase
) : Function2<Long, List<Item?>, Item?> {

    /**
     * Finds the next live item based on the provided time and items list.
     *
     * @param t1 The current time.
     * @param t2 The list of items to search through.
     * @return The next live item, an active live item, or null if none found.
     */
    override fun invoke(t1: Long, t2: List<Item?>): Item? {
        // The shared reference is read here and may be replaced below, so later calls start from
        // whatever live item was chosen last.
        val currentItem = currentItemRef.element
        // An item with no live range counts as never ending, so it is returned as it stands and no
        // other item is looked for.
        val endTimestamp = CoreUtils.getLiveRange(currentItem)?.endTimestamp ?: Long.MAX_VALUE

        // Checks if the current item has ended
        return if (endTimestamp < t1) {
            // If the current item is not in the list, indexOf gives -1, so index 0 is tried and
            // the first item is taken.
            val indexToLook = t2.indexOf(currentItemRef.element) + 1

            // Retrieves the next item from the list
            val nextItem: Item? = t2.getOrNull(indexToLook)

            // Only a ClassicItem is returned directly, and it does not replace the reference; any
            // other next item, or none past the end, leads to a search for an active live item.
            when (nextItem) {
                is ClassicItem -> nextItem
                else -> {
                    // Finds an active live item from the list
                    val activeLiveItem = CoreUtils.findActiveLiveItem(t2.filterIsInstance<VideoItem>(), t1)
                    when {
                        // Only a found live item replaces the reference; otherwise the ended
                        // current item is returned unchanged.
                        activeLiveItem != null -> {
                            // Sets the current item to the active live item
                            currentItemRef.element = activeLiveItem
                            activeLiveItem
                        }
                        else -> currentItemRef.element
                    }
                }
            }
        } else {
            // Returns the current item if it hasn't ended
            currentItemRef.element
        }
    }
}
