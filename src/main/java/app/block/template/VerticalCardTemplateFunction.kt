package app.block.template

import android.content.Context
import ui.template.TemplateFactory

/**
 * Uses the horizontal card builder with forceMobile set to false.
 */
object VerticalCardTemplateFunction : (Context) -> TemplateFactory {
    override fun invoke(context: Context): TemplateFactory {
        return createHorizontalCardTemplateFactory(context, forceMobile = false)
    }
}
