/*
 * Logs a user in through a social provider and finishes their account setup, returning a
 * SocialLoginResult. submitSocialLogin splits the submitted fields into profile fields and other
 * form fields, and builds a profile from the profile fields. It then logs in with the matching
 * LoginProvider and writes the profile to the account when a uid comes back. After that it saves
 * the other fields and asks for the account's next step. Each profile field is reported to the
 * tagging plan, and errors raised inside the returned chain end as a Failure result, not as an
 * error signal.
 */
package com.obnomex.feature.authentication.data.sociallogin

import com.obnomex.feature.form.domain.model.item.field.profile.ProfileField
import analytics.ProfileFieldsTaggingPlan
import android.content.Context
import platform.RegistrationSourceProvider as AccountPlatform
import account2.LoginProvider
import io.reactivex.Single
import com.obnomex.feature.authentication.data.common.ProfileFactory
import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.domain.model.item.field.socialogin.SocialProvider
import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase
import account2.AccountRepository as GigyaManager
import javax.inject.Inject
import social.SocialLoginResult
import fr.m6.m6replay.helper.ProfileHelper
import socialdata.SocialLoginRepository
import com.obnomex.feature.authentication.domain.common.usecase.GetAccountNextStepUseCase

class DefaultSocialLoginRepository @Inject constructor(
    private val context: Context,
    private val gigyaManager: GigyaManager,
    private val accountPlatform: AccountPlatform,
    private val profileFactory: ProfileFactory,
    private val saveFieldsUseCase: SaveFieldsUseCase,
    private val getAccountNextStepUseCase: GetAccountNextStepUseCase,
    private val profileFieldsTaggingPlan: ProfileFieldsTaggingPlan
) : SocialLoginRepository {

    /**
     * Ends in SocialLoginResult.Success, holding the account's uid and the next step, or in
     * SocialLoginResult.Failure, holding the throwable.
     */
    override fun submitSocialLogin(provider: SocialProvider, valueFields: List<ValueField<*>>): Single<SocialLoginResult> {
        // For fields A (a ProfileField) and B (not one), profileFields is [A] and formFields is
        // [B].
        val profileFields = valueFields.filterIsInstance<ProfileField<*>>()
        val formFields = valueFields - profileFields

        // valueOf and updateProfile run as soon as submitSocialLogin is called, not on
        // subscription, so anything they throw escapes the onErrorReturn below.
        return LoginProvider.valueOf(provider.name).let { loginProvider ->
            val profile = profileFactory.updateProfile(true, profileFields)

            return gigyaManager.loginWithProvider(loginProvider)
                    .flatMap { response ->
                        val account = response.getOrThrow()
                        // A null uid skips both the account id and the profile update, and the
                        // login account goes on unchanged.
                        val uid = response.getUid()
                        uid?.let {
                            // This runs before updateProfile so that the profile being sent
                            // carries the registration source.
                            ProfileHelper.setAccountId(profile, accountPlatform.registrationSource)
                            // map drops the update's own result, so the next steps get the login
                            // account whichever branch ran.
                            gigyaManager.updateProfile(uid, profile).map { account }
                        } ?: Single.just(account)
                    }
                    .flatMap { account ->
                        // A failure while saving the remaining fields does not fail the login
                        saveFieldsUseCase.saveFields(TAG, formFields)
                                .doOnError { }
                                .onErrorComplete()
                                .andThen(Single.just(account))
                    }
                    .doOnSuccess {
                        // This fires once login, the profile update and the field save have
                        // finished. It comes before the next-step lookup, so if that lookup fails,
                        // each field gets reportSuccess and then reportError.
                        profileFields.forEach {
                            profileFieldsTaggingPlan.reportSuccess(TAG, it)
                        }
                    }
                    .flatMap { account ->
                        getAccountNextStepUseCase().map { nextStep ->
                            Pair(account.getUid(), nextStep)
                        }
                    }
                    .map<SocialLoginResult> { (uid, nextStep) ->
                        SocialLoginResult.Success(uid, nextStep)
                    }
                    .doOnError { e ->
                        profileFields.forEach {
                            // There is one error report per profile field, all with the same
                            // throwable. With no profile fields, nothing is reported.
                            profileFieldsTaggingPlan.reportError(TAG, e, it)
                        }
                    }
                    .onErrorReturn { throwable ->
                        SocialLoginResult.Failure(throwable)
                    }
        }
    }

    private companion object {
        const val DEFAULT_VALUE = 0
        /**
         * TAG is passed both to saveFields and to every success and error report.
         */
        const val TAG = "SocialLogin"
    }

}
