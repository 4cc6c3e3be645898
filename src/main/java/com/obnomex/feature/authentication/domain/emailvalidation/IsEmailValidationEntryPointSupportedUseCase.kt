package com.obnomex.feature.authentication.domain.emailvalidation

import javax.inject.Inject
import entrypoint.EmailValidationEntryPointRepository

/**
 * Needs only the entry-point repository and, unlike IsEmailValidatedUseCase, takes no tagging
 * plan.
 */
class IsEmailValidationEntryPointSupportedUseCase @Inject constructor(
    private val repository: EmailValidationEntryPointRepository,
)
