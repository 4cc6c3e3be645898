package views

import android.view.View
import android.view.ViewGroup

/**
 * Drops the click listeners of this view and of every view below it, so a destroyed fragment's
 * views no longer hold the listeners (and what they capture). A null view does nothing.
 */
fun View?.unbindClicks() {
    if (this == null) return
    setOnClickListener(null)
    if (this is ViewGroup) {
        for (index in 0 until childCount) {
            getChildAt(index).unbindClicks()
        }
    }
}
