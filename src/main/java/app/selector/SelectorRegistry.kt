/*
 * Converts names to view types, and view types to selector factories.
 */
package app.selector

import android.content.Context
import app.blocks.BlockItem

interface SelectorRegistry {
    fun selectorFor(context: Context, type: Int): SelectorFactory<BlockItem>?
    fun typeFor(name: String?): Int
}
