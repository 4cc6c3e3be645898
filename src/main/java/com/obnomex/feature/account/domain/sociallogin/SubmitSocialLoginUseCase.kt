/*
 * Wraps the social login repository and reports each outcome to the tagging plan, leaving the
 * emitted result or error unchanged.
 */
package com.obnomex.feature.account.domain.sociallogin

import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.domain.model.item.field.socialogin.SocialProvider
import io.reactivex.rxjava3.core.Single
import sociallogin.SocialLoginRepository
import socialresult.SocialLoginResult
import tagging.TaggingPlan

class SubmitSocialLoginUseCase(
    private val socialLoginRepository: SocialLoginRepository,
    private val taggingPlan: TaggingPlan
) {
    fun submit(provider: SocialProvider, valueFields: List<ValueField<*>>): Single<SocialLoginResult> {
        return socialLoginRepository.login(provider, valueFields)
            .doOnSuccess({ _ ->
                taggingPlan.submitSocialLoginForm(isNetworkError = false)
            })
            .doOnError({ throwable ->
                taggingPlan.submitSocialLoginForm(provider, throwable)
            })
    }
}
