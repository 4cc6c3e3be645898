/*
 * Answers whether a profile is a kid profile by fetching it through the dependencies held by
 * GetProfileUseCase and reducing the mapped profile to its isKid flag.
 */
package com.obnomex.shared.common.component.config.inject

import com.obnomex.shared.common.feature.profiles.domain.GetProfileUseCase
import fr.m6.m6replay.common.exception.UserNotLoggedException
import com.obnomex.component.config.domain.loader.usecase.IsProfileKidUseCase
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import result.ProfileKidResult

class IsProfileKidUseCaseImpl @Inject constructor(
    private val getProfile: GetProfileUseCase
) : IsProfileKidUseCase {
    override fun isProfileKid(profileId: String): ProfileKidResult {
        return with(getProfile) {
            // Login is checked when isProfileKid is called, not at subscription; when logged out
            // the result fails with UserNotLoggedException and no request is made.
            if (userManager.isConnected()) {
                with(profileServer) {
                    api.getProfile(customerName, platformCode, profileId)
                        .map { mapProfile(it) }
                }
            } else {
                Single.error(UserNotLoggedException())
            }
        }.map { profile -> profile.isKid }
    }

}
