package fr.m6.m6replay.feature.settings.updatepassword

import gigya.GigyaManager
import tracking.AccountTaggingPlan
import util.function.Transformer
import javax.inject.Inject

class UpdatePasswordUseCase @Inject constructor(
        private val gigyaManager: GigyaManager,
        private val taggingPlan: AccountTaggingPlan
) : Transformer {

    /**
     * Holds the current and new password for a single update request.
     */
    data class Param(val currentPassword: String, val newPassword: String)
}
