@file:JvmName("RecyclerViews")

package app.util4

import androidx.recyclerview.widget.RecyclerView

/**
 * False without an adapter or items; true when row 0 has no laid-out view or its top is above the
 * list's edge.
 */
fun RecyclerView.isFirstItemHidden(): Boolean {
    val adapter = this.adapter ?: return false
    if (adapter.itemCount <= 0) {
        return false
    }

    val itemView = layoutManager?.findViewByPosition(0)?.top ?: return true
    return itemView < 0
}

/**
 * Returns whether a smooth scroll to the top was started; a null list counts as nothing to do.
 */
fun RecyclerView?.scrollToTopIfNeeded(): Boolean {
    if (this != null && this.isFirstItemHidden()) {
        this.smoothScrollToPosition(0)
        return true
    } else {
        return false
    }
}
