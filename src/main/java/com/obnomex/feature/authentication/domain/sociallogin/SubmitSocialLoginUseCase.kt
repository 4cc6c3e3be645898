/*
 * Sends a social sign-in through the repository and tags its progress: the attempt on
 * subscription, then success or error by result kind, each tagged against the platform mapped from
 * the provider. invoke narrows that to the next auth step, completing empty for any other result
 * and for a stream error.
 */
package com.obnomex.feature.authentication.domain.sociallogin

import app.auth.AuthEvent
import io.reactivex.Maybe
import io.reactivex.Single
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
     * The attempt is tagged on each subscription, so resubscribing tags again; an error signal
     * from the repository skips doOnSuccess and gets no success or error tag here.
     */
    fun submitSocialLogin(provider: SocialProvider, valueFields: List<ValueField<*>>): Single<SocialLoginResult> =
        socialLoginRepository.submitSocialLogin(provider, valueFields)
            .doOnSubscribe { taggingPlan.trackSocialAttempt() }
            .doOnSuccess {
                // Failure is labelled by the throwable's simple class name, e.g. "IOException",
                // while Error and Cancelled use error.toString().
                when (it) {
                    is SocialLoginResult.Success -> taggingPlan.trackSocialSuccess(it.id, SocialPlatformMapper.toAccountPlatform(provider))
                    is SocialLoginResult.Error -> taggingPlan.trackSocialError(it.error.toString(), SocialPlatformMapper.toAccountPlatform(provider))
                    is SocialLoginResult.Failure -> taggingPlan.trackSocialError(it.throwable.javaClass.simpleName, SocialPlatformMapper.toAccountPlatform(provider))
                    is SocialLoginResult.Cancelled -> taggingPlan.trackSocialError(it.error.toString(), SocialPlatformMapper.toAccountPlatform(provider))
                }
            }

    /**
     * The step the flow takes once signed in; a refused, failed or cancelled sign-in (tagged above)
     * takes none.
     */
    operator fun invoke(provider: SocialProvider, valueFields: List<ValueField<*>>): Maybe<AuthEvent> =
        submitSocialLogin(provider, valueFields)
            .flatMapMaybe { result -> if (result is SocialLoginResult.Success) Maybe.just(result.nextStep) else Maybe.empty() }
            .onErrorComplete()

    companion object {
        const val INITIAL_INDEX = 0
    }
}
