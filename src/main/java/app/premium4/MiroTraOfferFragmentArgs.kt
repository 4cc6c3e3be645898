/*
 * Rebuilds the offer screen's four required arguments from a navigation Bundle and checks each one
 * before building the data class. Every key goes through the same steps in the same order:
 * presence check, type-kind check, read and cast, then null check. The first failure throws. A
 * missing key or a stored null gives IllegalArgumentException, and a type that is neither
 * Parcelable nor Serializable gives UnsupportedOperationException. Keys are read in a fixed order:
 * origin, requested offers, legacy origin, then confirmation request. When several are faulty,
 * only the first in that order is reported.
 */
package app.premium4

import android.os.Bundle
import android.os.Parcelable
import fr.m6.m6replay.feature.premium.domain.offer.model.RequestedOffers
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumMiroTraOfferConfirmationRequest
import fr.m6.m6replay.util.Origin
import java.io.Serializable
import androidx.navigation.NavArgs

/**
 * Holds the offer screen's four arguments, all required and non-null; equality and copy come from
 * the data class.
 */
data class MiroTraOfferFragmentArgs(
    val argOrigin: PremiumSubscriptionOrigin,
    val argRequestedOffers: RequestedOffers,
    val argLegacyOrigin: Origin,
    val argMiroTraOfferRequest: PremiumMiroTraOfferConfirmationRequest
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MiroTraOfferFragmentArgs {
            // The class loader is set before the first get, so the bundle can unparcel values
            // whose classes come from this app's loader.
            bundle.classLoader = MiroTraOfferFragmentArgs::class.java.classLoader
            val __origin : PremiumSubscriptionOrigin?
            if (bundle.containsKey("argOrigin")) {
                // This tests the declared class, not the stored value, so it gives the same answer
                // on every call; when it fails, the key's value is never read.
                if (Parcelable::class.java.isAssignableFrom(PremiumSubscriptionOrigin::class.java) ||
                        Serializable::class.java.isAssignableFrom(PremiumSubscriptionOrigin::class.java)) {
                    // bundle.get returns an untyped value. The cast to the nullable type yields
                    // null for a key stored with a null value, and throws ClassCastException if
                    // the key holds some other type.
                    __origin = bundle.get("argOrigin") as PremiumSubscriptionOrigin?
                    if (__origin == null) {
                        throw IllegalArgumentException("Argument \"argOrigin\" is marked as non-null" +
                                " but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(PremiumSubscriptionOrigin::class.java.name +
                            " must implement Parcelable or Serializable or must be" +
                            " an Enum.")
                }
            } else {
                // A key with no entry fails here even when every other key is present; no default
                // value is ever substituted.
                throw IllegalArgumentException("Required argument \"argOrigin\" is missing and" +
                        " does not have an android:defaultValue")
            }
            // Requested offers go through the same four checks as the origin, and only run once
            // the origin has passed.
            val __requestedOffers : RequestedOffers?
            if (bundle.containsKey("argRequestedOffers")) {
                if (Parcelable::class.java.isAssignableFrom(RequestedOffers::class.java) ||
                        Serializable::class.java.isAssignableFrom(RequestedOffers::class.java)) {
                    __requestedOffers = bundle.get("argRequestedOffers") as RequestedOffers?
                    if (__requestedOffers == null) {
                        throw IllegalArgumentException("Argument \"argRequestedOffers\" is marked as" +
                                " non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(RequestedOffers::class.java.name +
                            " must implement Parcelable or Serializable or must be" +
                            " an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"argRequestedOffers\" is missing" +
                        " and does not have an android:defaultValue")
            }
            // Legacy origin uses the Origin type and follows the identical checks.
            val __legacyOrigin : Origin?
            if (bundle.containsKey("argLegacyOrigin")) {
                if (Parcelable::class.java.isAssignableFrom(Origin::class.java) ||
                        Serializable::class.java.isAssignableFrom(Origin::class.java)) {
                    __legacyOrigin = bundle.get("argLegacyOrigin") as Origin?
                    if (__legacyOrigin == null) {
                        throw IllegalArgumentException("Argument \"argLegacyOrigin\" is marked as" +
                                " non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Origin::class.java.name +
                            " must implement Parcelable or Serializable or must be" +
                            " an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"argLegacyOrigin\" is missing" +
                        " and does not have an android:defaultValue")
            }
            // The confirmation request is checked last, so its errors appear only when the other
            // three keys are valid.
            val __miroTraOfferRequest : PremiumMiroTraOfferConfirmationRequest?
            if (bundle.containsKey("argMiroTraOfferRequest")) {
                if (Parcelable::class.java.isAssignableFrom(PremiumMiroTraOfferConfirmationRequest::class.java)
                        || Serializable::class.java.isAssignableFrom(PremiumMiroTraOfferConfirmationRequest::class.java)) {
                    __miroTraOfferRequest = bundle.get("argMiroTraOfferRequest") as
                            PremiumMiroTraOfferConfirmationRequest?
                    if (__miroTraOfferRequest == null) {
                        throw IllegalArgumentException("Argument \"argMiroTraOfferRequest\" is" +
                                " marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(PremiumMiroTraOfferConfirmationRequest::class.java.name +
                            " must implement Parcelable or Serializable or must be" +
                            " an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"argMiroTraOfferRequest\"" +
                        " is missing and does not have an android:defaultValue")
            }
            // This is reached only when all four values passed their checks, so each one
            // smart-casts to its non-null constructor type.
            return MiroTraOfferFragmentArgs(__origin, __requestedOffers, __legacyOrigin,
                    __miroTraOfferRequest)
        }
    }
}
