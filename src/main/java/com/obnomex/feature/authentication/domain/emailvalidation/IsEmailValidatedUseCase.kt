package com.obnomex.feature.authentication.domain.emailvalidation

import javax.inject.Inject
import kf.EmailValidationTaggingPlan
import z9.EmailValidationRepository

/**
 * Depends on the validation repository and the email-validation tagging plan.
 */
class IsEmailValidatedUseCase @Inject constructor(
    private val repository: EmailValidationRepository,
    private val taggingPlan: EmailValidationTaggingPlan,
)
