package fr.m6.m6replay.feature.changeemail

import com.obnomex.feature.form.domain.model.FormButtonStyle
import com.obnomex.feature.form.domain.model.RefreshAction
import form.dsl.ButtonBuilder

class ResendCodeLinkButtonField(
    private val factory: DefaultChangeEmailVerificationFormFactory,
) : (ButtonBuilder) -> Unit {

    override fun invoke(button: ButtonBuilder) {
        button.title = factory.changeEmailResourceProvider.sendCodeAgainAction()
        button.style = FormButtonStyle.LINK
        // Passes 0L where ResendCodeTimerButtonField passes 30000L. No onClick is set, so
        // onVerifyEmailRequest is not called.
        button.action = RefreshAction.Refresh(0L)
    }
}
