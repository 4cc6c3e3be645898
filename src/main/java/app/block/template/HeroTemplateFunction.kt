package app.block.template

import android.content.Context
import ui.template.TemplateFactory

/**
 * Delegates entirely to createHeroTemplateFactory, with only the context passed through.
 */
object HeroTemplateFunction : (Context) -> TemplateFactory {
    override fun invoke(context: Context): TemplateFactory {
        return createHeroTemplateFactory(context)
    }
}
