/*
 * Groups the current profile's avatar and the store avatars into titled sections, one per avatar
 * type, with each title taken from the use case's resource provider.
 */
package app.profiles

import app.profiles.avatar.AvatarListSection
import fr.m6.m6replay.feature.profiles.data.model.Profile
import fr.m6.m6replay.feature.profiles.usecase.GetAvatarsUseCase

internal class AvatarGroupMapper(
        private val currentProfileAvatar: Profile.Avatar?,
        private val getAvatarsUseCase: GetAvatarsUseCase
) : (List<Profile.Avatar>) -> List<AvatarListSection> {

    override fun invoke(storeAvatars: List<Profile.Avatar>): List<AvatarListSection> {
        // With the current avatar placed first, its type's section comes first and the avatar
        // leads it, because groupBy keeps keys in first-seen order.
        val imageAvatars = listOfNotNull(currentProfileAvatar) + storeAvatars
        val avatarsByTypes = imageAvatars.groupBy { avatar -> avatar.type }

        return avatarsByTypes.map { entry -> AvatarListSection(
                title = getAvatarsUseCase.resourceProvider.getCategoryTitle(entry.key),
                avatars = entry.value
        ) }

    }
}
