/*
 * Configures a link-styled resend-code button whose action is a refresh built with 30000L and
 * whose click tags a verify-email request through a new ResendCodeAction.
 */
package fr.m6.m6replay.feature.changeemail

import com.obnomex.feature.form.domain.model.FormButtonStyle
import com.obnomex.feature.form.domain.model.RefreshAction
import form.dsl.ButtonBuilder

class ResendCodeTimerButtonField(
    private val factory: DefaultChangeEmailVerificationFormFactory,
) : (ButtonBuilder) -> Unit {

    override fun invoke(button: ButtonBuilder) {
        button.title = factory.changeEmailResourceProvider.sendCodeAgainAction()
        button.style = FormButtonStyle.LINK
        button.action = RefreshAction.Refresh(30000L)
        button.onClick = ResendCodeAction(factory)
    }
}
