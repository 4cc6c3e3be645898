/*
 * Computes a grid span count on demand from the RecyclerView's current width, using the template
 * factory.
 */
package app.cymelix.ui

import androidx.recyclerview.widget.RecyclerView
import app.cards.ItemView
import kotlin.jvm.internal.Lambda
import ui.template.TemplateFactory

class SpanCountCalculator(val spanSource: TemplateFactory<out ItemView>, val recyclerView: RecyclerView) : Lambda<Int>(0),
    Function0<Int> {
    override fun invoke(): Int {
        val spanCount = spanSource.getSpanSize(recyclerView.width)
        // Any result below 1, such as 0, is raised to 1, since a grid layout needs at least one
        // span.
        return if (spanCount < 1) 1 else spanCount
    }
}
