/*
 * Holds the navigation arguments for the legacy confirmation screen and rebuilds them from a
 * Bundle. fromBundle reads the single "params" entry and rejects it when the key is absent, when
 * its value is null, or when the type is neither Parcelable nor Serializable.
 */
package fr.m6.m6replay.feature.freemium.presentation.legacy.confirmation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumConfirmationParams
import java.io.Serializable

data class LegacyPremiumConfirmationFragmentArgs(
    val params: PremiumConfirmationParams
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LegacyPremiumConfirmationFragmentArgs {
            // Sets the class loader so the stored params can be unmarshalled with this app's
            // classes.
            bundle.setClassLoader(LegacyPremiumConfirmationFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("params")) {
                throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
            }

            // Checks the class itself rather than the bundle's contents, so the outcome is the
            // same on every call.
            if (!Parcelable::class.java.isAssignableFrom(PremiumConfirmationParams::class.java) &&
                !Serializable::class.java.isAssignableFrom(PremiumConfirmationParams::class.java)
            ) {
                throw UnsupportedOperationException(
                    "${PremiumConfirmationParams::class.java.name} must implement " +
                        "Parcelable or Serializable or must be an Enum."
                )
            }
            // A key that is present with a null value passes the containsKey check above and is
            // rejected here instead.
            val params = bundle["params"] as PremiumConfirmationParams?

            if (params == null) {
                throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value.")
            } else {
                return LegacyPremiumConfirmationFragmentArgs(params)
            }
        }
    }
}
