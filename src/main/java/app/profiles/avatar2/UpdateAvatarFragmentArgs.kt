/*
 * Rebuilds the update-avatar navigation arguments from a Bundle. fromBundle requires both keys to
 * be present: a missing profileType or currentAvatar throws IllegalArgumentException, and so does
 * a null profileType, while a null currentAvatar is accepted. Before reading each value it checks
 * that the type is Parcelable or Serializable and throws UnsupportedOperationException if it is
 * neither. A bundle that has profileType but lacks the currentAvatar key still throws, even though
 * currentAvatar may be null.
 */
package app.profiles.avatar2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.m6.m6replay.feature.profiles.data.model.Profile
import java.io.Serializable

data class UpdateAvatarFragmentArgs(
    val profileType: Profile.Type,
    val currentAvatar: Profile.Avatar?
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): UpdateAvatarFragmentArgs {
            // The class loader is set so custom Parcelable values stored in the bundle can be
            // unmarshalled.
            bundle.classLoader = UpdateAvatarFragmentArgs::class.java.classLoader

            val __profileType : Profile.Type?
            if (bundle.containsKey("profileType")) {
                if (!Parcelable::class.java.isAssignableFrom(Profile.Type::class.java) &&
                    !Serializable::class.java.isAssignableFrom(Profile.Type::class.java)) {
                    throw UnsupportedOperationException(Profile.Type::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The value is cast to the nullable type so that a stored null reaches the check
                // below and gets its specific message.
                __profileType = bundle.get("profileType") as Profile.Type?
                if (__profileType == null) {
                    throw IllegalArgumentException("Argument \"profileType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"profileType\" is missing and does not have an android:defaultValue")
            }
            val __currentAvatar : Profile.Avatar?
            if (bundle.containsKey("currentAvatar")) {
                if (!Parcelable::class.java.isAssignableFrom(Profile.Avatar::class.java) &&
                    !Serializable::class.java.isAssignableFrom(Profile.Avatar::class.java)) {
                    throw UnsupportedOperationException(Profile.Avatar::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Unlike profileType, a stored null is kept here, which matches the nullable
                // currentAvatar property.
                __currentAvatar = bundle.get("currentAvatar") as Profile.Avatar?
            } else {
                throw IllegalArgumentException("Required argument \"currentAvatar\" is missing and does not have an android:defaultValue")
            }
            return UpdateAvatarFragmentArgs(__profileType, __currentAvatar)
        }
    }
}
