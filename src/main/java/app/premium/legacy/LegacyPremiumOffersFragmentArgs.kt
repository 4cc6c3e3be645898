/*
 * Holds the four navigation arguments of the legacy premium offers screen and converts them to and
 * from a Bundle, using keys that equal the property names. toBundle always writes all four keys,
 * including a null media, and fromBundle reads them back, so the two round-trip. fromBundle
 * requires argOrigin, argRequestedOffers and argLegacyOrigin to be present and non-null, and
 * throws IllegalArgumentException otherwise. argLegacyMedia may be absent or null.
 */
package app.premium.legacy

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import fr.m6.m6replay.feature.premium.domain.offer.model.RequestedOffers
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.feature.premium.presentation.subscription.model.LegacyMedia
import fr.m6.m6replay.util.Origin
import java.io.Serializable

data class LegacyPremiumOffersFragmentArgs(
    val argOrigin: PremiumSubscriptionOrigin,
    val argRequestedOffers: RequestedOffers,
    val argLegacyOrigin: Origin,
    val argLegacyMedia: LegacyMedia? = null
) : NavArgs {

    fun toBundle(): Bundle = bundleOf(
        "argOrigin" to argOrigin,
        "argRequestedOffers" to argRequestedOffers,
        "argLegacyOrigin" to argLegacyOrigin,
        "argLegacyMedia" to argLegacyMedia
    )

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LegacyPremiumOffersFragmentArgs {
            // Set before any get, so that stored Parcelable values are unmarshalled with this
            // class's class loader rather than the Bundle's default one.
            bundle.classLoader = LegacyPremiumOffersFragmentArgs::class.java.classLoader
            val tmpOrigin: PremiumSubscriptionOrigin?
            if (bundle.containsKey("argOrigin")) {
                // The type check depends only on the declared class, so for a given type it either
                // always passes or always throws. Enum types pass the Serializable test, because
                // Java enums implement Serializable.
                if (Parcelable::class.java.isAssignableFrom(PremiumSubscriptionOrigin::class.java) ||
                    Serializable::class.java.isAssignableFrom(PremiumSubscriptionOrigin::class.java)
                ) {
                    // The nullable cast accepts a stored null, so that case reaches the explicit
                    // null check below instead of failing in the cast.
                    tmpOrigin = bundle.get("argOrigin") as PremiumSubscriptionOrigin?
                    if (tmpOrigin == null) {
                        throw IllegalArgumentException("Argument \"argOrigin\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(PremiumSubscriptionOrigin::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key raises a different message from a present key that holds null,
                // which shows which of the two cases occurred.
                throw IllegalArgumentException("Required argument \"argOrigin\" is missing and does not have an android:defaultValue")
            }
            val tmpRequestedOffers: RequestedOffers?
            if (bundle.containsKey("argRequestedOffers")) {
                if (Parcelable::class.java.isAssignableFrom(RequestedOffers::class.java) ||
                    Serializable::class.java.isAssignableFrom(RequestedOffers::class.java)
                ) {
                    tmpRequestedOffers = bundle.get("argRequestedOffers") as RequestedOffers?
                    if (tmpRequestedOffers == null) {
                        throw IllegalArgumentException("Argument \"argRequestedOffers\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(RequestedOffers::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"argRequestedOffers\" is missing and does not have an android:defaultValue")
            }
            // Unlike the other three arguments, the media is optional: a missing key and a stored
            // null both yield null, and neither throws.
            val tmpLegacyMedia: LegacyMedia?
            if (bundle.containsKey("argLegacyMedia")) {
                if (Parcelable::class.java.isAssignableFrom(LegacyMedia::class.java) ||
                    Serializable::class.java.isAssignableFrom(LegacyMedia::class.java)
                ) {
                    tmpLegacyMedia = bundle.get("argLegacyMedia") as LegacyMedia?
                } else {
                    throw UnsupportedOperationException(LegacyMedia::class.java.getName() +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                tmpLegacyMedia = null
            }
            // Origin is read after the media even though it comes before the media in the
            // constructor, and each key is checked on its own.
            val tmpLegacyOrigin: Origin?
            if (bundle.containsKey("argLegacyOrigin")) {
                if (Parcelable::class.java.isAssignableFrom(Origin::class.java) ||
                    Serializable::class.java.isAssignableFrom(Origin::class.java)
                ) {
                    tmpLegacyOrigin = bundle.get("argLegacyOrigin") as Origin?
                    if (tmpLegacyOrigin == null) {
                        throw IllegalArgumentException("Argument \"argLegacyOrigin\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Origin::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"argLegacyOrigin\" is missing and does not have an android:defaultValue")
            }
            // The arguments are passed by position in declaration order: origin, requested offers,
            // legacy origin, then media.
            return LegacyPremiumOffersFragmentArgs(
                tmpOrigin,
                tmpRequestedOffers,
                tmpLegacyOrigin,
                tmpLegacyMedia
            )
        }
    }
}
