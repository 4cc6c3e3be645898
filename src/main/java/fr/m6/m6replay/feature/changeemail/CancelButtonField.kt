package fr.m6.m6replay.feature.changeemail

import com.obnomex.feature.form.domain.model.FormButtonStyle
import com.obnomex.feature.form.domain.model.NavigationAction
import form.dsl.ButtonBuilder

class CancelButtonField(
    private val factory: DefaultChangeEmailVerificationFormFactory,
) : (ButtonBuilder) -> Unit {

    override fun invoke(button: ButtonBuilder) {
        button.setTitle(factory.changeEmailResourceProvider.getCancelButtonTitle())
        button.setStyle(FormButtonStyle.SECONDARY)
        // Quits without submitting, the same Quit that VerifyEmailButtonField passes with its
        // submission. It uses secondary style.
        button.action = NavigationAction.Quit
    }
}
