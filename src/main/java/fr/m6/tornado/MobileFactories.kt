/*
 * Public builders for the poster, card and horizontal cover templates. Poster and card take their
 * column breakpoints from the caller, who may pass null, while horizontal cover reads its own from
 * array resources. Breakpoints here is an import alias for lookup.Lookup.
 */
package fr.m6.tornado

import android.content.Context
import fr.m6.tornado.breakpoints.block.createBlockColumnsBreakpoints
import fr.m6.tornado.breakpoints.template.createTemplateThemeBreakpoints
import lookup.Lookup as Breakpoints
import fr.m6.tornado.template.Card
import fr.m6.tornado.template.HorizontalCover
import fr.m6.tornado.template.Poster
import fr.m6.tornado.template.factory.BreakpointsTemplateFactory
import fr.m6.tornado.template.factory.TemplateFactory
import hu.welnovik.android.rtlmost.R

/**
 * The columns lookup maps an Int key to an Int column count. Passing null builds the factory
 * without column breakpoints.
 */
fun createPosterTemplateFactory(
    context: Context,
    columnsBreakpoints: Breakpoints<Int, Int>?
): TemplateFactory<Poster> = BreakpointsTemplateFactory(
    Poster::class.java,
    R.layout.layout_poster,
    { view -> view as Poster },
    createTemplateThemeBreakpoints(context, R.style.ThemeOverlay_Tornado_Template_Poster),
    columnsBreakpoints
)

/**
 * This mirrors the poster builder but uses the card layout and the card theme overlay. The caller
 * still owns the choice of columns.
 */
fun createCardTemplateFactory(
    context: Context,
    columnsBreakpoints: Breakpoints<Int, Int>?
): TemplateFactory<Card> = BreakpointsTemplateFactory(
    Card::class.java,
    R.layout.layout_card,
    { view -> view as Card },
    createTemplateThemeBreakpoints(context, R.style.ThemeOverlay_Tornado_Template_Card),
    columnsBreakpoints
)

/**
 * Unlike the other two builders, this one takes no breakpoint argument. Its columns come from the
 * shared keys and cover_horizontal_breakpoint_columns_values, and its theme comes from the
 * Cover_Horizontal overlay.
 */
fun createHorizontalCoverTemplateFactory(
    context: Context
): TemplateFactory<HorizontalCover> = BreakpointsTemplateFactory(
    HorizontalCover::class.java,
    R.layout.layout_horizontalcover,
    { view -> view as HorizontalCover },
    createTemplateThemeBreakpoints(context, R.style.ThemeOverlay_Tornado_Template_Cover_Horizontal),
    createBlockColumnsBreakpoints(context, R.array.block_breakpoint_keys, R.array.cover_horizontal_breakpoint_columns_values)
)
