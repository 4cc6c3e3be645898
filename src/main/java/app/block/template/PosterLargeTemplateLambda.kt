package app.block.template

import android.content.Context
import app.cards.PosterHolder
import app.resources8.BreakpointColumnsIds
import breakpoint.resolve
import ui.template.TemplateFactory

object PosterLargeTemplateLambda : (Context) -> TemplateFactory<PosterHolder> {

    override fun invoke(context: Context): TemplateFactory<PosterHolder> {
        // Uses the large poster column values. Layout, theme and holder come from
        // posterTemplateFactory, shared with the other poster sizes.
        val spanSizeResolver = context.resolve(
            breakpointKey = BreakpointColumnsIds.block_breakpoint_keys,
            columnsResIdsString = BreakpointColumnsIds.poster_l_breakpoint_columns_values
        )
        return posterTemplateFactory(context, spanSizeResolver)
    }
}
