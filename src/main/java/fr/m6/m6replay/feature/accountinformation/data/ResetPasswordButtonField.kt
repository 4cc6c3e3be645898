/*
 * Configures the secondary, link-styled button of the change-password form: its title is the
 * factory's resourceProvider hint, and pressing it navigates to the ResetPassword destination.
 */
package fr.m6.m6replay.feature.accountinformation.data

import com.obnomex.feature.form.domain.model.ChangePasswordFormDestination
import com.obnomex.feature.form.domain.model.FormButtonStyle
import com.obnomex.feature.form.domain.model.NavigationAction
import form.dsl.ButtonBuilder

internal class ResetPasswordButtonField(
    private val factory: DefaultChangePasswordFormFactory
) : (ButtonBuilder) -> Unit {
    override fun invoke(builder: ButtonBuilder) {
        builder.apply {
            // The hint is the forgotten-password action label, read through the same FormFieldInfo
            // that titles the change-password button.
            title = factory.resourceProvider.hint

            style = FormButtonStyle.LINK

            action = NavigationAction.NavigateToScreen(ChangePasswordFormDestination.ResetPassword)
        }
    }
}
