/*
 * Rebuilds the edit screen's navigation arguments from a Bundle. It reads an optional Profile
 * under the key "profile" and yields null when the key is absent.
 */
package dialogs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.m6.m6replay.feature.profiles.data.model.Profile
import java.io.Serializable

data class EditProfileFragmentArgs(
    val profile: Profile? = null
) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): EditProfileFragmentArgs {
            // Points the bundle at this class's class loader so that a stored Profile object can
            // be read back from it.
            bundle.classLoader = EditProfileFragmentArgs::class.java.classLoader
            val __profile : Profile? 
            if (bundle.containsKey("profile")) {
                // The check is made on the Profile class, not on the stored value. If Profile
                // implements neither interface, reading throws even when the key is present, and a
                // present key holding null gives a null profile.
                if (Parcelable::class.java.isAssignableFrom(Profile::class.java) ||
                        Serializable::class.java.isAssignableFrom(Profile::class.java)) {
                    __profile = bundle.get("profile") as Profile?
                } else {
                    throw UnsupportedOperationException(Profile::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __profile = null
            }
            return EditProfileFragmentArgs(__profile)
        }
    }
}
