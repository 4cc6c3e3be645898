/*
 * Builds the user header state from a uid and the profile list, and serves as the combiner for
 * userStateSource.
 */
package fr.m6.m6replay.feature.fields.presentation

import fr.m6.m6replay.feature.fields.presentation.ProfileViewModel.ProfileImage
import fr.m6.m6replay.feature.fields.presentation.ProfileViewModel.UserState
import fr.m6.m6replay.feature.profiles.data.model.Profile

internal object ProfileToUserState : (String, List<Profile>) -> UserState {
    /**
     * The first profile whose uid matches is used; when none matches, both username and image are
     * null, and the image is an ExternalKey only when the avatar has a non-null imageExternalKey.
     */
    override fun invoke(uid: String, profiles: List<Profile>): UserState =
        profiles.firstOrNull { uid == it.uid }.let { profile ->
            UserState(
                profile?.username,
                profile?.avatar?.imageExternalKey?.let { ProfileImage.ExternalKey(it) }
            )
        }
}
