/*
 * Sets a text input's title to the email hint from the verification form factory's change-email
 * resources; nothing else is configured.
 */
package fr.m6.m6replay.feature.changeemail

import form.dsl.TextInputProfileFieldBuilder

class EmailTextInputField(
    private val factory: DefaultChangeEmailVerificationFormFactory,
) : (TextInputProfileFieldBuilder) -> Unit {
    override fun invoke(input: TextInputProfileFieldBuilder) {
        input.title = factory.changeEmailResourceProvider.emailHint()
    }
}
