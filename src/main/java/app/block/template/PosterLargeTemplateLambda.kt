/*
 * Builds a poster template whose columns per breakpoint come from
 * poster_l_breakpoint_columns_values, keyed by the shared block_breakpoint_keys; the lookup is
 * rebuilt from the context on each call.
 */
package app.block.template

import hu.welnovik.android.rtlmost.R
import android.content.Context
import app.cards.PosterHolder
import app.breakpoint.BreakpointResolver
import ui.template.TemplateFactory

object PosterLargeTemplateLambda : (Context) -> TemplateFactory<PosterHolder> {

    override fun invoke(context: Context): TemplateFactory<PosterHolder> {
        val spanSizeResolver = BreakpointResolver.createLookup(context, R.array.block_breakpoint_keys, R.array.poster_l_breakpoint_columns_values)
        return posterTemplateFactory(context, spanSizeResolver)
    }
}
