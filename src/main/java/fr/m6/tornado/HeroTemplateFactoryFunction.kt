/*
 * Builds the hero template factory from its layout and breakpoint theme overlay, with no column
 * breakpoints.
 */
package fr.m6.tornado

import android.content.Context
import fr.m6.tornado.breakpoints.template.createTemplateThemeBreakpoints
import fr.m6.tornado.template.hero.Hero
import fr.m6.tornado.template.factory.BreakpointsTemplateFactory
import fr.m6.tornado.template.factory.TemplateFactory
import hu.welnovik.android.rtlmost.R

/**
 * Hero is not among the grid classes accepted by DefaultMobileBlockAdapterFactory, so a Grid or
 * Belly block using it gets an EmptyAdapter.
 */
private fun createHeroTemplateFactory(context: Context): TemplateFactory<Hero> =
    BreakpointsTemplateFactory(
        Hero::class.java,
        R.layout.layout_hero,
        { view -> view as Hero },
        createTemplateThemeBreakpoints(context, R.style.ThemeOverlay_Tornado_Template_Hero),
        null
    )
/**
 * Exposed as a reference so each call yields a new factory.
 */
internal val heroTemplateFactoryFunction =
	::createHeroTemplateFactory
