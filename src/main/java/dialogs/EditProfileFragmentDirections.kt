/*
 * Declares the navigation actions that leave the edit-profile screen. One goes to the avatar
 * screen with the profile type and current avatar; the other goes to the delete screen with the
 * whole profile. Each action pairs a fixed action id with an arguments Bundle that is rebuilt on
 * every read. Each value is written as Parcelable if its declared class implements Parcelable,
 * otherwise as Serializable, otherwise the read throws UnsupportedOperationException.
 */
package dialogs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.feature.profiles.data.model.Profile
import java.io.Serializable

/**
 * The private constructor blocks instances from outside; callers use the companion factories
 * instead.
 */
class EditProfileFragmentDirections private constructor() {
    companion object {
        /**
         * currentAvatar may be null, in which case the Bundle holds a null entry under
         * "currentAvatar".
         */
        fun actionToUpdateAvatarFragment(profileType: Profile.Type, currentAvatar: Profile.Avatar?): NavDirections =
            ActionEditProfileFragmentToUpdateAvatarFragment(profileType, currentAvatar)

        fun actionToDeleteProfileFragment(profile: Profile): NavDirections = ActionEditProfileFragmentToDeleteProfileFragment(profile)
    }

    data class ActionEditProfileFragmentToUpdateAvatarFragment(
        val profileType: Profile.Type,
        val currentAvatar: Profile.Avatar?
    ) : NavDirections {
        override val actionId: Int = R.id.action_editProfileFragment_to_updateAvatarFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                // A new Bundle is created on each access to arguments, so every caller gets its
                // own copy.
                val result = Bundle()
                // The branch is chosen by the declared class Profile.Type, not the runtime value.
                // An enum that does not implement Parcelable takes the Serializable branch,
                // because java.lang.Enum implements Serializable.
                if (Parcelable::class.java.isAssignableFrom(Profile.Type::class.java)) {
                    result.putParcelable("profileType", this.profileType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Profile.Type::class.java)) {
                    result.putSerializable("profileType", this.profileType as Serializable)
                } else {
                    throw UnsupportedOperationException(Profile.Type::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(Profile.Avatar::class.java)) {
                    // The nullable casts let a null avatar pass through as a null entry instead of
                    // failing the cast.
                    result.putParcelable("currentAvatar", this.currentAvatar as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Profile.Avatar::class.java)) {
                    result.putSerializable("currentAvatar", this.currentAvatar as Serializable?)
                } else {
                    throw UnsupportedOperationException(Profile.Avatar::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    data class ActionEditProfileFragmentToDeleteProfileFragment(
        val profile: Profile
    ) : NavDirections {
        override val actionId: Int = R.id.action_editProfileFragment_to_deleteProfileFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // This uses the same class-based choice as the avatar action. Here the profile is
                // non-null, so the casts have no null case.
                if (Parcelable::class.java.isAssignableFrom(Profile::class.java)) {
                    result.putParcelable("profile", this.profile as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Profile::class.java)) {
                    result.putSerializable("profile", this.profile as Serializable)
                } else {
                    throw UnsupportedOperationException(Profile::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }
}
