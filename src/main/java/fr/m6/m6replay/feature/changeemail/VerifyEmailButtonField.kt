/*
 * Configures the verify button: its title is the send-code text, and pressing it triggers the
 * verify-email-change-code submission action, which is given a quit navigation and the
 * update-success message.
 */
package fr.m6.m6replay.feature.changeemail

import com.obnomex.feature.form.domain.model.NavigationAction
import com.obnomex.feature.form.domain.model.SubmissionAction
import form.dsl.ButtonBuilder

class VerifyEmailButtonField(private val factory: DefaultChangeEmailVerificationFormFactory) : (ButtonBuilder) -> Unit {
    override fun invoke(button: ButtonBuilder) {
        button.title = factory.changeEmailResourceProvider.sendCodeAction()
        button.action = SubmissionAction.VerifyEmailChangeCode(
            NavigationAction.Quit,
            factory.changeEmailResourceProvider.updateSuccessMessage(),
        )
    }
}
