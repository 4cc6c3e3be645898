package insets

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat

/**
 * Window insets listeners that the views set on themselves.
 */
object InsetsListener {
    /**
     * The splash view's: it hands the insets to the view's own handling, so a view that fits system windows pads itself by them.
     */
    @JvmField
    val splashListener = OnApplyWindowInsetsListener { view, insets -> ViewCompat.onApplyWindowInsets(view, insets) }
}
