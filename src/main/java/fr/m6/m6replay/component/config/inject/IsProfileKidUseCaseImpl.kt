package fr.m6.m6replay.component.config.inject

import fr.m6.m6replay.common.exception.UserNotLoggedException
import fr.m6.m6replay.feature.profiles.data.api.ProfileServer
import fr.m6.m6replay.feature.profiles.data.model.Profile
import fr.m6.m6replay.feature.profiles.domain.GetProfileUseCase
import com.obnomex.plugin.gigya.manager.GigyaUserManager
import ge0.FormPublisher
import ib.IsProfileKidUseCase
import javax.inject.Inject
import n50.ProfileKidMapper
import o90.ProfileResponseMapper
import account2.ApiResult
import ue0.MappedFormPublisher

class IsProfileKidUseCaseImpl @Inject constructor(
    val getProfile: GetProfileUseCase
) : IsProfileKidUseCase {

    override fun isProfileKid(profileId: String): MappedFormPublisher<Profile, Boolean> {
        // Only a logged-in user triggers the profile request. Otherwise the publisher fails with
        // UserNotLoggedException and no call is made.
        val profile: FormPublisher<Profile> = if ((getProfile.userManager as GigyaUserManager).isLoggedIn()) {
            val server: ProfileServer = getProfile.profileServer
            val response: FormPublisher<ApiResult<Profile>> =
                server.api.getProfile(server.customer, server.platform, profileId)
            MappedFormPublisher(response, ProfileResponseMapper(server, 1))
        } else {
            FormPublisher.error(UserNotLoggedException())
        }
        // Both branches feed the same mapper, so the return type does not depend on login state.
        return MappedFormPublisher(profile, ProfileKidMapper)
    }
}
