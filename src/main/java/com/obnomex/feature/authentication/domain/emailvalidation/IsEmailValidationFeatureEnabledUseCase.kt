/*
 * Injectable class that keeps an EmailValidationEntryPointRepository and declares no members that
 * read it.
 */
package com.obnomex.feature.authentication.domain.emailvalidation

import javax.inject.Inject
import entrypoint.EmailValidationEntryPointRepository

class IsEmailValidationFeatureEnabledUseCase @Inject constructor(
    private val repository: EmailValidationEntryPointRepository,
)
