/*
 * Gathers what registration draws on through one injected constructor: a registration repository,
 * a verification-code repository, an email-validation entry-point check, config, a field-saving
 * use case, a profile tagging plan and two mappers. All eight are held in private fields that are
 * set once at construction.
 */
package com.obnomex.feature.authentication.domain.register

import com.obnomex.feature.authentication.data.common.mapper.ThrowableMapper

import com.obnomex.feature.authentication.domain.emailvalidation.IsEmailValidationEntryPointSupportedUseCase
import com.obnomex.feature.form.domain.usecase.SaveFieldsUseCase

import config.Config
import analytics.ProfileFieldsTaggingPlan
import register.RegisterRepository
import com.obnomex.component.account.domain.register.RegisterVerificationCodeRepository
import mapper.AccountMapper

import javax.inject.Inject

class RegisterUseCase @Inject constructor(
    private val registerRepository: RegisterRepository,
    private val verificationCodeRepository: RegisterVerificationCodeRepository,
    private val isEmailValidationEntryPointSupportedUseCase: IsEmailValidationEntryPointSupportedUseCase,
    private val config: Config,
    private val saveFieldsUseCase: SaveFieldsUseCase,
    private val profileFieldsTaggingPlan: ProfileFieldsTaggingPlan,
    private val throwableMapper: ThrowableMapper,
    private val accountMapper: AccountMapper
) {

    /**
     * An empty companion object gives the class a RegisterUseCase.Companion receiver that
     * extensions can target.
     */
    companion object
}
