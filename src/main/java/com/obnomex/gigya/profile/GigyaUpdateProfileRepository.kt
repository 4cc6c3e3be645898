/*
 * Pushes an edited profile to the account backend and returns the outcome as an RxJava Single.
 * updateProfile reads the current account, writes the new profile through the concrete account
 * manager, and flat-maps the result into ProfileUpdateCallback. That callback gets this
 * repository, the uid and the email from before the update. An account or uid that cannot be read
 * gives a failed Single rather than an exception.
 */
package com.obnomex.gigya.profile

import callbacks.ProfileUpdateCallback
import com.obnomex.gigya.account.AccountImpl
import config.Config
import domain.UpdateProfileRepository
import extensions.toSingle
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import account2.AccountRepository as GigyaManager
import account2.GigyaAccountManager as GigyaManagerImpl
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap

class GigyaUpdateProfileRepository @Inject constructor(
        private val gigyaManager: GigyaManager,
        private val config: Config
) : UpdateProfileRepository {

    fun updateProfile(profile: ProfileImpl): Single<*> {
        // This cast throws ClassCastException unless the injected repository is a
        // GigyaAccountManager; after it, setProfile can be called on gigyaManager.
        gigyaManager as GigyaManagerImpl

        // A missing account or uid gives a failed Single instead of throwing.
        val account = gigyaManager.getAccount() as AccountImpl? ?: return Single.error(IllegalStateException("Error while retrieving profile"))
        val uid = account.uid ?: return Single.error(IllegalStateException("Error while retrieving profile"))
        // The email is read before setProfile runs, so the callback receives the old address to
        // compare against. A stored profile that is not a ProfileImpl throws here.
        val currentEmail = (account.profile as ProfileImpl).getEmail()
        val according = gigyaManager.setProfile(
                profile = profile,
                uid = uid,
                password = null,
                countryCode = null
        )
        // The setProfile result becomes a Single, and each success is mapped through
        // ProfileUpdateCallback to produce the returned Single.
        return SingleFlatMap(
                according.toSingle(), ProfileUpdateCallback(this, currentEmail, uid, 3)
        )
    }

}
