package state

import android.view.View

/** The extra states of a view, which refreshes its drawable state when one changes. */
class ViewStateHelper(private val view: View) {
    var focused: Boolean = false
        set(value) {
            field = value
            view.refreshDrawableState()
        }
}
