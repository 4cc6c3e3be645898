package app.block.template

import android.content.Context
import app.breakpoint.BreakpointResolver
import hu.welnovik.android.rtlmost.R

/**
 * Small cards differ from medium cards only by their columns array,
 * card_s_breakpoint_columns_values.
 */
object SmallCardTemplateFunction : (Context) -> CardVerticalTemplateFactory {
    override fun invoke(context: Context): CardVerticalTemplateFactory {
        return cardTemplateFactory(context, BreakpointResolver.createLookup(context, R.array.block_breakpoint_keys,
                                                                            R.array.card_s_breakpoint_columns_values))
    }
}
