/*
 * Defines the flat rectangle template: its layout, a theme overlay that varies by breakpoint, and
 * a column count read from two array resources keyed by breakpoint.
 */
package fr.m6.tornado

import android.content.Context
import fr.m6.tornado.breakpoints.block.createBlockColumnsBreakpoints
import fr.m6.tornado.breakpoints.template.createTemplateThemeBreakpoints
import fr.m6.tornado.template.FlatRectangle
import fr.m6.tornado.template.factory.BreakpointsTemplateFactory
import fr.m6.tornado.template.factory.TemplateFactory
import hu.welnovik.android.rtlmost.R

/**
 * The breakpoint keys array is the same one the other column-based templates use. Only the columns
 * values array is specific to flat rectangles.
 */
private fun createFlatRectangleTemplateFactory(context: Context): TemplateFactory<FlatRectangle> =
    BreakpointsTemplateFactory(
        FlatRectangle::class.java,
        R.layout.layout_flatrectangle,
        { view -> view as FlatRectangle },
        createTemplateThemeBreakpoints(context, R.style.ThemeOverlay_Tornado_Template_FlatRectangle),
        createBlockColumnsBreakpoints(context, R.array.block_breakpoint_keys, R.array.flat_rectangle_breakpoint_columns_values)
    )
/**
 * Callers receive the function rather than a factory, and get a new factory each time they invoke
 * it with a Context.
 */
internal val flatRectangleTemplateFactoryFunction =
	::createFlatRectangleTemplateFactory
