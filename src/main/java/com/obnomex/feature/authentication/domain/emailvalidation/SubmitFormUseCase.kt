package com.obnomex.feature.authentication.domain.emailvalidation

/**
 * Submits the update-email form (DefaultSubmitUpdateEmailAndResendVerificationCodeFormUseCase, which imported it from the
 * obfuscated package `mj`). Its callers call no member of it.
 */
interface SubmitFormUseCase
