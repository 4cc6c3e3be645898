/*
 * Holds the typed arguments of the mobile premium subscription screen and converts them to and
 * from an Android Bundle. toBundle writes every field under a key equal to its property name, and
 * fromBundle reads the same keys back, so both must change together when a field is added or
 * renamed. Origin, requested offers and initial screen are required; program id, media id,
 * callback and legacy origin fall back to the constructor defaults when their key is absent.
 * fromBundle throws rather than returning partial arguments when a required key is missing or
 * holds null.
 */
package app.premium.navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.m6.m6replay.feature.premium.domain.offer.model.InitialRequestedOffers
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.feature.premium.presentation.subscription.model.SubscriptionFlowCallback
import fr.m6.m6replay.feature.premium.presentation.subscription.parent.PremiumSubscriptionInitialScreen
import fr.m6.m6replay.util.Origin
import java.io.Serializable

data class MobilePremiumSubscriptionFragmentArgs(
    val argOrigin: PremiumSubscriptionOrigin,
    val argInitialRequestedOffers: InitialRequestedOffers,
    val argInitialScreen: PremiumSubscriptionInitialScreen,
    val argProgramId: Long = 0,
    val argMediaId: String? = null,
    val argCallback: SubscriptionFlowCallback? = null,
    val argLegacyOrigin: Origin = Origin.DEEPLINK
) : NavArgs {

    /**
     * bundleOf stores null values too, so the argMediaId and argCallback keys are always present
     * and fromBundle reads them back as null. bundleOf throws IllegalArgumentException for a value
     * type it cannot store.
     */
    fun toBundle(): Bundle = bundleOf(
        "argOrigin" to argOrigin,
        "argInitialRequestedOffers" to argInitialRequestedOffers,
        "argInitialScreen" to argInitialScreen,
        "argProgramId" to argProgramId,
        "argMediaId" to argMediaId,
        "argCallback" to argCallback,
        "argLegacyOrigin" to argLegacyOrigin,
    )

    @Suppress("CanBeVal", "UNCHECKED_CAST")
    companion object {
        // For example, an instance built from only the three required values gives a bundle with
        // seven keys (argProgramId 0, argMediaId and argCallback null, argLegacyOrigin DEEPLINK),
        // and fromBundle on it rebuilds an instance with those same seven values.
        @JvmStatic
        fun fromBundle(bundle: Bundle): MobilePremiumSubscriptionFragmentArgs {
            // Set before any read so that app-defined Parcelable classes can be resolved when the
            // bundle is unparcelled on first access.
            bundle.classLoader = MobilePremiumSubscriptionFragmentArgs::class.java.classLoader
            val __origin : PremiumSubscriptionOrigin
            if (bundle.containsKey("argOrigin")) {
                // The check is on the declared class, not on the stored value, so it gives the
                // same answer on every call; enums pass because every Java enum is Serializable.
                if (Parcelable::class.java.isAssignableFrom(PremiumSubscriptionOrigin::class.java) ||
                        Serializable::class.java.isAssignableFrom(PremiumSubscriptionOrigin::class.java)) {
                    // A stored value of another type makes the cast fail with ClassCastException;
                    // a stored null reaches the elvis and throws.
                    __origin = bundle.get("argOrigin") as PremiumSubscriptionOrigin?
                            ?: throw IllegalArgumentException("Argument \"argOrigin\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(PremiumSubscriptionOrigin::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"argOrigin\" is missing and does not have an android:defaultValue")
            }
            val __offers : InitialRequestedOffers
            if (bundle.containsKey("argInitialRequestedOffers")) {
                if (Parcelable::class.java.isAssignableFrom(InitialRequestedOffers::class.java) ||
                        Serializable::class.java.isAssignableFrom(InitialRequestedOffers::class.java)) {
                    __offers = bundle.get("argInitialRequestedOffers") as InitialRequestedOffers?
                            ?: throw IllegalArgumentException("Argument \"argInitialRequestedOffers\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(InitialRequestedOffers::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"argInitialRequestedOffers\" is missing and does not have an android:defaultValue")
            }
            val __programId : Long
            // getLong alone would also return 0 for a missing key; the branch keeps the default
            // explicit like the other optional fields.
            if (bundle.containsKey("argProgramId")) {
                __programId = bundle.getLong("argProgramId")
            } else {
                __programId = 0
            }
            val __mediaId : String?
            if (bundle.containsKey("argMediaId")) {
                __mediaId = bundle.getString("argMediaId")
            } else {
                __mediaId = null
            }
            val __callback : SubscriptionFlowCallback?
            if (bundle.containsKey("argCallback")) {
                if (Parcelable::class.java.isAssignableFrom(SubscriptionFlowCallback::class.java) ||
                        Serializable::class.java.isAssignableFrom(SubscriptionFlowCallback::class.java)) {
                    // Unlike the other object fields, a present but null callback is accepted and
                    // stays null.
                    __callback = bundle.get("argCallback") as SubscriptionFlowCallback?
                } else {
                    throw UnsupportedOperationException(SubscriptionFlowCallback::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __callback = null
            }
            val __legacyOrigin : Origin
            if (bundle.containsKey("argLegacyOrigin")) {
                if (Parcelable::class.java.isAssignableFrom(Origin::class.java) ||
                        Serializable::class.java.isAssignableFrom(Origin::class.java)) {
                    // A present key holding null throws here, even though a missing key falls back
                    // to DEEPLINK below.
                    __legacyOrigin = bundle.get("argLegacyOrigin") as Origin?
                            ?: throw IllegalArgumentException("Argument \"argLegacyOrigin\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(Origin::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __legacyOrigin = Origin.DEEPLINK
            }
            val __initialScreen : PremiumSubscriptionInitialScreen
            if (bundle.containsKey("argInitialScreen")) {
                if (Parcelable::class.java.isAssignableFrom(PremiumSubscriptionInitialScreen::class.java) ||
                        Serializable::class.java.isAssignableFrom(PremiumSubscriptionInitialScreen::class.java)) {
                    __initialScreen = bundle.get("argInitialScreen") as PremiumSubscriptionInitialScreen?
                            ?: throw IllegalArgumentException("Argument \"argInitialScreen\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(PremiumSubscriptionInitialScreen::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"argInitialScreen\" is missing and does not have an android:defaultValue")
            }
            // Values are read in a different order from the constructor, so they are passed by
            // position in declaration order: origin, offers, initial screen, program id, media id,
            // callback, legacy origin.
            return MobilePremiumSubscriptionFragmentArgs(  __origin,   __offers,   __initialScreen,   __programId,   __mediaId,   __callback,   __legacyOrigin)
        }
    }


}
