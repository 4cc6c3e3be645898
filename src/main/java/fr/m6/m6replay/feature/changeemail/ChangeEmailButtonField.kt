/*
 * Configures a form button whose title comes from the change-email form factory's resources and
 * whose action navigates to the VerifyEmail destination; no style is set here.
 */
package fr.m6.m6replay.feature.changeemail

import com.obnomex.feature.form.domain.model.ChangeEmailFormDestination
import com.obnomex.feature.form.domain.model.NavigationAction
import form.dsl.ButtonBuilder

class ChangeEmailButtonField(private val factory: DefaultChangeEmailFormFactory) : (ButtonBuilder) -> Unit {
    override fun invoke(button: ButtonBuilder) {
        button.title = factory.changeEmailResourceProvider.changeEmailAction()
        button.action = NavigationAction.NavigateToScreen(ChangeEmailFormDestination.VerifyEmail)
    }
}
