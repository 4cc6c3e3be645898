/*
 * Fills in the reset-password form's submit button: it takes the target URL from the factory's
 * resource provider and sets a reset-password submission that then navigates to the confirmation
 * screen.
 */
package fr.m6.m6replay.feature.resetpassword

import com.obnomex.feature.form.domain.model.ChangePasswordFormDestination
import com.obnomex.feature.form.domain.model.NavigationAction
import com.obnomex.feature.form.domain.model.SubmissionAction
import form.dsl.ButtonBuilder

class ButtonFieldInitializer(
    val factory: DefaultResetPasswordFormFactory,
) : (ButtonBuilder) -> Unit {
    override fun invoke(builder: ButtonBuilder): Unit = builder.run {
        url = factory.resetPasswordResourceProvider.getResetPasswordUrl()
        action = SubmissionAction.ResetPassword(
            NavigationAction.NavigateToScreen(ChangePasswordFormDestination.ResetPasswordConfirmation),
        )
    }
}
