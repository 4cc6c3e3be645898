package views

import android.view.View
import androidx.core.view.isVisible

/**
 * Shows or hides each of [views], which this view holds; a hidden view is GONE and a null entry
 * is skipped.
 */
fun View.setViewsVisible(views: Collection<View?>, visible: Boolean) {
    for (child in views) {
        child?.isVisible = visible
    }
}
