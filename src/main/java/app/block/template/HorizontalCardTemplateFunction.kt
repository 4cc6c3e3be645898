package app.block.template

import android.content.Context
import ui.template.TemplateFactory

/**
 * Same builder as VerticalCardTemplateFunction, but with forceMobile set to true.
 */
object HorizontalCardTemplateFunction : (Context) -> TemplateFactory {
    override fun invoke(context: Context): TemplateFactory {
        return createHorizontalCardTemplateFactory(context, forceMobile = true)
    }
}
