package app.block.template

import android.content.Context
import app.cards.CardHolder
import app.resources8.BreakpointColumnsIds
import breakpoint.resolve
import ui.template.TemplateFactory

object CardTemplateLambda : (Context) -> TemplateFactory<CardHolder> {

    override fun invoke(context: Context): TemplateFactory<CardHolder> {
        // Columns per breakpoint come from the large card values. The breakpoint keys are shared
        // by every block template.
        val spanSizeResolver = context.resolve(
            breakpointKey = BreakpointColumnsIds.block_breakpoint_keys,
            columnsResIdsString = BreakpointColumnsIds.card_l_breakpoint_columns_values,
        )
        return cardTemplateFactory(context, spanSizeResolver)
    }
}
