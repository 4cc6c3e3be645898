/*
 * Wraps the dialog's single required Profile argument and rebuilds it from a Bundle. fromBundle
 * sets the class loader, then checks in order that the profile key exists, that Profile can be
 * stored in a Bundle, and that the value is non-null. It throws at the first check that fails.
 * equals, hashCode and toString depend only on the profile.
 */
package profiledialog

import android.os.Bundle
import android.os.Parcelable

import fr.m6.m6replay.feature.profiles.data.model.Profile

import java.io.Serializable

import androidx.navigation.NavArgs

class  DeleteProfileDialogFragmentArgs(val profile: Profile) : NavArgs {
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): DeleteProfileDialogFragmentArgs {
            bundle.classLoader = DeleteProfileDialogFragmentArgs::class.java.classLoader
            // containsKey separates a missing key from a key mapped to null, and the null case
            // gets its own error further down.
            if (!bundle.containsKey("profile")) {
                throw IllegalArgumentException("Required argument \"profile\" is missing and does not have an android:defaultValue")
            }
            // The test inspects the Profile class, not the stored value, so it gives the same
            // outcome on every call.
            if (!Parcelable::class.java.isAssignableFrom(Profile::class.java) &&
                !Serializable::class.java.isAssignableFrom(Profile::class.java)) {
                throw UnsupportedOperationException(Profile::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            val profileAny = bundle.get("profile")
            if (profileAny == null) {
                throw IllegalArgumentException("Argument \"profile\" is marked as non-null but was passed a null value.")
            }
            // The cast throws ClassCastException if the stored value is not a Profile.
            val arguments = DeleteProfileDialogFragmentArgs(profileAny as Profile)

            return arguments
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteProfileDialogFragmentArgs) return false
        if (profile != other.profile) return false
        return true
    }

    override fun hashCode(): Int {
        var result = profile.hashCode()
        return result
    }

    override fun toString(): String {
        val result = StringBuilder()
        result.append("DeleteProfileDialogFragmentArgs")
        result.append("(")
        result.append("profile=")
        result.append(profile)
        result.append(")")
        return result.toString()
    }

}
