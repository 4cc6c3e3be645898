/*
 * Loads the avatars offered for a profile type from the server and maps them into sections for the
 * avatar picker. The user id is read from UserManager2 when the Single is subscribed, the type's
 * alias selects which avatars the server returns, and AvatarGroupMapper, given the current avatar
 * and this use case, turns the raw list into sections.
 */
package fr.m6.m6replay.feature.profiles.usecase

import app.profiles.AvatarGroupMapper
import app.profiles.avatar.AvatarListSection
import avatar.AvatarSelectionResourceManager
import fr.m6.m6replay.common.exception.UserNotLoggedException
import fr.m6.m6replay.feature.profiles.data.api.ProfileServer
import fr.m6.m6replay.feature.profiles.data.model.Profile
import io.reactivex.Single
import javax.inject.Inject
import fr.m6.m6replay.user.UserManager2
import util.function.Transformer

/**
 * Also takes an AvatarSelectionResourceManager, which AndroidAvatarSelectionResourceManager implements
 * for category titles.
 */
class GetAvatarsUseCase @Inject constructor(@JvmField val profileServer: ProfileServer,
                                            @JvmField val userManager: UserManager2,
                                            @JvmField val resourceProvider: AvatarSelectionResourceManager) : Transformer<GetAvatarsUseCase.GetAvatarsParams, Single<List<AvatarListSection>>> {

    /**
     * The signed-in account's avatars of the profile type's section, grouped by avatar type, the current avatar first.
     */
    override fun apply(input: GetAvatarsParams): Single<List<AvatarListSection>> = Single.defer {
        // Without an account the Single fails with UserNotLoggedException before any request; the
        // explicit type argument makes the error match the Single's list type.
        val uid = userManager.getAccount()?.id ?: return@defer Single.error<List<AvatarListSection>>(UserNotLoggedException())
        // Inside the defer lambda, this is the GetAvatarsUseCase instance, since a lambda has no
        // receiver of its own; a new mapper is built for each emitted list and invoked on it.
        profileServer.getAvatars(uid, input.profileType.alias).map { avatars -> AvatarGroupMapper(input.currentProfileAvatar, this)(avatars) }
    }

    /**
     * currentProfileAvatar is nullable and is handed to the mapper as is.
     */
    data class GetAvatarsParams(val profileType: Profile.Type,
                                val currentProfileAvatar: Profile.Avatar?) {

        override fun toString(): String =
            "Param(profileType=$profileType, currentProfileAvatar=$currentProfileAvatar)"
    }
}
