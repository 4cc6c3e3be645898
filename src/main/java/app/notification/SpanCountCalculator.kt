package app.notification

import androidx.recyclerview.widget.RecyclerView
import app.cards.ItemView
import ui.template.TemplateFactory

/**
 * Divides the available width of the recycler view by the span count computed for that width.
 */
internal class SpanCountCalculator(
    private val view: RecyclerView,
    private val sizer: TemplateFactory<out ItemView>
) : () -> Int {

    override fun invoke(): Int {
        // Padding is excluded; e.g. width 1000, paddings 20 each, span 4 gives 240.
        val available = view.width - view.paddingStart - view.paddingEnd
        val template = sizer.getSpanSize(available)
        // Clamped to 1 so a zero or negative span never divides by zero.
        val span = template.coerceAtLeast(1)
        return available / span
    }
}
