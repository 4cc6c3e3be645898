/*
 * Fills a button group with the verify button and then the cancel button, both built from the same
 * factory.
 */
package fr.m6.m6replay.feature.changeemail

import form.dsl.ButtonGroupBuilder

class VerificationButtonGroupField(private val factory: DefaultChangeEmailVerificationFormFactory) : (ButtonGroupBuilder) -> Unit {
    override fun invoke(group: ButtonGroupBuilder) {
        group.addButton(VerifyEmailButtonField(factory))
        group.addButton(CancelButtonField(factory))
    }
}
