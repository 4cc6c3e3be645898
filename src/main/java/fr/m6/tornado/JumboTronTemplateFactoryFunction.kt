/*
 * Builds the JumboTron template factory from its layout and breakpoint theme overlay, with null
 * column breakpoints.
 */
package fr.m6.tornado

import android.content.Context
import fr.m6.tornado.breakpoints.template.createTemplateThemeBreakpoints
import fr.m6.tornado.template.JumboTron
import fr.m6.tornado.template.factory.BreakpointsTemplateFactory
import fr.m6.tornado.template.factory.TemplateFactory
import hu.welnovik.android.rtlmost.R

/**
 * JumboTron is not in the grid class set, so it reaches the screen through the JumboTron block
 * builder rather than a grid.
 */
private fun createJumboTronTemplateFactory(context: Context): TemplateFactory<JumboTron> =
    BreakpointsTemplateFactory(
        JumboTron::class.java,
        R.layout.layout_jumbotron,
        { view -> view as JumboTron },
        createTemplateThemeBreakpoints(context, R.style.ThemeOverlay_Tornado_Template_JumboTron),
        null
    )
/**
 * A reference held for later calls, one new factory per Context.
 */
internal val jumboTronTemplateFactoryFunction =
	::createJumboTronTemplateFactory
