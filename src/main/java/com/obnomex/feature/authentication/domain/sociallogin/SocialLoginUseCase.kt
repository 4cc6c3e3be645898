package com.obnomex.feature.authentication.domain.sociallogin

import socialdata.SocialLoginRepository
import analytics.ProfileFieldsTaggingPlan
import mapper.AccountMapper
import com.obnomex.feature.authentication.domain.common.usecase.GetAccountNextStepUseCase
import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase
import com.obnomex.feature.form.domain.model.item.field.ValueField
import com.obnomex.feature.form.domain.model.item.field.socialogin.SocialProvider
import io.reactivex.Single
import javax.inject.Inject
import social.SocialLoginResult

/**
 * Built only through SocialLoginUseCase__Factory. Adding, removing or reordering a constructor
 * parameter needs the same change in that factory.
 */
class SocialLoginUseCase @Inject constructor(
    private val saveFieldsUseCase: SaveFieldsUseCase,
    private val getAccountNextStepUseCase: GetAccountNextStepUseCase,
    private val profileFieldsTaggingPlan: ProfileFieldsTaggingPlan,
    private val accountMapper: AccountMapper,
    private val repository: SocialLoginRepository,
) {

    /**
     * The provider to sign in with, and the form's value fields that go with the sign-in.
     */
    class Param(val provider: SocialProvider, val valueFields: List<ValueField<*>> = emptyList())

    /**
     * Signs in through the repository, which saves the fields and finds the next step.
     */
    fun execute(param: Param): Single<SocialLoginResult> =
        repository.submitSocialLogin(param.provider, param.valueFields)
}
