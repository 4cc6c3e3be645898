/*
 * Rebuilds the delete dialog's single required Profile argument from a navigation Bundle.
 * fromBundle either returns a complete instance or throws, so a missing or null profile never
 * reaches the dialog.
 */
package fr.m6.m6replay.feature.settings.profiles.presentation.delete

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.m6.m6replay.feature.profiles.data.model.Profile
import java.io.Serializable

data class DeleteProfileDialogFragmentArgs(
        val profile: Profile,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): DeleteProfileDialogFragmentArgs {
            // The class loader is set before reading so that the Profile stored in the Bundle can
            // be unmarshalled with this module's classes.
            bundle.classLoader = DeleteProfileDialogFragmentArgs::class.java.classLoader
            val __profile : Profile?
            if (bundle.containsKey("profile")) {
                if (Parcelable::class.java.isAssignableFrom(Profile::class.java) || Serializable::class.java.isAssignableFrom(Profile::class.java)) {
                    __profile = bundle.get("profile") as Profile?
                }
                else {
                    throw UnsupportedOperationException(Profile::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing key,
                // because profile is non-null.
                if (__profile == null) {
                    throw IllegalArgumentException("Argument \"profile\" is marked as non-null but was passed a null value.")
                }
            }
            else {
                throw IllegalArgumentException("Required argument \"profile\" is missing and does not have an android:defaultValue")
            }
            return DeleteProfileDialogFragmentArgs(__profile)
        }
    }
}
