package app.block.template

import android.content.Context
import app.cards.TotemItemView
import app.resources8.BreakpointColumnsIds
import app.resources8.Layout2
import app.resources4.StyleResources as StyleRes
import breakpoint.resolve
import theme.resolveTheme
import ui.template.TemplateFactory
import ui.template.ViewTemplateFactory

object TotemTemplateLambda : (Context) -> TemplateFactory<TotemItemView> {

    override fun invoke(context: Context): TemplateFactory<TotemItemView> {
        // The theme overlay is resolved before the resolver so both come from the same context.
        val theme = context.resolveTheme(StyleRes.ThemeOverlay_Tornado_Template_Totem)
        val spanSizeResolver = context.resolve(
                breakpointKey = BreakpointColumnsIds.block_breakpoint_keys,
                columnsResIdsString = BreakpointColumnsIds.totem_breakpoint_columns_values
        )
        // Built directly rather than through a shared helper. ExpandedCardViewHolderConstructor
        // creates the holder, with totem columns per breakpoint.
        return ViewTemplateFactory(
                TotemItemView::class.java,
                Layout2.layout_totem,
                ExpandedCardViewHolderConstructor,
                theme,
                spanSizeResolver
        )
    }
}
