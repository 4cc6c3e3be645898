/*
 * Configures registration's final button: the title comes from the factory's
 * registerResourceProvider, the style is primary, and the action is a Register submission followed
 * by navigation to RegisterNextStep. As a (ButtonBuilder) -> Unit, it goes straight to addButton.
 */
package hu.welnovik.android.rtlmost.feature.form.data

import com.obnomex.feature.form.domain.model.FormButtonStyle
import com.obnomex.feature.form.domain.model.NavigationAction
import com.obnomex.feature.form.domain.model.RegisterFormDestination
import com.obnomex.feature.form.domain.model.SubmissionAction
import form.dsl.ButtonBuilder

class RegisterButtonConfigurer(private val factory: HuMobileFormFactory) :
    (ButtonBuilder) -> Unit {

    override fun invoke(button: ButtonBuilder) = with(button) {
        title = factory.registerResourceProvider.signUpAction()
        style = FormButtonStyle.PRIMARY
        action = SubmissionAction.Register(NavigationAction.NavigateToScreen(RegisterFormDestination.RegisterNextStep))
    }
}
