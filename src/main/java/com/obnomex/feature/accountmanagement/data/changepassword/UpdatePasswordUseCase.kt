/*
 * Holds the account repository and tagging plan needed for a password update, plus its input pair.
 */
package com.obnomex.feature.accountmanagement.data.changepassword

import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import account2.AccountRepository as GigyaManager
import javax.inject.Inject

class UpdatePasswordUseCase @Inject constructor(
    val gigyaManager: GigyaManager,
    val taggingPlan: AccountTaggingPlan
) {

    /**
     * Carries the current password and the new one as two strings.
     */
    data class Param(val currentPassword: String, val newPassword: String)
}
