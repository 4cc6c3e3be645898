package com.obnomex.feature.authentication.domain.emailvalidation

import javax.inject.Inject

/**
 * Built from two other use cases rather than from repositories directly.
 */
class ShouldAskForEmailValidationUseCase @Inject constructor(
    private val isEmailValidatedUseCase: IsEmailValidatedUseCase,
    private val isEntryPointSupportedUseCase: IsEmailValidationEntryPointSupportedUseCase,
)
