package app.live.items

import com.obnomex.component.layout.model.Item
import com.obnomex.component.layout.model.VideoItem
import kotlin.jvm.functions.Function1

/**
 * A predicate that checks if a given [Item] matches a specific [VideoItem].
 *
 * This class implements the [Function1] interface, providing a reusable function to verify
 * if a given item is the same as the provided video item.
 *
 * @property videoItem The video item to compare against.
 */
class VideoItemMatcher(private val videoItem: VideoItem) : Function1<Item?, Boolean> {

    /**
     * Checks if the provided [Item] matches the [VideoItem].
     *
     * @param item The item to check.
     * @return `true` if the item matches the video item, `false` otherwise.
     */
    override fun invoke(item: Item?): Boolean {
        // Relies on VideoItem's equals; a null item never matches, since videoItem is non-null.
        return item == videoItem
    }
}
