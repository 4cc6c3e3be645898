package app.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A custom [ClickableSpan] implementation that executes the specified action when clicked.
 *
 * @property action The function to be executed when the span is clicked.
 */
class ActionClickableSpan(private val action: () -> Unit) : ClickableSpan() {

    /**
     * Executes the specified action when the span is clicked.
     *
     * @param widget The view containing the span.
     */
    override fun onClick(widget: View) {
        action()
    }

    /**
     * Super is not called, so the text keeps its own color instead of the link color; only the
     * underline is forced.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = true
    }
}
