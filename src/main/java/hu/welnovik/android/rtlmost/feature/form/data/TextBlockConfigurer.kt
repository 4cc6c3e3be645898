/*
 * Gives a text block the register legal text in caption style, matching the caption in
 * registration's first step.
 */
package hu.welnovik.android.rtlmost.feature.form.data

import form.dsl.TextBlockFieldBuilder
import form.style.TextStyle

class TextBlockConfigurer(private val factory: HuMobileFormFactory) :
        (TextBlockFieldBuilder) -> Unit {
    override fun invoke(block: TextBlockFieldBuilder) = with(block) {
        title = factory.registerLegalResourceProvider.legalText
        style = TextStyle.CAPTION
    }
}
