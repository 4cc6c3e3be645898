package app.block.template

import android.content.Context
import app.cards.HorizontalCardHolder
import ui.template.TemplateFactory

/**
 * Same builder as VerticalCardTemplateFunction, but with isEntitlement set to true.
 */
object HorizontalCardTemplateFunction : (Context) -> TemplateFactory<HorizontalCardHolder> {
    override fun invoke(context: Context): TemplateFactory<HorizontalCardHolder> {
        return horizontalCardTemplateFactory(context, isEntitlement = true)
    }
}
