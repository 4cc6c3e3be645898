/*
 * Rebuilds navigation arguments from a Bundle and requires a non-null params entry of type
 * PremiumConfirmationParams.
 */
package app.premium.confirmation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.m6.m6replay.feature.premium.presentation.subscription.confirmation.PremiumConfirmationParams
import java.io.Serializable

data class LegacyPremiumConfirmationFragmentArgs(
    val params: PremiumConfirmationParams
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LegacyPremiumConfirmationFragmentArgs {
            // The class loader is set before any read so that a parcelled params value can be
            // rebuilt with this app's classes.
            bundle.classLoader = LegacyPremiumConfirmationFragmentArgs::class.java.classLoader
            // A missing key is an error because params has no default value.
            if (!bundle.containsKey("params")) {
                throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
            }
            // This check depends only on the class and not on the bundle, so the same branch is
            // taken on every call.
            if (Parcelable::class.java.isAssignableFrom(PremiumConfirmationParams::class.java) || Serializable::class.java.isAssignableFrom(
                    PremiumConfirmationParams::class.java
                )
            ) {
                // A key that is present but holds null is rejected here. A value of another type
                // fails the cast with ClassCastException.
                val params = bundle.get("params") as PremiumConfirmationParams?
                    ?: throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value.")
                return LegacyPremiumConfirmationFragmentArgs(
                    params
                )
            } else {
                throw UnsupportedOperationException(PremiumConfirmationParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

}
