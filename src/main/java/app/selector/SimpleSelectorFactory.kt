/*
 * Inflates a fixed layout as a block item of the given class.
 */
package app.selector

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.blocks.BlockItem

class SimpleSelectorFactory<T : BlockItem>(
    override val selectorClass: Class<out T>,
    @LayoutRes private val layoutId: Int,
) : SelectorFactory<T> {
    override fun create(parent: ViewGroup): T {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The view is inflated with the parent for layout params but is not attached to it; the
        // cast is unchecked.
        @Suppress("UNCHECKED_CAST")
        return layoutInflater.inflate(layoutId, parent, false) as T
    }
}
