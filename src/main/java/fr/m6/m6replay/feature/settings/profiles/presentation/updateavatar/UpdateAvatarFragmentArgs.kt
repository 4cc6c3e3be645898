/*
 * Holds the navigation arguments for the avatar update screen and rebuilds them from a Bundle.
 * fromBundle requires both keys to be present. A missing or null profileType, or a missing
 * currentAvatar key, throws IllegalArgumentException. currentAvatar may be present with a null
 * value.
 */
package fr.m6.m6replay.feature.settings.profiles.presentation.updateavatar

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
            // Uses this class's loader so that Parcelable or Serializable model values stored in
            // the bundle can be unmarshalled.
            bundle.classLoader = UpdateAvatarFragmentArgs::class.java.classLoader
            val __profileType : Profile.Type?
            if (bundle.containsKey("profileType")) {
                // A runtime check on the declared type. Java enums are Serializable, so enum types
                // pass. Any other type that is neither Parcelable nor Serializable throws
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(Profile.Type::class.java) ||
                        Serializable::class.java.isAssignableFrom(Profile.Type::class.java)) {
                    __profileType = bundle.get("profileType") as Profile.Type?
                } else {
                    throw UnsupportedOperationException(Profile.Type::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__profileType == null) {
                    throw IllegalArgumentException("Argument \"profileType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"profileType\" is missing and does not have an android:defaultValue")
            }
            val __currentAvatar : Profile.Avatar?
            if (bundle.containsKey("currentAvatar")) {
                if (Parcelable::class.java.isAssignableFrom(Profile.Avatar::class.java) ||
                        Serializable::class.java.isAssignableFrom(Profile.Avatar::class.java)) {
                    // Unlike profileType, a null value is accepted here as "no current avatar".
                    __currentAvatar = bundle.get("currentAvatar") as Profile.Avatar?
                } else {
                    throw UnsupportedOperationException(Profile.Avatar::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"currentAvatar\" is missing and does not have an android:defaultValue")
            }
            return UpdateAvatarFragmentArgs(__profileType, __currentAvatar)
        }
    }
}
