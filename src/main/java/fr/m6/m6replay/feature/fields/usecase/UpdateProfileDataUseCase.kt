/*
 * Sends a Profile update for the account currently held by AccountRepository, using that account's
 * uid. The update Single is passed to k together with an UpdateProfileDataFunction built from this
 * use case, the email and the uid. With no account or no uid, it returns a failing Single instead
 * of throwing.
 */
package fr.m6.m6replay.feature.fields.usecase

import gigya.user.GigyaUserInfo as Account
import com.sollevia.gigya.model.Profile
import config.Config
import io.reactivex.Single
import account2.AccountRepository
import profiledata.UpdateProfileDataFunction
import fr.m6.m6replay.common.usecase.UseCase

class UpdateProfileDataUseCase(
    private val gigyaManager: AccountRepository,
    private val config: Config
) : UseCase<Profile, Single<Account>> {

    override fun execute(profile: Profile): Single<Account> {
        val currentProfile = gigyaManager.account
        val accountId = currentProfile?.getUid()
        if (currentProfile == null || accountId == null) {
            return Single.error(IllegalStateException("Error while retrieving profile"))
        }

        // The email is read from the stored account before the update and may be null when that
        // account has no profile.
        val email = currentProfile.getProfile()?.email
        return gigyaManager
            .updateProfile(accountId, profile)
            .k(
                UpdateProfileDataFunction(
                    this,
                    email,
                    accountId
                )
            )
    }

}
