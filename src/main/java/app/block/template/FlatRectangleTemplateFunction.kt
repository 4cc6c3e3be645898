/*
 * Creates the template factory for flat rectangle cards on each call. The holder class, layout and
 * HorizontalCardViewHolderLambda constructor are fixed. The theme overlay and breakpoint column
 * lookup are read through the given context, so two contexts can yield differently themed
 * factories.
 */
package app.block.template

import android.content.Context
import app.breakpoint.BreakpointResolver
import app.cards.FlatRectangleHolder
import hu.welnovik.android.rtlmost.R
import theme.resolveTheme
import app.cards.ItemView
import ui.template.ViewTemplateFactory

object FlatRectangleTemplateFunction : (Context) -> ViewTemplateFactory<ItemView> {
    override fun invoke(context: Context): ViewTemplateFactory<ItemView> {
        // Column values come from the flat rectangle array, and the breakpoint keys come from the
        // shared block keys array used by the other templates.
        return ViewTemplateFactory(FlatRectangleHolder::class.java,
                                   R.layout.layout_flatrectangle,
                                   HorizontalCardViewHolderLambda,
                                   context.resolveTheme(R.style.ThemeOverlay_Tornado_Template_FlatRectangle),
                                   BreakpointResolver.createLookup(context, R.array.block_breakpoint_keys,
                                                                   R.array.flat_rectangle_breakpoint_columns_values))
    }
}
