/*
 * Creates the template factory for portrait cards each time it is invoked with a Context.
 * PortraitViewHolderConstructor wraps every inflated layout in a PortraitViewHolder. The theme
 * overlay and breakpoint columns are read through the given context.
 */
package app.block.template

import android.content.Context
import app.breakpoint.BreakpointResolver
import app.cards.PortraitViewHolder
import hu.welnovik.android.rtlmost.R
import theme.resolveTheme
import app.cards.ItemView
import ui.template.ViewTemplateFactory

object PortraitTemplateFunction : (Context) -> ViewTemplateFactory<ItemView> {
    override fun invoke(context: Context): ViewTemplateFactory<ItemView> {
        // The column lookup combines the shared block breakpoint keys with the portrait column
        // values array.
        return ViewTemplateFactory(PortraitViewHolder::class.java,
                                   R.layout.layout_portrait,
                                   PortraitViewHolderConstructor,
                                   context.resolveTheme(R.style.ThemeOverlay_Tornado_Template_Portrait),
                                   BreakpointResolver.createLookup(context, R.array.block_breakpoint_keys,
                                                                   R.array.portrait_breakpoint_columns_values))
    }
}
