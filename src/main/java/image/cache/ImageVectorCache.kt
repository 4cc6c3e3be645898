package image.cache

import java.lang.ref.WeakReference
import java.util.HashMap
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Image vector cache.
 */
internal class ImageVectorCache {
    /**
     * Values are weak: a hit can hold a reference whose get() returns null once collected.
     */
    val cache = HashMap<Any, WeakReference<ImageVectorEntry>>()

    /**
     * An image vector entry.
     *
     * @property imageVector The image vector.
     * @property configFlags The configuration flags.
     */
    data class ImageVectorEntry(
        val imageVector: ImageVector,
        val configFlags: Int,
    )
}
