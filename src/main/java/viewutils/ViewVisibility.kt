package viewutils

import android.view.View

/** Shows the given views of the parent, or hides them. */
fun setVisible(parent: View, views: List<View>, visible: Boolean) {
    views.forEach { it.visibility = if (visible) View.VISIBLE else View.GONE }
}
