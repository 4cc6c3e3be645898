/*
 * Sets a text block's title to the given text and shows it in caption style.
 */
package fr.m6.m6replay.feature.changeemail

import form.dsl.TextBlockFieldBuilder
import form.style.TextStyle

class VerificationCaptionTextField(private val text: String) : (TextBlockFieldBuilder) -> Unit {
    override fun invoke(block: TextBlockFieldBuilder) {
        block.title = text
        block.style = TextStyle.CAPTION
    }
}
