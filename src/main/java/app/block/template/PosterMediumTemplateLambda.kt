package app.block.template

import android.content.Context
import app.cards.PosterHolder
import app.resources8.BreakpointColumnsIds
import breakpoint.resolve
import ui.template.TemplateFactory

object PosterMediumTemplateLambda : (Context) -> TemplateFactory<PosterHolder> {

    override fun invoke(context: Context): TemplateFactory<PosterHolder> {
        // Only the columns resource differs from the small and large poster lambdas. The layout,
        // theme and holder are identical.
        val spanSizeResolver = context.resolve(
            breakpointKey = BreakpointColumnsIds.block_breakpoint_keys,
            columnsResIdsString = BreakpointColumnsIds.poster_m_breakpoint_columns_values
        )
        return posterTemplateFactory(context, spanSizeResolver)
    }
}
