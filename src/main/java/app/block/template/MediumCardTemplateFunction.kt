/*
 * Builds the medium card template through the shared cardTemplateFactory.
 * SmallCardTemplateFunction calls the same builder, and the only difference between them is the
 * card column values array passed to the breakpoint lookup.
 */
package app.block.template

import android.content.Context
import app.cards.CardHolder
import app.breakpoint.BreakpointResolver
import hu.welnovik.android.rtlmost.R
import ui.template.TemplateFactory

object MediumCardTemplateFunction : (Context) -> TemplateFactory<CardHolder> {
    override fun invoke(context: Context): TemplateFactory<CardHolder> {
        return cardTemplateFactory(context, BreakpointResolver.createLookup(context, R.array.block_breakpoint_keys,
                                                                            R.array.card_m_breakpoint_columns_values))
    }
}
