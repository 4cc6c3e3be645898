/*
 * Sets up a link-styled button that opens the registration flow's login destination. Its label
 * comes from the registration resource provider rather than an Android string resource.
 */
package hu.welnovik.android.rtlmost.feature.form.data

import com.obnomex.feature.form.domain.model.FormButtonStyle
import com.obnomex.feature.form.domain.model.NavigationAction
import com.obnomex.feature.form.domain.model.RegisterFormDestination
import form.dsl.ButtonBuilder
import kotlin.jvm.internal.Lambda

class LoginLinkButtonField(
    private val formFactory: HuMobileFormFactory
) : Lambda<Unit>(1), Function1<ButtonBuilder, Unit> {
    override fun invoke(builder: ButtonBuilder) {
        builder.title = formFactory.registerResourceProvider.loginAction()
        builder.style = FormButtonStyle.LINK
        builder.action = NavigationAction.NavigateToScreen(RegisterFormDestination.Login)
    }
}
