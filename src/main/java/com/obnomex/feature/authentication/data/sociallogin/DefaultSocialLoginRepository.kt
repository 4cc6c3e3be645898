package com.obnomex.feature.authentication.data.sociallogin

import com.obnomex.feature.form.domain.model.item.field.profile.ProfileField
import a60.t_2
import accounts.AccountConverter
import analytics.ProfileFieldsTaggingPlan
import android.content.Context
import app.auth.AccountPlatform
import com.android.billingclient.api.y_2
import com.obnomex.feature.authentication.data.common.ProfileFactory
import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.domain.model.item.field.socialogin.SocialProvider
import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase
import account2.AccountRepository as GigyaManager
import javax.inject.Inject
import loginresult.SocialLoginResult
import fr.m6.m6replay.helper.ProfileHelper
import providermapper.SocialProviderMapper
import sociallogin.SocialLoginRepository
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
     * Ends in SocialLoginResult.Success, holding the converted account and the next step, or in
     * SocialLoginResult.Error, built from the provider, the throwable and the context.
     */
    override fun login(provider: SocialProvider, valueFields: List<ValueField<*>>): t_2<SocialLoginResult> {
        val profileFields = valueFields.filterIsInstance<ProfileField<*>>()
        // Kotlin list minus drops every element found in profileFields, so each field lands in
        // exactly one list: profile fields go with the profile, the rest to saveFields.
        val formFields = valueFields - profileFields

        return SocialProviderMapper.toLoginProvider(provider).let { loginProvider ->
            val profile = profileFactory.updateProfile(
                    isSocialMediaUser = true,
                    profileFields = profileFields
            )

            return gigyaManager.loginWithProvider(loginProvider)
                    .n { response ->
                        val account = response.getOrThrow()
                        // A response without a uid skips the profile update entirely, and the
                        // account goes on unchanged.
                        val uid = response.getUid()
                        uid?.let {
                            // The account id is set on the profile before it is sent, so the
                            // update carries it.
                            ProfileHelper.setAccountId(profile, accountPlatform.code)
                            gigyaManager.updateProfile(uid, profile).u { account }
                        } ?: t_2.t(account)
                    }
                    .n { account ->
                        // A failure while saving the remaining fields does not fail the login
                        saveFieldsUseCase.saveFields(TAG, formFields)
                                .o { }
                                .u()
                                .i(t_2.t(account))
                    }
                    .l {
                        // Runs once per profile field, so with no profile fields nothing is
                        // called.
                        profileFields.forEach {
                            y_2.K(profileFieldsTaggingPlan, TAG, it)
                        }
                    }
                    .n { account ->
                        getAccountNextStepUseCase().u { nextStep ->
                            Pair(AccountConverter.convert(account), nextStep)
                        }
                    }
                    .u { (first, second) ->
                        SocialLoginResult.Success(first, second)
                    }
                    .j { e ->
                        profileFields.forEach {
                            y_2.J(profileFieldsTaggingPlan, TAG, e, it)
                        }
                    }
                    .x { throwable ->
                        SocialLoginResult.Error(provider, throwable, context)
                    }
        }
    }

    private companion object {
        const val DEFAULT_VALUE = 0
        /**
         * One TAG is shared by saveFields and the per-field calls on both the success and the
         * failure path.
         */
        const val TAG = "SocialLogin"
    }

}
