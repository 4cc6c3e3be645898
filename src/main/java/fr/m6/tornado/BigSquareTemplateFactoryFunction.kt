/*
 * Builds the template factory for the big square tile from its layout, a theme overlay picked by
 * breakpoint and a column count picked by breakpoint.
 */
package fr.m6.tornado

import android.content.Context
import fr.m6.tornado.breakpoints.block.createBlockColumnsBreakpoints
import fr.m6.tornado.breakpoints.template.createTemplateThemeBreakpoints
import fr.m6.tornado.template.BigSquare
import fr.m6.tornado.template.factory.BreakpointsTemplateFactory
import fr.m6.tornado.template.factory.TemplateFactory
import hu.welnovik.android.rtlmost.R

/**
 * The view lambda casts with as, so a layout whose root is not a BigSquare throws
 * ClassCastException when the template is created.
 */
private fun createBigSquareTemplateFactory(context: Context): TemplateFactory<BigSquare> =
    BreakpointsTemplateFactory(
        BigSquare::class.java,
        R.layout.layout_big_square,
        { view -> view as BigSquare },
        createTemplateThemeBreakpoints(context, R.style.ThemeOverlay_Tornado_Template_BigSquare),
        createBlockColumnsBreakpoints(context, R.array.block_breakpoint_keys, R.array.big_square_breakpoint_columns_values)
    )
/**
 * Callers hold this function reference and pass a Context later; each call constructs a new
 * BreakpointsTemplateFactory.
 */
internal val bigSquareTemplateFactoryFunction =
	::createBigSquareTemplateFactory
