/*
 * Updates the signed-in account's profile by calling setAccountInfo on the account service on the
 * IO dispatcher, wrapped as an RxJava Single. It needs a current account with a uid and otherwise
 * returns an error Single. When the remote call fails, it tags the current email for validation.
 */
package com.obnomex.plugin.gigya.profile

import com.obnomex.plugin.gigya.account.AccountImpl
import config.Config
import domain.Profile
import domain.UpdateProfileRepository
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import account2.AccountRepository as GigyaManager
import tagging.EmailValidationTaggingPlan

class GigyaUpdateProfileRepository @Inject constructor(
        private val gigyaManager: GigyaManager,
        private val config: Config,
        private val taggingPlan: EmailValidationTaggingPlan
) : UpdateProfileRepository {
    fun updateProfile(profile: ProfileImpl): Single<Profile> {
        val account = gigyaManager.account

        if (account != null) {
            // An account that is not an AccountImpl makes this cast throw at once rather than
            // producing an error Single.
            val uid = (account as AccountImpl).uid

            if (uid != null) {
                // The email comes from the stored account profile, not from the profile being
                // sent.
                val email = (account.profile as ProfileImpl).email

                return rxSingle(Dispatchers.IO) {
                    gigyaManager.service.setAccountInfo(config.loginId, uid, profile)
                }.doOnError {
                    if (email.isNotEmpty()) {
                        taggingPlan.emailValidationTriggered(email, uid)
                    }
                }
            }
        }

        return Single.error(IllegalStateException("Error while retrieving profile"))
    }
}
