package app.blocks

import android.view.View

/**
 * A block's selector (for example a tab bar): a row of named entries, one of them selected.
 */
interface BlockItem {

    /** Number of entries shown. */
    val count: Int

    /** The view that shows the selector. */
    val view: View?

    fun setSelectedIndex(value: Int)

    fun setSelectors(values: List<String>?)

    /** The listener gets the clicked index and returns whether the click is accepted. */
    fun setOnSelectorClickListener(listener: ((Int) -> Boolean)?)
}
