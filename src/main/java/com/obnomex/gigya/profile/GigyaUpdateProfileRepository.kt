package com.obnomex.gigya.profile

import callbacks.ProfileUpdateCallback
import com.obnomex.gigya.account.AccountImpl
import config.Config
import domain.UpdateProfileRepository
import extensions.toSingle
import ge0.x_2
import javax.inject.Inject
import manager.GigyaManager
import manager.GigyaManagerImpl
import ue0.s_2

class GigyaUpdateProfileRepository @Inject constructor(
        private val gigyaManager: GigyaManager,
        private val config: Config
) : UpdateProfileRepository {

    fun updateProfile(profile: ProfileImpl): x_2<*> {
        // Smart cast: this throws ClassCastException unless the manager is a GigyaManagerImpl.
        gigyaManager as GigyaManagerImpl

        // A missing account or uid gives a failed x_2 instead of throwing.
        val account = gigyaManager.getAccount() as AccountImpl? ?: return x_2.f(IllegalStateException("Error while retrieving profile"))
        val uid = account.uid ?: return x_2.f(IllegalStateException("Error while retrieving profile"))
        // The email before the update is captured here and passed to the callback with the uid.
        val currentEmail = (account.profile as ProfileImpl).getEmail()
        val according = gigyaManager.setProfile(
                profile = profile,
                uid = uid,
                password = null,
                countryCode = null
        )
        return s_2(
                according.toSingle(), ProfileUpdateCallback(this, currentEmail, uid, 3)
        )
    }

}
