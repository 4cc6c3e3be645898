package socialbuttons

import com.obnomex.feature.form.domain.model.item.field.socialogin.SocialProvider
import form.dsl.SocialLoginButtonBuilder

/**
 * A social sign-in button of one provider: sets the provider, then runs the caller's block (which
 * sets the action).
 */
open class SocialButtonBlock(
    private val provider: SocialProvider,
    private val block: SocialLoginButtonBuilder.() -> Unit
) : (SocialLoginButtonBuilder) -> Unit {
    override fun invoke(builder: SocialLoginButtonBuilder) {
        builder.provider = provider
        builder.block()
    }
}

class FacebookSocialButtonBlock(block: SocialLoginButtonBuilder.() -> Unit) :
    SocialButtonBlock(SocialProvider.FACEBOOK, block)

class GoogleSocialButtonBlock(block: SocialLoginButtonBuilder.() -> Unit) :
    SocialButtonBlock(SocialProvider.GOOGLE, block)

class AppleSocialButtonBlock(block: SocialLoginButtonBuilder.() -> Unit) :
    SocialButtonBlock(SocialProvider.APPLE, block)
