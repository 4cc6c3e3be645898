/*
 * Gives each cell state the single-attribute state set that drawables match against.
 */
package app.widget2

import hu.welnovik.android.rtlmost.R.attr as AttrIds

enum class CellState(
    val statesId: IntArray
) {
    CHECKED(intArrayOf(AttrIds.state_checked)),
    LOADING(intArrayOf(AttrIds.state_loading)),
    UNCHECKED(intArrayOf(AttrIds.state_unchecked)),
}
