/*
 * Configures the main link-account button: its title comes from the factory's resources, and its
 * action submits the link request, then navigates to the next-step destination.
 */
package fr.m6.m6replay.feature.linkaccount.presentation

import com.obnomex.feature.form.domain.model.LinkAccountDestination
import com.obnomex.feature.form.domain.model.NavigationAction
import com.obnomex.feature.form.domain.model.SubmissionAction
import form.dsl.ButtonBuilder
import kotlin.jvm.internal.Lambda
import app.socialform.SocialLoginForm

internal class LinkAccountButtonBuilder(
    private val formFactory: LinkAccountFormFactoryImpl,
    private val input: SocialLoginForm.SocialLoginParams
) : Lambda<Unit>(1), Function1<ButtonBuilder, Unit> {
    override fun invoke(button: ButtonBuilder) {
        button.apply {
            title = formFactory.linkAccountResources.getTitle()
            // Confirmation is requested only when the params report the account as linked, and a
            // null regToken is sent as an empty string.
            action = SubmissionAction.LinkAccount(
                    navigation = NavigationAction.NavigateToScreen(LinkAccountDestination.LinkAccountNextStep),
                    needsConfirmation = input.isLinked,
                    regToken = input.regToken.orEmpty()
            )
        }
    }
}
