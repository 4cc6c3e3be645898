package app.profiles.avatar

import fr.m6.m6replay.feature.profiles.data.model.Profile

/**
 * A titled section of avatars.
 */
data class AvatarListSection(
    val title: String,
    val avatars: List<Profile.Avatar>
)
