/*
 * Builds a block item view inside a parent and reports its class.
 */
package app.selector

import android.view.ViewGroup
import app.blocks.BlockItem

interface SelectorFactory<out T : BlockItem> {
    fun create(parent: ViewGroup): T

    val selectorClass: Class<out T>
}
