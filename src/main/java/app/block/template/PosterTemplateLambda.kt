package app.block.template

import android.content.Context
import app.cards.PosterHolder
import app.resources8.BreakpointColumnsIds
import breakpoint.resolve
import ui.template.TemplateFactory

object PosterTemplateLambda : (Context) -> TemplateFactory<PosterHolder> {

    override fun invoke(context: Context): TemplateFactory<PosterHolder> {
        // Uses the small poster column values. The medium and large poster lambdas share
        // posterTemplateFactory and differ only here.
        val spanSizeResolver = context.resolve(
            breakpointKey = BreakpointColumnsIds.block_breakpoint_keys,
            columnsResIdsString = BreakpointColumnsIds.poster_s_breakpoint_columns_values
        )
        return posterTemplateFactory(context, spanSizeResolver)
    }
}
