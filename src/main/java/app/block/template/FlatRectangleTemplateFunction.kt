package app.block.template

import android.content.Context
import app.breakpoint.BreakpointResolver
import app.cards.FlatRectangleHolder
import hu.welnovik.android.rtlmost.R
import app.utils.ClickListenerUtils
import ui.template.ViewTemplateFactory

/**
 * Each call builds a new factory, with click behaviour themed by the FlatRectangle overlay.
 */
object FlatRectangleTemplateFunction : (Context) -> ViewTemplateFactory {
    override fun invoke(context: Context): ViewTemplateFactory {
        // Views come from HorizontalCardViewHolderLambda, and the columns come from the
        // flat-rectangle array paired with the shared breakpoint keys.
        return ViewTemplateFactory(FlatRectangleHolder::class.java,
                                   R.layout.layout_flatrectangle,
                                   HorizontalCardViewHolderLambda,
                                   ClickListenerUtils.createLookup(context, R.style.ThemeOverlay_Tornado_Template_FlatRectangle),
                                   BreakpointResolver.createLookup(context, R.array.block_breakpoint_keys,
                                                                   R.array.flat_rectangle_breakpoint_columns_values))
    }
}
