/*
 * Rebuilds a fragment's typed navigation arguments from a Bundle. The data class holds two
 * required values and an optional theme. fromBundle reads each key in turn. It fails fast on a
 * missing or null required value and sets the theme to null when its key is absent.
 */
package app.bririto

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.obnomex.feature.premium.domain.offer.model.Offer
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumSubscribeRequest
import java.io.Serializable

data class BririToFragmentArgs(
    val argOrigin: PremiumSubscriptionOrigin,
    val argRequest: PremiumSubscribeRequest.SubmittedCoupon,
    val argTheme: Offer.Extra.Theme? = null
) : NavArgs {

    /**
     * The printed name differs from the class name, so log output shows
     * LegacyBririToFragmentArgs.
     */
    override fun toString(): String {
        return "LegacyBririToFragmentArgs(argOrigin=$argOrigin, argRequest=$argRequest, argTheme=$argTheme)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BririToFragmentArgs {
            // Setting the class loader before any read lets the Bundle unmarshal app-defined
            // Parcelable types; reading first could fail to find those classes.
            bundle.classLoader = BririToFragmentArgs::class.java.classLoader
            val argOrigin: PremiumSubscriptionOrigin?
            if (bundle.containsKey("argOrigin")) {
                // The type check gives the same answer for a given compiled type, so a type that
                // is neither Parcelable nor Serializable makes every call with this key throw
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(PremiumSubscriptionOrigin::class.java) || Serializable::class.java.isAssignableFrom(
                        PremiumSubscriptionOrigin::class.java
                    )
                ) {
                    // The nullable cast passes null through to the check below; a stored value of
                    // another type throws ClassCastException here.
                    argOrigin = bundle["argOrigin"] as PremiumSubscriptionOrigin?
                    if (argOrigin == null) {
                        throw IllegalArgumentException("Argument \"argOrigin\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(PremiumSubscriptionOrigin::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key is an error here, unlike argTheme, which falls back to null.
                throw IllegalArgumentException("Required argument \"argOrigin\" is missing and does not have an android:defaultValue")
            }
            // Handled like argOrigin: a missing key or null value throws IllegalArgumentException,
            // and an unsupported type throws UnsupportedOperationException.
            val argRequest: PremiumSubscribeRequest.SubmittedCoupon?
            if (bundle.containsKey("argRequest")) {
                if (Parcelable::class.java.isAssignableFrom(PremiumSubscribeRequest.SubmittedCoupon::class.java) || Serializable::class.java.isAssignableFrom(
                        PremiumSubscribeRequest.SubmittedCoupon::class.java
                    )
                ) {
                    argRequest = bundle["argRequest"] as PremiumSubscribeRequest.SubmittedCoupon?
                    if (argRequest == null) {
                        throw IllegalArgumentException("Argument \"argRequest\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(PremiumSubscribeRequest.SubmittedCoupon::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"argRequest\" is missing and does not have an android:defaultValue")
            }
            val argTheme: Offer.Extra.Theme?
            if (bundle.containsKey("argTheme")) {
                if (Parcelable::class.java.isAssignableFrom(Offer.Extra.Theme::class.java) || Serializable::class.java.isAssignableFrom(
                        Offer.Extra.Theme::class.java
                    )
                ) {
                    // There is no null check here, so a key that is present with a null value
                    // gives a null theme, the same as an absent key.
                    argTheme = bundle["argTheme"] as Offer.Extra.Theme?
                } else {
                    throw UnsupportedOperationException(Offer.Extra.Theme::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                argTheme = null
            }
            // Reached only once both required values are non-null, so the nullable locals
            // smart-cast to the constructor's non-null types.
            return BririToFragmentArgs(argOrigin, argRequest, argTheme)
        }
    }
}
