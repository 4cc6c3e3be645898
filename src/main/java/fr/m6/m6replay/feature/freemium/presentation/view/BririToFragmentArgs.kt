/*
 * Rebuilds a navigation destination's arguments from a Bundle. fromBundle reads three keys in
 * turn. A missing skeleton type or theme takes its default, while a missing or null coupon request
 * throws, so the result always holds a non-null skeleton type and request.
 */
package fr.m6.m6replay.feature.freemium.presentation.view

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import fr.m6.m6replay.feature.freemium.presentation.model.PremiumSubscribeRequest
import com.obnomex.component.layout.model.Theme

import java.io.Serializable

data class BririToFragmentArgs(
    val argSkeletonType: OfferPageSkeletonType = OfferPageSkeletonType.ONBOARDING,
    val argRequest: PremiumSubscribeRequest.EnterCoupon,
    val argTheme: Theme? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BririToFragmentArgs {
            // Setting the class loader first lets the Bundle unparcel the app's own classes;
            // without it, reading a custom type from a restored Bundle can fail.
            bundle.classLoader = BririToFragmentArgs::class.java.classLoader
            val __argSkeletonType : OfferPageSkeletonType?
            if (bundle.containsKey("argSkeletonType")) {
                // Each object key is checked to be Parcelable or Serializable before it is read,
                // and otherwise throws UnsupportedOperationException; the cast below throws
                // ClassCastException if the key holds another type.
                if (Parcelable::class.java.isAssignableFrom(OfferPageSkeletonType::class.java) || Serializable::class.java.isAssignableFrom(OfferPageSkeletonType::class.java)) {
                    __argSkeletonType = bundle.get("argSkeletonType") as OfferPageSkeletonType?
                } else {
                    throw UnsupportedOperationException(OfferPageSkeletonType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key present with an explicit null is an error, unlike an absent key, which
                // falls back to ONBOARDING.
                if (__argSkeletonType == null) {
                    throw IllegalArgumentException("Argument \"argSkeletonType\" is marked as non-null but was passed a null value.")
                }
            } else {
                __argSkeletonType = OfferPageSkeletonType.ONBOARDING
            }
            val __argRequest : PremiumSubscribeRequest.EnterCoupon?
            if (bundle.containsKey("argRequest")) {
                if (Parcelable::class.java.isAssignableFrom(PremiumSubscribeRequest.EnterCoupon::class.java) || Serializable::class.java.isAssignableFrom(PremiumSubscribeRequest.EnterCoupon::class.java)) {
                    __argRequest = bundle.get("argRequest") as PremiumSubscribeRequest.EnterCoupon?
                } else {
                    throw UnsupportedOperationException(PremiumSubscribeRequest.EnterCoupon::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__argRequest == null) {
                    throw IllegalArgumentException("Argument \"argRequest\" is marked as non-null but was passed a null value.")
                }
            } else {
                // The request has no default, so leaving it out of the Bundle fails here.
                throw IllegalArgumentException("Required argument \"argRequest\" is missing and does not have an android:defaultValue")
            }
            val __argTheme : Theme?
            if (bundle.containsKey("argTheme")) {
                if (Parcelable::class.java.isAssignableFrom(Theme::class.java) || Serializable::class.java.isAssignableFrom(Theme::class.java)) {
                    __argTheme = bundle.get("argTheme") as Theme?
                } else {
                    throw UnsupportedOperationException(Theme::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Theme is nullable, so an absent key and a stored null both give null without
                // error.
                __argTheme = null
            }
            return BririToFragmentArgs(__argSkeletonType, __argRequest, __argTheme)
        }
    }
}
