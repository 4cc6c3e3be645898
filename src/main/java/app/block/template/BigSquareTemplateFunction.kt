/*
 * Creates the template factory for big square cards each time it is invoked with a Context. The
 * holder class, layout and HorizontalCardLambda constructor are fixed. The theme overlay and the
 * breakpoint column lookup are both read through that context, so the result depends on the
 * context passed in.
 */
package app.block.template

import android.content.Context
import app.breakpoint.BreakpointResolver
import app.cards.BigSquareHolder
import hu.welnovik.android.rtlmost.R
import theme.resolveTheme
import app.cards.ItemView
import ui.template.ViewTemplateFactory

object BigSquareTemplateFunction : (Context) -> ViewTemplateFactory<ItemView> {
    override fun invoke(context: Context): ViewTemplateFactory<ItemView> {
        // The lookup is built from the block breakpoint keys array, which the other templates
        // share, and this template's own big square column values array.
        return ViewTemplateFactory(BigSquareHolder::class.java,
                                   R.layout.layout_big_square,
                                   HorizontalCardLambda,
                                   context.resolveTheme(R.style.ThemeOverlay_Tornado_Template_BigSquare),
                                   BreakpointResolver.createLookup(context, R.array.block_breakpoint_keys,
                                                                   R.array.big_square_breakpoint_columns_values))
    }
}
