/*
 * Implements SubmitResetPasswordFormUseCase by holding a ResetPasswordUseCase and an
 * AccountTaggingPlan. Both are supplied through constructor injection.
 */
package com.obnomex.feature.authentication.domain.resetpassword

import javax.inject.Inject

import submitform.SubmitResetPasswordFormUseCase

import fr.m6.m6replay.analytics.feature.AccountTaggingPlan

class DefaultSubmitResetPasswordFormUseCase @Inject constructor(
    private val useCase: ResetPasswordUseCase,
    private val taggingPlan: AccountTaggingPlan
) : SubmitResetPasswordFormUseCase
