/*
 * Creates the template factory for jacket cards each time it is invoked with a Context.
 * JacketViewHolderConstructor wraps each inflated layout in a JacketCardHolder. The theme overlay
 * and the breakpoint columns are read through that context.
 */
package app.block.template

import android.content.Context
import app.breakpoint.BreakpointResolver
import app.cards.JacketCardHolder
import hu.welnovik.android.rtlmost.R
import theme.resolveTheme
import app.cards.ItemView
import ui.template.ViewTemplateFactory

object JacketTemplateFunction : (Context) -> ViewTemplateFactory<ItemView> {
    override fun invoke(context: Context): ViewTemplateFactory<ItemView> {
        // Columns come from the jacket values array, keyed by the block breakpoint keys array that
        // the other templates share.
        return ViewTemplateFactory(JacketCardHolder::class.java,
                                   R.layout.layout_jacket,
                                   JacketViewHolderConstructor,
                                   context.resolveTheme(R.style.ThemeOverlay_Tornado_Template_Jacket),
                                   BreakpointResolver.createLookup(context, R.array.block_breakpoint_keys,
                                                                   R.array.jacket_breakpoint_columns_values))
    }
}
