package app.block.template

import android.content.Context
import app.cards.CoverItemView
import app.resources8.BreakpointColumnsIds
import app.resources8.Layout2
import app.resources4.StyleResources as StyleRes
import breakpoint.resolve
import theme.resolveTheme
import ui.template.TemplateFactory
import ui.template.ViewTemplateFactory

object VerticalCoverTemplateLambda : (Context) -> TemplateFactory<CoverItemView> {

    override fun invoke(context: Context): TemplateFactory<CoverItemView> {
        // PictureViewHolderConstructor builds each holder. Columns per breakpoint come from the
        // vertical cover values, keyed by the breakpoint keys shared by all block templates.
        return ViewTemplateFactory(
                viewClass = CoverItemView::class.java,
                layoutId = Layout2.layout_verticalcover,
                factory = PictureViewHolderConstructor,
                theme = context.resolveTheme(StyleRes.ThemeOverlay_Tornado_Template_Cover_Vertical),
                spanSizeResolver = context.resolve(
                        breakpointKey = BreakpointColumnsIds.block_breakpoint_keys,
                        columnsResIdsString = BreakpointColumnsIds.cover_vertical_breakpoint_columns_values
                )
        )
    }
}
