/*
 * Configures the primary button of the change-password form: its title is the factory's
 * resourceProvider name, and pressing it navigates to the ChangePassword destination.
 */
package fr.m6.m6replay.feature.accountinformation.data

import com.obnomex.feature.form.domain.model.ChangePasswordFormDestination
import com.obnomex.feature.form.domain.model.FormButtonStyle
import com.obnomex.feature.form.domain.model.NavigationAction
import form.dsl.ButtonBuilder

internal class ChangePasswordButtonField(
    private val factory: DefaultChangePasswordFormFactory
) : (ButtonBuilder) -> Unit {
    override fun invoke(builder: ButtonBuilder) {
        builder.apply {
            // Reading the text through the factory means this button and the reset-password button
            // share one FormFieldInfo.
            title = factory.resourceProvider.name

            style = FormButtonStyle.PRIMARY

            action = NavigationAction.NavigateToScreen(ChangePasswordFormDestination.ChangePassword)
        }
    }
}
