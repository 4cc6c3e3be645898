/*
 * Adds one social-login button to a group and configures it with a new SocialLoginFieldBuilder for
 * the same provider and parameters.
 */
package fr.m6.m6replay.feature.linkaccount.presentation

import com.obnomex.feature.form.domain.model.item.field.socialogin.SocialProvider
import form.dsl.ButtonGroupBuilder
import kotlin.jvm.internal.Lambda
import app.socialform.SocialLoginForm

internal class HorizontalSocialButtonGroupBuilder(
    private val provider: SocialProvider,
    private val input: SocialLoginForm.SocialLoginParams
) : Lambda<Unit>(1), Function1<ButtonGroupBuilder, Unit> {

    override fun invoke(group: ButtonGroupBuilder) {
        // The qualified this keeps the button builder's own provider property from shadowing this
        // field.
        group.addSocialLoginButton { SocialLoginFieldBuilder(this@HorizontalSocialButtonGroupBuilder.provider, input).invoke(this) }
    }
}
