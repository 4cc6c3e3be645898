/*
 * Configures a social-login button for one provider, so that pressing it navigates to the social
 * link-account destination with the linked flag, regToken, provider and additional fields from the
 * login parameters.
 */
package fr.m6.m6replay.feature.linkaccount.presentation

import com.obnomex.feature.form.domain.model.LinkAccountDestination
import com.obnomex.feature.form.domain.model.NavigationAction
import com.obnomex.feature.form.domain.model.item.field.socialogin.SocialProvider
import form.dsl.SocialLoginButtonBuilder
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import app.socialform.SocialLoginForm

class SocialLoginFieldBuilder(
    private val provider: SocialProvider,
    private val input: SocialLoginForm.SocialLoginParams
) : Lambda<Unit>(1), Function1<SocialLoginButtonBuilder, Unit> {

    /**
     * Sets the provider, then an action whose destination carries the same provider.
     */
    override fun invoke(button: SocialLoginButtonBuilder) {
        // Unlike LinkAccountButtonBuilder, this passes regToken on as is, without orEmpty, so a
        // null value reaches the destination.
        button.apply {
            this.provider = this@SocialLoginFieldBuilder.provider
            action = NavigationAction.NavigateToScreen(
                LinkAccountDestination.SocialLinkAccount(input.isLinked, input.regToken, this@SocialLoginFieldBuilder.provider, input.additionalFields)
            )
        }
    }
}
