package extensions

import android.view.View
import androidx.core.view.isVisible

/** Shows the view, or hides it (gone). */
fun setViewVisible(view: View, visible: Boolean) {
    view.isVisible = visible
}
