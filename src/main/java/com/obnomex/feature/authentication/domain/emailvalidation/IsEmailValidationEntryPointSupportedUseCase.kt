package com.obnomex.feature.authentication.domain.emailvalidation

import com.obnomex.component.account.domain.emailvalidation.EmailValidationEntryPoint
import javax.inject.Inject
import entrypoint.EmailValidationEntryPointRepository

/**
 * Needs only the entry-point repository and, unlike IsEmailValidatedUseCase, takes no tagging
 * plan.
 */
class IsEmailValidationEntryPointSupportedUseCase @Inject constructor(
    private val repository: EmailValidationEntryPointRepository,
) {
    /** Whether the config names this entry point among those that validate the e-mail. */
    operator fun invoke(entryPoint: EmailValidationEntryPoint): Boolean = entryPoint in repository.loadEntryPoints()
}
