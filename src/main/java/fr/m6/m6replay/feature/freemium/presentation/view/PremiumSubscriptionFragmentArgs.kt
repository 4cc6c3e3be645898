/*
 * Rebuilds the premium subscription screen's navigation arguments from a Bundle. It reads each key
 * by name and falls back to the constructor defaults when a key is absent. argOfferCodes is the
 * only required argument: a missing key or a null array throws IllegalArgumentException. Media and
 * Origin are read with an untyped get and a cast, after checking that their class is Parcelable or
 * Serializable.
 */
package fr.m6.m6replay.feature.freemium.presentation.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.m6.m6replay.model.replay.Media
import fr.m6.m6replay.util.Origin
import java.io.Serializable

data class PremiumSubscriptionFragmentArgs(
    val argStandalone: Boolean = false,
    val argOfferCodes: Array<String>,
    val argProgramId: Long = -1,
    val argMediaId: String? = null,
    val argMedia: Media? = null,
    val argCallbackUrl: String? = null,
    val argOrigin: Origin = Origin.DEEPLINK
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): PremiumSubscriptionFragmentArgs {
            // Setting the class loader before any read lets Parcelable values such as Media be
            // unmarshalled with this app's classes instead of the framework loader.
            bundle.classLoader = PremiumSubscriptionFragmentArgs::class.java.classLoader
            val __argStandalone : Boolean
            if (bundle.containsKey("argStandalone")) {
                    __argStandalone = bundle.getBoolean("argStandalone")
            } else {
                __argStandalone = false
            }
            val __argOfferCodes : Array<String>
            if (bundle.containsKey("argOfferCodes")) {
                    // A key that is present but holds null is rejected here, because the field is
                    // a non-null Array<String>.
                    __argOfferCodes = bundle.getStringArray("argOfferCodes") ?:
                            throw IllegalArgumentException("Argument \"argOfferCodes\" is marked as non-null but was passed a null value.")
            } else {
                    // argOfferCodes has no default in the constructor, so an absent key cannot be
                    // filled in and aborts construction.
                    throw IllegalArgumentException("Required argument \"argOfferCodes\" is missing and does not have an android:defaultValue")
            }
            val __argProgramId : Long
            if (bundle.containsKey("argProgramId")) {
                    __argProgramId = bundle.getLong("argProgramId")
            } else {
                // -1 mirrors the constructor default, so an absent key and a default-constructed
                // instance compare equal.
                __argProgramId = -1
            }
            val __argMediaId : String?
            if (bundle.containsKey("argMediaId")) {
                __argMediaId = bundle.getString("argMediaId")
            } else {
                __argMediaId = null
            }
            val __argMedia : Media?
            if (bundle.containsKey("argMedia")) {
                // A present key whose type is neither Parcelable nor Serializable throws
                // UnsupportedOperationException rather than falling back to null.
                if (Parcelable::class.java.isAssignableFrom(Media::class.java) ||
                        Serializable::class.java.isAssignableFrom(Media::class.java)) {
                    // argMedia is nullable, so a null stored under the key simply yields null.
                    __argMedia = bundle.get("argMedia") as Media?
                } else {
                    throw UnsupportedOperationException(Media::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __argMedia = null
            }
            val __argCallbackUrl : String?
            if (bundle.containsKey("argCallbackUrl")) {
                __argCallbackUrl = bundle.getString("argCallbackUrl")
            } else {
                __argCallbackUrl = null
            }
            val __argOrigin : Origin
            if (bundle.containsKey("argOrigin")) {
                if (Parcelable::class.java.isAssignableFrom(Origin::class.java) ||
                        Serializable::class.java.isAssignableFrom(Origin::class.java)) {
                    // Unlike argMedia, a present but null argOrigin throws, since the field is
                    // non-null.
                    __argOrigin = bundle.get("argOrigin") as Origin? ?:
                            throw IllegalArgumentException("Argument \"argOrigin\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(Origin::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __argOrigin = Origin.DEEPLINK
            }
            // Arguments are passed by position, so this order must match the constructor's
            // parameter order.
            return PremiumSubscriptionFragmentArgs(__argStandalone, __argOfferCodes,
                    __argProgramId, __argMediaId, __argMedia, __argCallbackUrl, __argOrigin)
        }
    }
}
