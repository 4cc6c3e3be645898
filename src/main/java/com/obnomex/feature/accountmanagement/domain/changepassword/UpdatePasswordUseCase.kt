package com.obnomex.feature.accountmanagement.domain.changepassword

import javax.inject.Inject
import accountanalytics.AccountTaggingPlan
import accountpassword.UpdatePasswordRepository

/**
 * UseCase to define the actions when updating the password
 */
internal class UpdatePasswordUseCase @Inject constructor(
    private val repository: UpdatePasswordRepository,
    private val taggingPlan: AccountTaggingPlan,
)
