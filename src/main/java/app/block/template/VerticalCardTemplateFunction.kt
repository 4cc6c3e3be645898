package app.block.template

import android.content.Context
import app.cards.HorizontalCardHolder
import ui.template.TemplateFactory

/**
 * Uses the horizontal card builder with isEntitlement set to false.
 */
object VerticalCardTemplateFunction : (Context) -> TemplateFactory<HorizontalCardHolder> {
    override fun invoke(context: Context): TemplateFactory<HorizontalCardHolder> {
        return horizontalCardTemplateFactory(context, isEntitlement = false)
    }
}
