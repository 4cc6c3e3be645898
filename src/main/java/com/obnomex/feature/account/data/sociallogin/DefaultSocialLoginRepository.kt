/*
 * Runs a social login through gigyaManager: the provider call, then socialStep1 with a profile
 * built from the fill fields, then socialStep2 with the remaining fields, each using the regToken
 * of the previous output. After that, the next account step is looked up by uid, and its email
 * becomes a Success. Fields are tagged as set only after that whole path succeeds, and tagged with
 * the error only for failures up to step 2. A PendingRegistrationException is turned into a
 * PendingRegistration result, and every other error still fails the Single.
 */
package com.obnomex.feature.account.data.sociallogin

import android.content.Context
import com.obnomex.feature.account.data.common.ProfileFactory
import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.domain.model.item.field.socialogin.SocialProvider
import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase
import com.sollevia.gigya.model.Profile
import fields.fillFields
import gigya.AccountApi
import io.reactivex.rxjava3.core.Single
import com.obnomex.feature.authentication.domain.common.usecase.GetAccountNextStepUseCase
import platform.RegistrationSourceProvider as AccountPlatform
import sociallogin.SocialLoginRepository
import socialprovider.toSocialProviderType
import socialresult.SocialLoginResult
import analytics.ProfileFieldsTaggingPlan as ProfileFieldsSource

internal class DefaultSocialLoginRepository(
    private val context: Context,
    private val gigyaManager: AccountApi,
    private val accountPlatform: AccountPlatform,
    private val profileFactory: ProfileFactory,
    private val saveFieldsUseCase: SaveFieldsUseCase,
    private val getAccountNextStepUseCase: GetAccountNextStepUseCase,
    private val profileFieldsTaggingPlan: ProfileFieldsSource
) : SocialLoginRepository {

    override fun login(
        provider: SocialProvider,
        valueFields: List<ValueField<*>>
    ): Single<SocialLoginResult> {
        val fillField = fillFields(valueFields)
        // Fields that are not part of the profile
        val gigyaFields = valueFields - fillField

        val socialProviderType = provider.toSocialProviderType()
        val profile = fillProfile(fillField)

        return gigyaManager.social(socialProviderType)
            .flatMap(onSocialStep1(profile))
            .flatMap(onSocialStep2(gigyaFields))
            .doOnError(onSocialMap(fillField))
            .flatMap(onSocialStep3())
            .map(onSocialMap2())
            .doOnSuccess(onSocialStep4(fillField))
            .onErrorResumeNext(onSocialStep5(provider))
    }

    private fun fillProfile(valueFields: List<ValueField<*>>): Profile {
        return profileFactory.fillProfile(true, valueFields)
    }

    private fun onSocialStep1(profile: Profile): (SocialOutput) -> Single<SocialOutput> {
        return { gigyaManager.socialStep1(it.regToken, profile) }
    }

    private fun onSocialStep2(gigyaFields: List<ValueField<*>>):
            (SocialOutput) -> Single<SocialOutput> {
        return { gigyaManager.socialStep2(it.regToken, gigyaFields) }
    }

    private fun onSocialMap(
        fillField: List<ValueField<*>>
    ): (Throwable) -> Unit {
        return { throwable ->
            profileFieldsTaggingPlan.setError(fillField, throwable)
        }
    }

    private fun onSocialStep3(): (SocialOutput) -> Single<GetAccountNextStepOutput> {
        return { getAccountNextStepUseCase.getNextStep(it.uid) }
    }

    private fun onSocialMap2(): (GetAccountNextStepOutput) -> SocialLoginResult {
        return { getAccountNextStepOutput ->
            SocialLoginResult.Success(email = getAccountNextStepOutput.email)
        }
    }

    private fun onSocialStep4(
        fillField: List<ValueField<*>>
    ): (SocialLoginResult) -> Unit {
        return {
            profileFieldsTaggingPlan.set(fillField)
        }
    }

    private fun onSocialStep5(provider: SocialProvider):
            (Throwable) -> Single<SocialLoginResult> {
        return { throwable ->
            if (throwable is PendingRegistrationException) {
                Single.just(
                    SocialLoginResult.PendingRegistration(
                        throwable.regToken,
                        throwable.categories,
                        provider
                    )
                )
            } else {
                // Rethrowing inside the resume function makes the returned Single fail instead of
                // recovering.
                throw throwable
            }
        }
    }
}
