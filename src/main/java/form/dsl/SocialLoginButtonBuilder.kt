/*
 * Builds a SocialLoginButton that needs both a provider and an action. The provider is checked
 * first, so with both missing its error is thrown, and both errors carry the same message. The
 * onClick callback, a no-op by default, is then stored as the button's lazyAdapter.
 */
package form.dsl

import com.obnomex.feature.form.data.FormDslErrorException
import com.obnomex.feature.form.domain.model.FormAction
import com.obnomex.feature.form.domain.model.item.field.socialogin.SocialLoginButton
import com.obnomex.feature.form.domain.model.item.field.socialogin.SocialProvider

class SocialLoginButtonBuilder : TitledFieldBuilder() {
    var provider: SocialProvider? = null
    var action: FormAction? = null
    var onClick: () -> Unit = SocialLoginNoOpAction

    override fun build(): SocialLoginButton = SocialLoginButton(
        title = title,
        provider = provider
            ?: throw FormDslErrorException(
                SocialLoginButtonBuilder::class.java.simpleName,
                "A required parameter of the builder has not been set"
            ),
        action = action
            ?: throw FormDslErrorException(
                SocialLoginButtonBuilder::class.java.simpleName,
                "A required parameter of the builder has not been set"
            )
    ).apply(
        block = {
            lazyAdapter = onClick
        }
    )

    /**
     * Shared default, so a social login button built without onClick does nothing.
     */
    private object SocialLoginNoOpAction : () -> Unit {
        override fun invoke() {
            // no-op
        }
    }
}
