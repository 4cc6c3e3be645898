/*
 * Gives the hero template factory for the given context by delegating to createHeroTemplateFactory
 * on each call.
 */
package app.block.template

import android.content.Context
import app.hero.HeroView
import ui.template.TemplateFactory

object HeroTemplateLambda : (Context) -> TemplateFactory<HeroView> {

    override fun invoke(context: Context): TemplateFactory<HeroView> {
        return createHeroTemplateFactory(context)
    }
}
