/*
 * Defines the vertical cover template factory from its layout, a breakpoint theme overlay and
 * column counts read from breakpoint array resources.
 */
package fr.m6.tornado

import android.content.Context
import fr.m6.tornado.breakpoints.block.createBlockColumnsBreakpoints
import fr.m6.tornado.breakpoints.template.createTemplateThemeBreakpoints
import fr.m6.tornado.template.VerticalCover
import fr.m6.tornado.template.factory.BreakpointsTemplateFactory
import fr.m6.tornado.template.factory.TemplateFactory
import hu.welnovik.android.rtlmost.R

/**
 * The theme uses the Cover_Vertical overlay and the columns use
 * cover_vertical_breakpoint_columns_values. In a Grid block, this class also switches on the grid
 * decoration's boolean flag.
 */
private fun createVerticalCoverTemplateFactory(context: Context): TemplateFactory<VerticalCover> =
    BreakpointsTemplateFactory(
        VerticalCover::class.java,
        R.layout.layout_verticalcover,
        { view -> view as VerticalCover },
        createTemplateThemeBreakpoints(context, R.style.ThemeOverlay_Tornado_Template_Cover_Vertical),
        createBlockColumnsBreakpoints(context, R.array.block_breakpoint_keys, R.array.cover_vertical_breakpoint_columns_values)
    )
/**
 * Calling this reference with a Context creates a new factory each time.
 */
internal val verticalCoverTemplateFactoryFunction =
	::createVerticalCoverTemplateFactory
