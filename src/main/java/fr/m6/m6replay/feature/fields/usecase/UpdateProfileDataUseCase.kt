package fr.m6.m6replay.feature.fields.usecase

import account.Account
import com.sollevia.gigya.model.Profile
import config.Config
import cv.t_2
import gigya.GigyaManager
import profiledata.UpdateProfileDataFunction
import qv.l_2
import usecase.UseCase

class UpdateProfileDataUseCase(
    private val gigyaManager: GigyaManager,
    private val config: Config
) : UseCase<Profile, t_2<Account>> {

    override fun execute(profile: Profile): t_2<Account> {
        val currentProfile = gigyaManager.account
        val accountId = currentProfile?.id
        // A missing account or account id is not thrown. The IllegalStateException is wrapped into
        // the returned value.
        if (currentProfile == null || accountId == null) {
            return l_2(hv.a_2.j_2<Any, Throwable>(IllegalStateException("Error while retrieving profile")))
        }

        // The email comes from the account as it was before this update, and is passed on together
        // with the account id.
        val email = currentProfile.profile.email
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
