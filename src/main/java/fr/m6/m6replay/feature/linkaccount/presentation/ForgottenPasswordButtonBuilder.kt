/*
 * Configures a form button as a link-styled action whose title comes from the factory's
 * link-account resources and which navigates to the forgotten-password destination when triggered.
 */
package fr.m6.m6replay.feature.linkaccount.presentation

import com.obnomex.feature.form.domain.model.FormButtonStyle
import com.obnomex.feature.form.domain.model.LinkAccountDestination
import com.obnomex.feature.form.domain.model.NavigationAction
import form.dsl.ButtonBuilder
import kotlin.jvm.internal.Lambda

class ForgottenPasswordButtonBuilder(private val formFactory: LinkAccountFormFactoryImpl) : Lambda<Unit>(1), Function1<ButtonBuilder, Unit> {
    override fun invoke(button: ButtonBuilder) {
        button.apply {
            // The title is read on each invoke, not at construction.
            title = formFactory.linkAccountResources.getActionText()
            style = FormButtonStyle.LINK
            action = NavigationAction.NavigateToScreen(LinkAccountDestination.ForgottenPassword)
        }
    }
}
