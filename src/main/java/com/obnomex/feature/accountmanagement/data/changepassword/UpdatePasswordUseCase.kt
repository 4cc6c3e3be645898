package com.obnomex.feature.accountmanagement.data.changepassword

import analytics.AccountTaggingPlan
import gigya.GigyaManager
import javax.inject.Inject

class UpdatePasswordUseCase @Inject constructor(
    val gigyaManager: GigyaManager,
    val taggingPlan: AccountTaggingPlan
) {

    /**
     * Carries both passwords; as a data class, equal inputs compare equal.
     */
    data class Param(val currentPassword: String, val newPassword: String)
}
