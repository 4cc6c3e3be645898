/*
 * Assembles the totem template directly. It resolves the Totem theme overlay, builds the column
 * lookup from totem_breakpoint_columns_values keyed by block_breakpoint_keys, and pairs both with
 * layout_totem and ExpandedCardViewHolderConstructor.
 */
package app.block.template

import hu.welnovik.android.rtlmost.R
import android.content.Context
import app.cards.TotemItemView
import app.resources4.StyleResources as StyleRes
import app.breakpoint.BreakpointResolver
import theme.resolveTheme
import ui.template.TemplateFactory
import ui.template.ViewTemplateFactory

object TotemTemplateLambda : (Context) -> TemplateFactory<TotemItemView> {

    override fun invoke(context: Context): TemplateFactory<TotemItemView> {
        val theme = context.resolveTheme(StyleRes.ThemeOverlay_Tornado_Template_Totem)
        // Column counts per breakpoint key, created again on each invoke.
        val spanSizeResolver = BreakpointResolver.createLookup(context, R.array.block_breakpoint_keys, R.array.totem_breakpoint_columns_values)
        return ViewTemplateFactory(
                TotemItemView::class.java,
                R.layout.layout_totem,
                ExpandedCardViewHolderConstructor,
                theme,
                spanSizeResolver
        )
    }
}
