/*
 * A selector factory whose create always throws; it stands for the fallback type.
 */
package app.selector

import android.view.ViewGroup
import app.blocks.BlockItem

object EmptySelectorFactory : SelectorFactory<BlockItem> {
    override fun create(parent: ViewGroup): BlockItem {
        throw UnsupportedOperationException()
    }

    @Suppress("UNCHECKED_CAST")
    override val selectorClass: Class<out BlockItem>
        get() = Void::class.java as Class<out BlockItem>
}
