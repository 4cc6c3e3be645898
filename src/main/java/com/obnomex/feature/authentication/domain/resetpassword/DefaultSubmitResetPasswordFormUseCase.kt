package com.obnomex.feature.authentication.domain.resetpassword

import javax.inject.Inject

import resetpasswordform.SubmitResetPasswordFormUseCase

import accountanalytics.AccountTaggingPlan

/**
 * Injected wherever SubmitResetPasswordFormUseCase is requested, and wraps ResetPasswordUseCase
 * with AccountTaggingPlan.
 */
class DefaultSubmitResetPasswordFormUseCase @Inject constructor(
    private val useCase: ResetPasswordUseCase,
    private val taggingPlan: AccountTaggingPlan
) : SubmitResetPasswordFormUseCase
