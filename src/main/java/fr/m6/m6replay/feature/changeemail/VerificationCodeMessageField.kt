/*
 * Sets up a body-styled text block titled with the resource provider's verification message built
 * from the given email; the code is identical to VerificationEmailMessageField.
 */
package fr.m6.m6replay.feature.changeemail

import form.dsl.TextBlockFieldBuilder
import form.style.TextStyle

class VerificationCodeMessageField(
    private val factory: DefaultChangeEmailVerificationFormFactory,
    private val email: String,
) : (TextBlockFieldBuilder) -> Unit {

    override fun invoke(block: TextBlockFieldBuilder) {
        block.title = factory.changeEmailResourceProvider.verificationMessage(email)
        block.style = TextStyle.BODY
    }
}
