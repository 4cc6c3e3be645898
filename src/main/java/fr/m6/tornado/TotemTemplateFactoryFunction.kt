/*
 * Defines the totem template factory from its layout, a breakpoint theme overlay and
 * per-breakpoint column counts.
 */
package fr.m6.tornado

import android.content.Context
import fr.m6.tornado.breakpoints.block.createBlockColumnsBreakpoints
import fr.m6.tornado.breakpoints.template.createTemplateThemeBreakpoints
import fr.m6.tornado.template.Totem
import fr.m6.tornado.template.factory.BreakpointsTemplateFactory
import fr.m6.tornado.template.factory.TemplateFactory
import hu.welnovik.android.rtlmost.R

/**
 * Columns pair the shared keys with totem_breakpoint_columns_values. The cast lambda throws if the
 * root is not a Totem.
 */
private fun createTotemTemplateFactory(context: Context): TemplateFactory<Totem> =
    BreakpointsTemplateFactory(
        Totem::class.java,
        R.layout.layout_totem,
        { view -> view as Totem },
        createTemplateThemeBreakpoints(context, R.style.ThemeOverlay_Tornado_Template_Totem),
        createBlockColumnsBreakpoints(context, R.array.block_breakpoint_keys, R.array.totem_breakpoint_columns_values)
    )
/**
 * Exposed as a reference, so each Context supplied yields a new factory.
 */
internal val totemTemplateFactoryFunction =
	::createTotemTemplateFactory
