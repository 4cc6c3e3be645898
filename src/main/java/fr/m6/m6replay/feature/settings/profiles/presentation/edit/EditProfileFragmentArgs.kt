/*
 * Rebuilds the edit screen's optional Profile argument from a navigation Bundle. Unlike the delete
 * dialog's arguments, a missing key or a stored null gives profile == null instead of an
 * exception.
 */
package fr.m6.m6replay.feature.settings.profiles.presentation.edit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.m6.m6replay.feature.profiles.data.model.Profile
import java.io.Serializable

data class EditProfileFragmentArgs(
        val profile: Profile? = null,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): EditProfileFragmentArgs {
            bundle.classLoader = EditProfileFragmentArgs::class.java.classLoader
            val __profile : Profile?
            if (bundle.containsKey("profile")) {
                if (Parcelable::class.java.isAssignableFrom(Profile::class.java) || Serializable::class.java.isAssignableFrom(Profile::class.java)) {
                    // A stored null passes through the cast unchanged, so it gives the same result
                    // as an absent key.
                    __profile = bundle.get("profile") as Profile?
                }
                else {
                    throw UnsupportedOperationException(Profile::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            else {
                // An absent key is not an error here and falls back to the constructor's null
                // default.
                __profile = null
            }
            return EditProfileFragmentArgs(__profile)
        }
    }
}
