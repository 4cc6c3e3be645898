/*
 * Defines the portrait template factory from its layout, a breakpoint theme overlay and
 * per-breakpoint column counts.
 */
package fr.m6.tornado

import android.content.Context
import fr.m6.tornado.breakpoints.block.createBlockColumnsBreakpoints
import fr.m6.tornado.breakpoints.template.createTemplateThemeBreakpoints
import fr.m6.tornado.template.Portrait
import fr.m6.tornado.template.factory.BreakpointsTemplateFactory
import fr.m6.tornado.template.factory.TemplateFactory
import hu.welnovik.android.rtlmost.R

/**
 * Columns pair the shared keys array with portrait_breakpoint_columns_values. A root view that is
 * not a Portrait makes the cast throw.
 */
private fun createPortraitTemplateFactory(context: Context): TemplateFactory<Portrait> =
    BreakpointsTemplateFactory(
        Portrait::class.java,
        R.layout.layout_portrait,
        { view -> view as Portrait },
        createTemplateThemeBreakpoints(context, R.style.ThemeOverlay_Tornado_Template_Portrait),
        createBlockColumnsBreakpoints(context, R.array.block_breakpoint_keys, R.array.portrait_breakpoint_columns_values)
    )
/**
 * A fresh factory is built each time this reference is called with a Context.
 */
internal val portraitTemplateFactoryFunction =
	::createPortraitTemplateFactory
