/*
 * Defines the jacket template factory from its layout, a breakpoint-dependent theme overlay and
 * per-breakpoint column counts.
 */
package fr.m6.tornado

import android.content.Context
import fr.m6.tornado.breakpoints.block.createBlockColumnsBreakpoints
import fr.m6.tornado.breakpoints.template.createTemplateThemeBreakpoints
import fr.m6.tornado.template.Jacket
import fr.m6.tornado.template.factory.BreakpointsTemplateFactory
import fr.m6.tornado.template.factory.TemplateFactory
import hu.welnovik.android.rtlmost.R

/**
 * Columns pair the shared block_breakpoint_keys with jacket_breakpoint_columns_values. The cast
 * lambda throws if the inflated root is not a Jacket.
 */
private fun createJacketTemplateFactory(context: Context): TemplateFactory<Jacket> =
    BreakpointsTemplateFactory(
        Jacket::class.java,
        R.layout.layout_jacket,
        { view -> view as Jacket },
        createTemplateThemeBreakpoints(context, R.style.ThemeOverlay_Tornado_Template_Jacket),
        createBlockColumnsBreakpoints(context, R.array.block_breakpoint_keys, R.array.jacket_breakpoint_columns_values)
    )
/**
 * A Context passed to this reference produces a fresh factory on every call.
 */
internal val jacketTemplateFactoryFunction =
	::createJacketTemplateFactory
