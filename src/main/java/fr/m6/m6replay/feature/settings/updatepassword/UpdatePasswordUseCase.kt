package fr.m6.m6replay.feature.settings.updatepassword

import account2.AccountRepository
import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import util.function.Transformer
import javax.inject.Inject

class UpdatePasswordUseCase @Inject constructor(
        private val gigyaManager: AccountRepository,
        private val taggingPlan: AccountTaggingPlan
) : Transformer {

    /**
     * Holds the current and new password for a single update request.
     */
    data class Param(val currentPassword: String, val newPassword: String)
}
