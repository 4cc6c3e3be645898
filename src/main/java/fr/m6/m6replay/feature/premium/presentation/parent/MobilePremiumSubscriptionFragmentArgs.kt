/*
 * Rebuilds the premium subscription screen's navigation arguments from a Bundle, enforcing
 * required keys and filling defaults for optional ones. fromBundle reads the origin, then the
 * requested offers, then program id, media id, media, callback URL and legacy origin, and passes
 * all seven to the constructor. A missing or null required value raises IllegalArgumentException;
 * an argument type that is neither Parcelable nor Serializable raises
 * UnsupportedOperationException. For example, a bundle holding only argOrigin and
 * argInitialRequestedOffers yields program id 0, a null media id, media and callback URL, and
 * Origin.DEEPLINK.
 */
package fr.m6.m6replay.feature.premium.presentation.parent

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.m6.m6replay.feature.premium.domain.model.InitialRequestedOffers
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.util.Origin
import java.io.Serializable

/**
 * These defaults match the ones fromBundle applies when a key is absent, so building the object
 * directly and restoring it from a bundle agree.
 */
data class MobilePremiumSubscriptionFragmentArgs(
    val argOrigin: PremiumSubscriptionOrigin,
    val argInitialRequestedOffers: InitialRequestedOffers,
    val argProgramId: Long = 0L,
    val argMediaId: String? = null,
    val argMedia: Media? = null,
    val argCallbackUrl: String? = null,
    val argLegacyOrigin: Origin = Origin.DEEPLINK
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MobilePremiumSubscriptionFragmentArgs {
            // The origin type must be storable in a Bundle; otherwise the call ends in the
            // UnsupportedOperationException of the outer else branch.
            if (Parcelable::class.java.isAssignableFrom(PremiumSubscriptionOrigin::class.java) || Serializable::class.java.isAssignableFrom(
                    PremiumSubscriptionOrigin::class.java
                )
            ) {
                // Set before any value is read, so the Parcelable or Serializable objects under
                // these keys are resolved with the class loader that loaded these argument
                // classes.
                bundle.classLoader = MobilePremiumSubscriptionFragmentArgs::class.java.classLoader
                val __argOrigin: PremiumSubscriptionOrigin
                // A missing key and a key mapped to null both raise IllegalArgumentException, but
                // with different messages.
                if (!bundle.containsKey("argOrigin")) {
                    throw IllegalArgumentException("Required argument \"argOrigin\" is missing and does not have an android:defaultValue")
                } else {
                    __argOrigin =
                        bundle.get("argOrigin") as PremiumSubscriptionOrigin? ?: throw IllegalArgumentException(
                            "Argument \"argOrigin\" is marked as non-null but was passed a null value."
                        )
                }
                // Checked only after the origin has been read, so a bad origin is reported before
                // an unsupported offers type.
                if (Parcelable::class.java.isAssignableFrom(InitialRequestedOffers::class.java) || Serializable::class.java.isAssignableFrom(
                        InitialRequestedOffers::class.java
                    )
                ) {
                    val __argInitialRequestedOffers: InitialRequestedOffers
                    if (!bundle.containsKey("argInitialRequestedOffers")) {
                        throw IllegalArgumentException("Required argument \"argInitialRequestedOffers\" is missing and does not have an android:defaultValue")
                    } else {
                        __argInitialRequestedOffers =
                            bundle.get("argInitialRequestedOffers") as InitialRequestedOffers?
                                ?: throw IllegalArgumentException(
                                    "Argument \"argInitialRequestedOffers\" is marked as non-null but was passed a null value."
                                )
                    }
                    val __argProgramId: Long
                    if (!bundle.containsKey("argProgramId")) {
                        // An absent key gives 0L; Bundle.getLong also returns 0L when the key
                        // holds a non-Long value.
                        __argProgramId = 0L
                    } else {
                        __argProgramId = bundle.getLong("argProgramId")
                    }
                    val __argMediaId: String?
                    if (!bundle.containsKey("argMediaId")) {
                        __argMediaId = null
                    } else {
                        // getString can still yield null if the key is mapped to null or to a
                        // non-String value, which the nullable type allows.
                        __argMediaId = bundle.getString("argMediaId")
                    }
                    val __argMedia: Media?
                    if (!bundle.containsKey("argMedia")) {
                        __argMedia = null
                    } else {
                        // The Media type check runs only when the key is present, so an absent
                        // media never triggers it.
                        if (!(Parcelable::class.java.isAssignableFrom(Media::class.java) || Serializable::class.java.isAssignableFrom(
                                Media::class.java))
                        ) {
                            throw java.lang.UnsupportedOperationException(Media::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }
                        // Unlike the required arguments, a present key mapped to null is accepted
                        // and gives a null media.
                        __argMedia = bundle.get("argMedia") as Media?
                    }
                    val __argCallbackUrl: String?
                    if (!bundle.containsKey("argCallbackUrl")) {
                        __argCallbackUrl = null
                    } else {
                        __argCallbackUrl = bundle.getString("argCallbackUrl")
                    }
                    val __argLegacyOrigin: Origin
                    if (!bundle.containsKey("argLegacyOrigin")) {
                        __argLegacyOrigin = Origin.DEEPLINK
                    } else {
                        if (!(Parcelable::class.java.isAssignableFrom(Origin::class.java) || Serializable::class.java.isAssignableFrom(
                                Origin::class.java))
                        ) {
                            throw java.lang.UnsupportedOperationException(Origin::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }
                        // Though optional, the legacy origin is non-null: a present key mapped to
                        // null throws instead of using the DEEPLINK default.
                        __argLegacyOrigin = bundle.get("argLegacyOrigin") as Origin?
                            ?: throw IllegalArgumentException("Argument \"argLegacyOrigin\" is marked as non-null but was passed a null value.")
                    }
                    return MobilePremiumSubscriptionFragmentArgs(
                        argOrigin = __argOrigin,
                        argInitialRequestedOffers = __argInitialRequestedOffers,
                        argProgramId = __argProgramId,
                        argMediaId = __argMediaId,
                        argMedia = __argMedia,
                        argCallbackUrl = __argCallbackUrl,
                        argLegacyOrigin = __argLegacyOrigin
                    )
                } else {
                    throw java.lang.UnsupportedOperationException(InitialRequestedOffers::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw java.lang.UnsupportedOperationException(PremiumSubscriptionOrigin::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }
}
