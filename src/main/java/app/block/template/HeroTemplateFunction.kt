/*
 * Delegates to createHeroTemplateFactory, so each call builds a hero template factory for the
 * context it is given.
 */
package app.block.template

import android.content.Context
import app.hero.HeroView
import ui.template.TemplateFactory

object HeroTemplateFunction : (Context) -> TemplateFactory<HeroView> {
    override fun invoke(context: Context): TemplateFactory<HeroView> {
        return createHeroTemplateFactory(context)
    }
}
