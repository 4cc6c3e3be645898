/*
 * Holds the two required arguments of the blocks premium offers screen, an origin and the
 * requested offers, and moves them into and out of a Bundle. toBundle writes both values under
 * fixed keys, and fromBundle reads them back from those same keys, so the key strings in the two
 * methods must stay matched. fromBundle throws IllegalArgumentException when either key is missing
 * or holds null. It throws UnsupportedOperationException if a declared type is neither Parcelable
 * nor Serializable.
 */
package app.premium.legacy

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import fr.m6.m6replay.feature.premium.domain.offer.model.RequestedOffers
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import java.io.Serializable

data class BlocksPremiumOffersFragmentArgs(
    val argOrigin: PremiumSubscriptionOrigin,
    val argRequestedOffers: RequestedOffers
) : NavArgs {

    /**
     * bundleOf picks the put method from each value's runtime type. The keys here are the ones
     * fromBundle reads.
     */
    fun toBundle(): Bundle = bundleOf("argOrigin" to argOrigin, "argRequestedOffers" to argRequestedOffers)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BlocksPremiumOffersFragmentArgs {
            // The class loader is set before any read so that Parcelable classes stored in the
            // bundle are resolved through this class's loader.
            bundle.classLoader = BlocksPremiumOffersFragmentArgs::class.java.classLoader
            val __argOrigin : PremiumSubscriptionOrigin?
            if (bundle.containsKey("argOrigin")) {
                // The check is made on the declared class, not on the stored value, so it gives
                // the same answer on every call.
                if (Parcelable::class.java.isAssignableFrom(PremiumSubscriptionOrigin::class.java) ||
                    Serializable::class.java.isAssignableFrom(PremiumSubscriptionOrigin::class.java))
                {
                    // The cast is to a nullable type, so a stored null passes here and is caught
                    // by the check below; a value of another type throws ClassCastException.
                    __argOrigin = bundle.get("argOrigin") as PremiumSubscriptionOrigin?
                }
                else {
                    throw UnsupportedOperationException(PremiumSubscriptionOrigin::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but maps to null is rejected just like a missing key.
                if (__argOrigin == null) {
                    throw IllegalArgumentException("Argument \"argOrigin\" is marked as non-null " +
                            "but was passed a null value.")
                }
            }
            else {
                throw IllegalArgumentException("Required argument \"argOrigin\" is missing and " +
                        "does not have an android:defaultValue")
            }
            // Read with the same steps as argOrigin: key presence, then type support, then
            // non-null.
            val __argRequestedOffers : RequestedOffers?
            if (bundle.containsKey("argRequestedOffers")) {
                if (Parcelable::class.java.isAssignableFrom(RequestedOffers::class.java) ||
                    Serializable::class.java.isAssignableFrom(RequestedOffers::class.java))
                {
                    __argRequestedOffers = bundle.get("argRequestedOffers") as RequestedOffers?
                }
                else {
                    throw UnsupportedOperationException(RequestedOffers::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__argRequestedOffers == null) {
                    throw IllegalArgumentException("Argument \"argRequestedOffers\" is marked as " +
                            "non-null but was passed a null value.")
                }
            }
            else {
                throw IllegalArgumentException("Required argument \"argRequestedOffers\" is " +
                        "missing and does not have an android:defaultValue")
            }
            // Both locals are smart-cast to non-null here, because every path that leaves them
            // null throws first.
            return BlocksPremiumOffersFragmentArgs(__argOrigin, __argRequestedOffers)
        }
    }
}
