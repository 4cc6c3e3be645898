/*
 * Fills a text block with the factory's registration legal text and shows it in caption style.
 */
package hu.welnovik.android.rtlmost.feature.form.data

import form.dsl.TextBlockFieldBuilder
import form.style.TextStyle
import kotlin.jvm.internal.Lambda

class CaptionTextBlockField(
    private val formFactory: HuMobileFormFactory
) : Lambda<Unit>(1), Function1<TextBlockFieldBuilder, Unit> {
    override fun invoke(builder: TextBlockFieldBuilder) {
        builder.title = formFactory.registerLegalResourceProvider.legalText
        builder.style = TextStyle.CAPTION
    }
}
