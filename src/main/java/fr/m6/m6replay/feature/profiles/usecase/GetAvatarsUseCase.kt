package fr.m6.m6replay.feature.profiles.usecase

import ex.ResourceProvider
import fr.m6.m6replay.feature.profiles.data.api.ProfileServer
import fr.m6.m6replay.feature.profiles.data.model.Profile
import javax.inject.Inject
import fr.m6.m6replay.user.UserManager2
import util.function.Transformer

/**
 * Also takes a ResourceProvider, the interface AndroidAvatarSelectionResourceManager implements
 * for category titles.
 */
class GetAvatarsUseCase @Inject constructor(@JvmField val profileServer: ProfileServer,
                                            @JvmField val userManager: UserManager2,
                                            @JvmField val resourceProvider: ResourceProvider) : Transformer<GetAvatarsUseCase.GetAvatarsParams, List<Profile.Avatar>> {

    /**
     * currentProfileAvatar is nullable, so callers may pass no current avatar.
     */
    data class GetAvatarsParams(val profileType: Profile.Type,
                                val currentProfileAvatar: Profile.Avatar?) {

        override fun toString(): String =
            "Param(profileType=$profileType, currentProfileAvatar=$currentProfileAvatar)"
    }
}
