/*
 * Sets a text block's title to the no-email error message from the change-email form factory's
 * resources.
 */
package fr.m6.m6replay.feature.changeemail

import form.dsl.TextBlockFieldBuilder

class ChangeEmailTextBlockField(private val factory: DefaultChangeEmailFormFactory) : (TextBlockFieldBuilder) -> Unit {
    override fun invoke(block: TextBlockFieldBuilder) {
        block.title = factory.changeEmailResourceProvider.noEmailErrorMessage()
    }
}
