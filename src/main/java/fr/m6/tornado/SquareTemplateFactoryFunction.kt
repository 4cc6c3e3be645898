/*
 * Defines the square template factory from its layout, a breakpoint theme overlay and
 * per-breakpoint column counts.
 */
package fr.m6.tornado

import android.content.Context
import fr.m6.tornado.breakpoints.block.createBlockColumnsBreakpoints
import fr.m6.tornado.breakpoints.template.createTemplateThemeBreakpoints
import fr.m6.tornado.template.Square
import fr.m6.tornado.template.factory.BreakpointsTemplateFactory
import fr.m6.tornado.template.factory.TemplateFactory
import hu.welnovik.android.rtlmost.R

/**
 * Only the values array is specific to squares; the keys are shared with the other grid templates.
 * The cast lambda throws on a root that is not a Square.
 */
private fun createSquareTemplateFactory(context: Context): TemplateFactory<Square> =
    BreakpointsTemplateFactory(
        Square::class.java,
        R.layout.layout_square,
        { view -> view as Square },
        createTemplateThemeBreakpoints(context, R.style.ThemeOverlay_Tornado_Template_Square),
        createBlockColumnsBreakpoints(context, R.array.block_breakpoint_keys, R.array.square_breakpoint_columns_values)
    )
/**
 * Each call with a Context returns a new factory.
 */
internal val squareTemplateFactoryFunction =
	::createSquareTemplateFactory
