/*
 * Holds the typed navigation arguments for LegacyBririToFragment and rebuilds them from a Bundle.
 * fromBundle reads the three keys in order. argOrigin and argRequest must be present and non-null,
 * while argTheme falls back to null. A bad bundle throws IllegalArgumentException or
 * UnsupportedOperationException, so no partly filled instance is ever returned. The fragment's
 * navArgs delegate obtains its instance from the fragment's argument bundle this way.
 */
package fr.m6.m6replay.feature.freemium.presentation.legacy.coupon

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumSubscribeRequest
import com.obnomex.component.layout.model.Theme

import java.io.Serializable

/**
 * argTheme defaults to null, which matches what fromBundle produces when the bundle has no theme
 * key.
 */
data class LegacyBririToFragmentArgs(
    val argOrigin: PremiumSubscriptionOrigin,
    val argRequest: PremiumSubscribeRequest.EnterCoupon,
    val argTheme: Theme? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LegacyBririToFragmentArgs {
            // Using this class's loader lets the bundle unmarshal the app's own Parcelable or
            // Serializable argument types.
            bundle.setClassLoader(LegacyBririToFragmentArgs::class.java.classLoader)
            val __argOrigin : PremiumSubscriptionOrigin?
            if (bundle.containsKey("argOrigin")) {
                // The check is on the declared type, not the stored value, so it gives the same
                // answer for every bundle.
                if (Parcelable::class.java.isAssignableFrom(PremiumSubscriptionOrigin::class.java) ||
                        Serializable::class.java.isAssignableFrom(PremiumSubscriptionOrigin::class.java)) {
                    __argOrigin = bundle.get("argOrigin") as PremiumSubscriptionOrigin?
                } else {
                    throw UnsupportedOperationException(PremiumSubscriptionOrigin::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing one.
                if (__argOrigin == null) {
                    throw IllegalArgumentException("Argument \"argOrigin\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A bundle without argOrigin always fails here, before argRequest is even looked
                // at.
                throw IllegalArgumentException("Required argument \"argOrigin\" is missing and does not have an android:defaultValue")
            }
            val __argRequest : PremiumSubscribeRequest.EnterCoupon?
            if (bundle.containsKey("argRequest")) {
                if (Parcelable::class.java.isAssignableFrom(PremiumSubscribeRequest.EnterCoupon::class.java) ||
                        Serializable::class.java.isAssignableFrom(PremiumSubscribeRequest.EnterCoupon::class.java)) {
                    __argRequest = bundle.get("argRequest") as PremiumSubscribeRequest.EnterCoupon?
                } else {
                    throw UnsupportedOperationException(PremiumSubscribeRequest.EnterCoupon::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__argRequest == null) {
                    throw IllegalArgumentException("Argument \"argRequest\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"argRequest\" is missing and does not have an android:defaultValue")
            }
            // The theme is optional. For example, a bundle holding only argOrigin and argRequest
            // yields arguments with argTheme null, and a theme key stored as null also gives null
            // without an error.
            val __argTheme : Theme?
            if (bundle.containsKey("argTheme")) {
                if (Parcelable::class.java.isAssignableFrom(Theme::class.java) ||
                        Serializable::class.java.isAssignableFrom(Theme::class.java)) {
                    __argTheme = bundle.get("argTheme") as Theme?
                } else {
                    throw UnsupportedOperationException(Theme::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __argTheme = null
            }
            return LegacyBririToFragmentArgs(__argOrigin, __argRequest, __argTheme)
        }
    }
}
