/*
 * Sets a text block's title to the fixed text given at construction and leaves its style
 * untouched.
 */
package fr.m6.m6replay.feature.changeemail

import form.dsl.TextBlockFieldBuilder

class StaticTextBlockField(private val text: String) : (TextBlockFieldBuilder) -> Unit {
    override fun invoke(block: TextBlockFieldBuilder) {
        block.title = text
    }
}
