/*
 * Builds the JumboTronOverlay template factory from its layout and breakpoint theme overlay,
 * without column breakpoints.
 */
package fr.m6.tornado

import android.content.Context
import fr.m6.tornado.breakpoints.template.createTemplateThemeBreakpoints
import fr.m6.tornado.template.JumboTronOverlay
import fr.m6.tornado.template.factory.BreakpointsTemplateFactory
import fr.m6.tornado.template.factory.TemplateFactory
import hu.welnovik.android.rtlmost.R

/**
 * No column breakpoints are given. This class is only accepted by the JumboTronOverlay block
 * builder when no selector factory is present.
 */
private fun createJumboTronOverlayTemplateFactory(context: Context): TemplateFactory<JumboTronOverlay> =
    BreakpointsTemplateFactory(
        JumboTronOverlay::class.java,
        R.layout.layout_jumbotron_overlay,
        { view -> view as JumboTronOverlay },
        createTemplateThemeBreakpoints(context, R.style.ThemeOverlay_Tornado_Template_JumboTronOverlay),
        null
    )
/**
 * Each invocation with a Context creates a new factory.
 */
internal val jumboTronOverlayTemplateFactoryFunction =
	::createJumboTronOverlayTemplateFactory
