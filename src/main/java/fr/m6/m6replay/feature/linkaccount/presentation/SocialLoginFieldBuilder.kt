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
     * Sets the provider before the action, because the destination reads provider back from the
     * builder.
     */
    override fun invoke(p1: SocialLoginButtonBuilder) {
        p1.apply {
            // The qualified this is required: inside apply the bare name resolves to the builder's
            // own property, assigning it to itself.
            this.provider = this@SocialLoginFieldBuilder.provider
            action = NavigationAction.NavigateToScreen(
                LinkAccountDestination.SocialLinkAccount(input.isLinked, input.regToken, provider, input.additionalFields)
            )
        }
    }
}
