/*
 * Describes the one navigation action from this screen to the premium confirmation screen. Each
 * read of arguments builds a fresh Bundle from the skeleton type and confirmation params, and
 * actionId supplies the fixed destination id that goes with it.
 */
package fr.m6.m6replay.feature.freemium.presentation.view

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.feature.freemium.presentation.model.PremiumConfirmationParams

import java.io.Serializable

class BririToFragmentDirections {
    data class ActionBririToFragmentToPremiumConfirmationFragment(
        val skeletonType: OfferPageSkeletonType = OfferPageSkeletonType.ONBOARDING,
        val params: PremiumConfirmationParams
    ) : NavDirections {
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            // Parcelable is tried before Serializable, so a type implementing both goes in with
            // putParcelable. A skeleton type that is neither is left out of the Bundle with no
            // error, whereas params in that case throws.
            if (Parcelable::class.java.isAssignableFrom(OfferPageSkeletonType::class.java)) {
                result.putParcelable("skeletonType", this.skeletonType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OfferPageSkeletonType::class.java)) {
                result.putSerializable("skeletonType", this.skeletonType as Serializable)
            }
            if (Parcelable::class.java.isAssignableFrom(PremiumConfirmationParams::class.java)) {
                result.putParcelable("params", this.params as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PremiumConfirmationParams::class.java)) {
                result.putSerializable("params", this.params as Serializable)
            } else {
                throw UnsupportedOperationException(PremiumConfirmationParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        override val actionId: Int get() = R.id.action_bririToFragment_to_premiumConfirmationFragment
    }

    companion object
}
