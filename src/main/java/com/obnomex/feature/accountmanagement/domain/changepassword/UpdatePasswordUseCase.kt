package com.obnomex.feature.accountmanagement.domain.changepassword

import javax.inject.Inject
import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import accountpassword.UpdatePasswordRepository

/**
 * UseCase to define the actions when updating the password
 */
class UpdatePasswordUseCase @Inject constructor(
    private val repository: UpdatePasswordRepository,
    private val taggingPlan: AccountTaggingPlan,
)
