/*
 * Builds the navigation requests that leave the premium pack information screen for two
 * destinations. Each request is a data class implementing NavDirections that pairs a fixed action
 * id with an arguments Bundle. The getter builds a new Bundle on every read. It stores each
 * argument under a fixed key, using putParcelable or putSerializable depending on a runtime check
 * of the argument's declared type.
 */
package fr.m6.m6replay.feature.freemium.presentation.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumConfirmationParams
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumSubscribeRequest
import com.obnomex.component.layout.model.Theme
import java.io.Serializable

/**
 * The private constructor blocks instantiation, so the class only groups the nested action classes
 * and the empty companion.
 */
class PremiumPackInformationFragmentDirections private constructor() {
    data class ActionPremiumPackInformationFragmentToPremiumConfirmationFragment(
        val skeletonType: OfferPageSkeletonType = OfferPageSkeletonType.ONBOARDING,
        val params: PremiumConfirmationParams,
    ) : NavDirections {
        override val arguments: Bundle get() {
            val result = Bundle()
            // If the type were neither Parcelable nor Serializable, this optional argument would
            // simply be left out of the Bundle, whereas a required argument throws.
            if (Parcelable::class.java.isAssignableFrom(OfferPageSkeletonType::class.java)) {
                result.putParcelable("skeletonType", this.skeletonType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OfferPageSkeletonType::class.java)) {
                result.putSerializable("skeletonType", this.skeletonType as Serializable)
            }
            // A Java enum is always Serializable, so an enum type passes this check through the
            // Serializable branch.
            if (Parcelable::class.java.isAssignableFrom(PremiumConfirmationParams::class.java)) {
                result.putParcelable("params", this.params as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PremiumConfirmationParams::class.java)) {
                result.putSerializable("params", this.params as Serializable)
            } else {
                // This is only reached when the required type implements neither interface, so the
                // error surfaces when arguments is read, not at construction.
                throw UnsupportedOperationException(PremiumConfirmationParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        /**
         * This id selects the navigation action, and the Bundle built above travels with it.
         */
        override val actionId: Int get() =
            R.id.action_premiumPackInformationFragment_to_premiumConfirmationFragment
    }

    data class ActionPremiumPackInformationFragmentToBririToFragment(
        val argSkeletonType: OfferPageSkeletonType = OfferPageSkeletonType.ONBOARDING,
        val argRequest: PremiumSubscribeRequest.EnterCoupon,
        val argTheme: Theme? = null,
    ) : NavDirections {
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(OfferPageSkeletonType::class.java)) {
                result.putParcelable("argSkeletonType", this.argSkeletonType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OfferPageSkeletonType::class.java)) {
                result.putSerializable("argSkeletonType", this.argSkeletonType as Serializable)
            }
            // Both branches check the nested EnterCoupon type itself, not its enclosing
            // PremiumSubscribeRequest type.
            if (Parcelable::class.java.isAssignableFrom(PremiumSubscribeRequest.EnterCoupon::class.java)) {
                result.putParcelable("argRequest", this.argRequest as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PremiumSubscribeRequest.EnterCoupon::class.java)) {
                result.putSerializable("argRequest", this.argRequest as Serializable)
            } else {
                throw UnsupportedOperationException(PremiumSubscribeRequest.EnterCoupon::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(Theme::class.java)) {
                // The nullable cast stores a null theme as a null value under argTheme rather than
                // omitting the key.
                result.putParcelable("argTheme", this.argTheme as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Theme::class.java)) {
                result.putSerializable("argTheme", this.argTheme as Serializable?)
            }
            return result
        }

        /**
         * This action id differs from the confirmation action's id, so the two classes are equal
         * only within their own type.
         */
        override val actionId: Int get() =
            R.id.action_premiumPackInformationFragment_to_bririToFragment
    }

    companion object
}
