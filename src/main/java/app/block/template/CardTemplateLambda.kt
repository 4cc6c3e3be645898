/*
 * Builds the card template whose columns follow the card_l breakpoint values, creating that lookup
 * from the given context on every call and handing it to cardTemplateFactory.
 */
package app.block.template

import hu.welnovik.android.rtlmost.R
import android.content.Context
import app.cards.CardHolder
import app.breakpoint.BreakpointResolver
import ui.template.TemplateFactory

object CardTemplateLambda : (Context) -> TemplateFactory<CardHolder> {

    override fun invoke(context: Context): TemplateFactory<CardHolder> {
        val spanSizeResolver = BreakpointResolver.createLookup(context, R.array.block_breakpoint_keys, R.array.card_l_breakpoint_columns_values)
        return cardTemplateFactory(context, spanSizeResolver)
    }
}
