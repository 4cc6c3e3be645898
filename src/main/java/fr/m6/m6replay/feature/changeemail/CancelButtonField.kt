/*
 * Configures a form button as a secondary-styled cancel control, titled from the verification form
 * factory's change-email resources, whose action quits the form.
 */
package fr.m6.m6replay.feature.changeemail

import com.obnomex.feature.form.domain.model.FormButtonStyle
import com.obnomex.feature.form.domain.model.NavigationAction
import form.dsl.ButtonBuilder

class CancelButtonField(
    private val factory: DefaultChangeEmailVerificationFormFactory,
) : (ButtonBuilder) -> Unit {

    override fun invoke(button: ButtonBuilder) {
        button.title = factory.changeEmailResourceProvider.cancelButtonTitle()
        button.style = FormButtonStyle.SECONDARY
        button.action = NavigationAction.Quit
    }
}
