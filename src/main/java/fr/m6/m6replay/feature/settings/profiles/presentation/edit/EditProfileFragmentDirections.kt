/*
 * Builds the navigation request from the profile edit screen to the avatar update screen. It pairs
 * an action id with a Bundle holding the avatar section and the current avatar, which the
 * navigation controller hands to the destination.
 */
package fr.m6.m6replay.feature.settings.profiles.presentation.edit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.feature.profiles.data.model.AvatarSection
import fr.m6.m6replay.feature.profiles.data.model.Profile
import java.io.Serializable

class EditProfileFragmentDirections {

    data class ActionEditProfileFragmentToUpdateAvatarFragment(
        val avatarSection: AvatarSection?,
        val currentAvatar: Profile.Avatar?
    ) : NavDirections {
        /**
         * NavController looks this id up in the navigation graph, so the action must be reachable
         * from the current destination.
         */
        override val actionId get() = R.id.action_editProfileFragment_to_updateAvatarFragment

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(AvatarSection::class.java)) {
                result.putParcelable("avatarSection", avatarSection as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(AvatarSection::class.java)) {
                result.putSerializable("avatarSection", avatarSection as Serializable?)
            } else {
                // Reached only if the declared class is neither Parcelable nor Serializable, so
                // the failure happens while the arguments are being built.
                throw UnsupportedOperationException(AvatarSection::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(Profile.Avatar::class.java)) {
                result.putParcelable("currentAvatar", currentAvatar as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Profile.Avatar::class.java)) {
                result.putSerializable("currentAvatar", currentAvatar as Serializable?)
            } else {
                throw UnsupportedOperationException(Profile.Avatar::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object
}
