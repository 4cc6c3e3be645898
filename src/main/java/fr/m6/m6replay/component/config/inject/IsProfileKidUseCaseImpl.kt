/*
 * Answers whether a profile is a kid profile, as a Single of Boolean. When the user is logged in,
 * it fetches the profile from the profile server API and maps the ApiResult to a Profile. It then
 * maps that Profile to a Boolean with ProfileKidMapper. When no user is logged in, the Single
 * fails with UserNotLoggedException.
 */
package fr.m6.m6replay.component.config.inject

import fr.m6.m6replay.common.exception.UserNotLoggedException
import fr.m6.m6replay.feature.profiles.data.api.ProfileServer
import fr.m6.m6replay.feature.profiles.data.model.Profile
import fr.m6.m6replay.feature.profiles.domain.GetProfileUseCase
import com.obnomex.plugin.gigya.manager.GigyaUserManager
import io.reactivex.rxjava3.core.Single
import com.obnomex.component.config.domain.loader.usecase.IsProfileKidUseCase
import javax.inject.Inject
import n50.ProfileKidMapper
import o90.ProfileResponseMapper
import account2.ApiResult
import io.reactivex.rxjava3.internal.operators.single.SingleMap

class IsProfileKidUseCaseImpl @Inject constructor(
    val getProfile: GetProfileUseCase
) : IsProfileKidUseCase {

    override fun isProfileKid(profileId: String): SingleMap<Profile, Boolean> {
        // The login check runs when isProfileKid is called, not when the Single is subscribed. A
        // user who logs in or out in between does not change which branch was built.
        val profile: Single<Profile> = if ((getProfile.userManager as GigyaUserManager).isLoggedIn()) {
            val server: ProfileServer = getProfile.profileServer
            val response: Single<ApiResult<Profile>> =
                server.api.getProfile(server.customer, server.platform, profileId)
            SingleMap(response, ProfileResponseMapper(server, 1))
        } else {
            Single.error(UserNotLoggedException())
        }
        // Both branches pass through the same outer map, so an error from either one reaches
        // subscribers unchanged.
        return SingleMap(profile, ProfileKidMapper)
    }
}
