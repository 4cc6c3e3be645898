package com.obnomex.feature.authentication.domain.emailvalidation

/**
 * Submits the update-email form (DefaultSubmitUpdateEmailAndResendVerificationCodeFormUseCase
 * implements it). Its callers call no member of it.
 */
interface SubmitFormUseCase
