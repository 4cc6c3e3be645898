package app.block.template

import hu.welnovik.android.rtlmost.R
import android.content.Context
import android.view.View
import app.cards.CardHolder
import app.cards.HorizontalCardHolder
import app.cards.PosterHolder
import app.hero.HeroView
import app.resources4.StyleResources as StyleRes
import app.breakpoint.BreakpointResolver
import lookup.Lookup
import theme.resolveTheme
import ui.template.TemplateFactory
import ui.template.ViewTemplateFactory

/**
 * Builds an [ViewTemplateFactory] instance for hero lockups block's template
 *
 * @param context
 * @return an [ViewTemplateFactory] instance
 */
fun createHeroTemplateFactory(context: Context): TemplateFactory<HeroView> = ViewTemplateFactory(
    HeroView::class.java,
    R.layout.layout_hero,
    HeroViewFactory,
    context.resolveTheme(StyleRes.ThemeOverlay_Tornado_Template_Hero),
    null
)

/**
 * Builds an [ViewTemplateFactory] instance for card block's template
 *
 * @param context
 * @return an [ViewTemplateFactory] instance
 */
fun cardTemplateFactory(context: Context, spanSizeResolver: Lookup<Int, Int>): TemplateFactory<CardHolder> =
    ViewTemplateFactory(
        CardHolder::class.java,
        R.layout.layout_card,
        CardViewFactory,
        context.resolveTheme(StyleRes.ThemeOverlay_Tornado_Template_Card),
        spanSizeResolver
    )

/**
 * Builds an [ViewTemplateFactory] instance for poster block's template
 *
 * @param context
 * @return an [ViewTemplateFactory] instance
 */
fun posterTemplateFactory(context: Context, spanSizeResolver: Lookup<Int, Int>): TemplateFactory<PosterHolder> =
    ViewTemplateFactory(
        PosterHolder::class.java,
        R.layout.layout_poster,
        PosterViewFactory,
        context.resolveTheme(StyleRes.ThemeOverlay_Tornado_Template_Poster),
        spanSizeResolver
    )

/**
 * Builds an [ViewTemplateFactory] instance for horizontal card block's template
 *
 * @param context
 * @return an [ViewTemplateFactory] instance
 */
fun horizontalCardTemplateFactory(context: Context, isEntitlement: Boolean): TemplateFactory<HorizontalCardHolder> =
    ViewTemplateFactory(
        HorizontalCardHolder::class.java,
        R.layout.layout_horizontalcard,
        { view: View -> HorizontalCardHolder(view, showIcons = true, showDescription = isEntitlement) },
        context.resolveTheme(StyleRes.ThemeOverlay_Tornado_Template_HorizontalCard),
        BreakpointResolver.createLookup(context, R.array.block_breakpoint_keys, R.array.horizontal_card_breakpoint_columns_values))

/**
 * Singleton class used to wrap a lambda.
 */
private object PosterViewFactory : (View) -> PosterHolder {
    // One instance serves every poster size built through posterTemplateFactory, so any state
    // added here would be shared by all of them. Each call creates a new PosterHolder.
    override fun invoke(itemView: View): PosterHolder = PosterHolder(itemView)
}

/**
 * Singleton class used to wrap a lambda.
 */
private object CardViewFactory : (View) -> CardHolder {
    /**
     * Shared by every card template built through cardTemplateFactory. Each call builds a fresh
     * CardHolder around the given view.
     */
    override fun invoke(itemView: View): CardHolder = CardHolder(itemView)
}

/**
 * Singleton class used to wrap a lambda.
 */
private object HeroViewFactory : (View) -> HeroView {
    /**
     * Hero templates are built with a null span size resolver, unlike card and poster templates.
     * This factory only wraps the view.
     */
    override fun invoke(itemView: View): HeroView = HeroView(itemView)
}
