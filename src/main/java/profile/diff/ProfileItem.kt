/*
 * Sealed set of profile list rows: an avatar, a title or a placeholder. None of them are data
 * classes, so their equals is by identity.
 */
package profile.diff

import fr.m6.m6replay.feature.profiles.data.model.Profile

sealed class ProfileItem {
    class AvatarItem(val avatar: Profile.Avatar): ProfileItem() {
        companion object
    }

    class TitleItem(val title: String): ProfileItem() {
        companion object
    }

    class PlaceholderItem: ProfileItem() {
        companion object
    }
}
