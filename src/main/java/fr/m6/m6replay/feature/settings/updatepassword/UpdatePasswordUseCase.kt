package fr.m6.m6replay.feature.settings.updatepassword

import account2.AccountRepository
import account2.ApiResult
import fr.m6.m6replay.analytics.feature.AccountTaggingPlan
import gigya.user.GigyaUserInfo
import util.function.Transformer
import io.reactivex.Single
import javax.inject.Inject

class UpdatePasswordUseCase @Inject constructor(
        private val gigyaManager: AccountRepository,
        private val taggingPlan: AccountTaggingPlan
) : Transformer<UpdatePasswordUseCase.Param, Single<ApiResult<GigyaUserInfo>>> {

    /**
     * Changes the signed-in account's password (the account update with the current and new
     * password, which signs in again with the new one). Fails with the account service's error
     * when it refuses the change.
     */
    override fun apply(input: Param): Single<ApiResult<GigyaUserInfo>> =
        gigyaManager.registerAccount(gigyaManager.account?.getUid().orEmpty(), null, input.currentPassword, input.newPassword)
            .doOnSuccess { it.throwIfError() }

    /**
     * Holds the current and new password for a single update request.
     */
    data class Param(val currentPassword: String, val newPassword: String)
}
