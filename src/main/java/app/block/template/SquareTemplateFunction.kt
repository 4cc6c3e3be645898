/*
 * Creates the template factory for square cards on each call. SquareViewHolderConstructor wraps
 * every inflated layout in a SquareHolder. The theme overlay and column lookup are read through
 * the given context.
 */
package app.block.template

import android.content.Context
import app.breakpoint.BreakpointResolver
import app.cards.SquareHolder
import hu.welnovik.android.rtlmost.R
import theme.resolveTheme
import app.cards.ItemView
import ui.template.ViewTemplateFactory

object SquareTemplateFunction : (Context) -> ViewTemplateFactory<ItemView> {
    override fun invoke(context: Context): ViewTemplateFactory<ItemView> {
        // Columns come from the square values array, keyed by the block breakpoint keys shared
        // with the other templates.
        return ViewTemplateFactory(SquareHolder::class.java,
                                   R.layout.layout_square,
                                   SquareViewHolderConstructor,
                                   context.resolveTheme(R.style.ThemeOverlay_Tornado_Template_Square),
                                   BreakpointResolver.createLookup(context, R.array.block_breakpoint_keys,
                                                                   R.array.square_breakpoint_columns_values))
    }
}
