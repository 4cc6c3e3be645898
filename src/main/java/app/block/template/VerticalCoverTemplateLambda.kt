/*
 * Creates the vertical cover template on each call. It pairs layout_verticalcover with
 * PictureViewHolderConstructor, the vertical cover theme overlay, and a column lookup built from
 * block_breakpoint_keys and cover_vertical_breakpoint_columns_values. Named arguments make each
 * value's role in ViewTemplateFactory explicit.
 */
package app.block.template

import hu.welnovik.android.rtlmost.R
import android.content.Context
import app.cards.CoverItemView
import app.resources4.StyleResources as StyleRes
import app.breakpoint.BreakpointResolver
import theme.resolveTheme
import ui.template.TemplateFactory
import ui.template.ViewTemplateFactory

object VerticalCoverTemplateLambda : (Context) -> TemplateFactory<CoverItemView> {

    override fun invoke(context: Context): TemplateFactory<CoverItemView> {
        return ViewTemplateFactory(
                templateClass = CoverItemView::class.java,
                layoutRes = R.layout.layout_verticalcover,
                templateConstructor = PictureViewHolderConstructor,
                themeResolver = context.resolveTheme(StyleRes.ThemeOverlay_Tornado_Template_Cover_Vertical),
                spanSizeResolver = BreakpointResolver.createLookup(context, R.array.block_breakpoint_keys, R.array.cover_vertical_breakpoint_columns_values)
        )
    }
}
