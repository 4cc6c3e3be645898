/*
 * Holds the navigation arguments of the premium confirmation fragment and rebuilds them from a
 * Bundle. fromBundle first reads the optional skeleton type and falls back to ONBOARDING when its
 * key is absent. It then reads the required params. It throws when a present key holds null or
 * when params is missing.
 */
package fr.m6.m6replay.feature.freemium.presentation.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumConfirmationParams
import java.io.Serializable

/**
 * The ONBOARDING default here applies only to direct construction, and fromBundle repeats the same
 * default itself.
 */
data class PremiumConfirmationFragmentArgs(
    val skeletonType: OfferPageSkeletonType = OfferPageSkeletonType.ONBOARDING,
    val params: PremiumConfirmationParams
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PremiumConfirmationFragmentArgs {
            // Setting the class loader lets the bundle unmarshal the app's own enum and params
            // classes.
            bundle.classLoader = PremiumConfirmationFragmentArgs::class.java.classLoader
            val __skeletonType : OfferPageSkeletonType?
            if (bundle.containsKey("skeletonType")) {
                // Kotlin enums extend java.lang.Enum, which is Serializable, so this check passes
                // for OfferPageSkeletonType.
                if (Parcelable::class.java.isAssignableFrom(OfferPageSkeletonType::class.java) ||
                    Serializable::class.java.isAssignableFrom(OfferPageSkeletonType::class.java)) {
                    __skeletonType = bundle.get("skeletonType") as OfferPageSkeletonType?
                } else {
                    throw UnsupportedOperationException(OfferPageSkeletonType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected instead of falling back to the default.
                if (__skeletonType == null) {
                    throw IllegalArgumentException("Argument \"skeletonType\" is marked as non-null but was passed a null value.")
                }
            } else {
                __skeletonType = OfferPageSkeletonType.ONBOARDING
            }
            val _params : PremiumConfirmationParams?
            if (bundle.containsKey("params")) {
                // The read goes ahead only if PremiumConfirmationParams is Parcelable or
                // Serializable.
                if (Parcelable::class.java.isAssignableFrom(PremiumConfirmationParams::class.java) ||
                    Serializable::class.java.isAssignableFrom(PremiumConfirmationParams::class.java)) {
                    _params = bundle.get("params") as PremiumConfirmationParams?
                } else {
                    throw UnsupportedOperationException(PremiumConfirmationParams::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (_params == null) {
                    throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value.")
                }
            } else {
                // params has no default, so a bundle without this key cannot yield arguments.
                throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
            }
            return PremiumConfirmationFragmentArgs(__skeletonType, _params)
        }
    }
}
