package com.obnomex.feature.authentication.domain.sociallogin

import socialdata.SocialLoginRepository
import analytics.ProfileFieldsTaggingPlan
import com.obnomex.feature.authentication.domain.common.mapper.AccountMapper
import com.obnomex.feature.authentication.domain.common.usecase.GetAccountNextStepUseCase
import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase
import javax.inject.Inject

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
)
