/*
 * Builds typed navigation arguments from a Bundle: a required ArgsFields value and an optional
 * initial email string. fromBundle reads each key in turn, throws IllegalArgumentException when
 * the required value is missing or null, and falls back to null for the email when its key is
 * absent.
 */
package fr.m6.m6replay.feature.register.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.m6.m6replay.feature.profile.model.ArgsFields
import java.io.Serializable

data class RegisterFragmentArgs(
    val argOfferFields: ArgsFields,
    val argInitialEmail: String? = null
) : NavArgs {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterFragmentArgs {
            // The class loader is set first so that get can unmarshal a parceled ArgsFields.
            bundle.setClassLoader(RegisterFragmentArgs::class.java.classLoader)
            val __argOfferFields : ArgsFields?
            if (bundle.containsKey("argOfferFields")) {
                // get returns an untyped value, so the cast is only attempted when ArgsFields is
                // Parcelable or Serializable; otherwise UnsupportedOperationException is thrown.
                if (Parcelable::class.java.isAssignableFrom(ArgsFields::class.java) ||
                        Serializable::class.java.isAssignableFrom(ArgsFields::class.java)) {
                    __argOfferFields = bundle.get("argOfferFields") as ArgsFields?
                } else {
                    throw UnsupportedOperationException(ArgsFields::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__argOfferFields == null) {
                    throw IllegalArgumentException("Argument \"argOfferFields\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"argOfferFields\" is missing and does not have an android:defaultValue")
            }
            val __argInitialEmail : String?
            if (bundle.containsKey("argInitialEmail")) {
                __argInitialEmail = bundle.getString("argInitialEmail")
            } else {
                __argInitialEmail = null
            }
            return RegisterFragmentArgs(__argOfferFields, __argInitialEmail)
        }
    }
}
