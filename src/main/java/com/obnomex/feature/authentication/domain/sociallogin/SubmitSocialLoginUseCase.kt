package com.obnomex.feature.authentication.domain.sociallogin

import a60.t_2
import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.domain.model.item.field.socialogin.SocialProvider
import javax.inject.Inject
import social.SocialLoginResult
import social.SocialPlatformMapper
import socialdata.SocialLoginRepository
import fr.m6.m6replay.analytics.feature.AccountTaggingPlan

class SubmitSocialLoginUseCase @Inject constructor(
    private val socialLoginRepository: SocialLoginRepository,
    private val taggingPlan: AccountTaggingPlan
) {
    /**
     * Every outcome except Success is tagged through onLoginError, including a user cancellation.
     */
    fun submitSocialLogin(provider: SocialProvider, valueFields: List<ValueField<*>>): t_2<SocialLoginResult> =
        socialLoginRepository.submitSocialLogin(provider, valueFields)
            .k { taggingPlan.onSocialLoginStarted() }
            .i {
                // The when covers all four result kinds. Error and Cancelled report their error
                // text, Failure only its throwable's class name, each tagged with the provider's
                // mapped platform.
                when (it) {
                    is SocialLoginResult.Success -> taggingPlan.onSocialLoginSuccess(it.id, SocialPlatformMapper.toAccountPlatform(provider))
                    is SocialLoginResult.Error -> taggingPlan.onLoginError(it.error.toString(), SocialPlatformMapper.toAccountPlatform(provider))
                    is SocialLoginResult.Failure -> taggingPlan.onLoginError(it.throwable.javaClass.simpleName, SocialPlatformMapper.toAccountPlatform(provider))
                    is SocialLoginResult.Cancelled -> taggingPlan.onLoginError(it.error.toString(), SocialPlatformMapper.toAccountPlatform(provider))
                }
            }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
