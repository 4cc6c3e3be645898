/*
 * Describes the navigation action from the legacy coupon screen to
 * LegacyPremiumConfirmationFragment. It carries PremiumConfirmationParams in the argument Bundle
 * under the key "params". The private constructor means the outer class only groups the action
 * type and is never instantiated.
 */
package fr.m6.m6replay.feature.freemium.presentation.legacy.coupon

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import fr.m6.m6replay.feature.freemium.presentation.model.PremiumConfirmationParams

import hu.welnovik.android.rtlmost.R

import java.io.Serializable

class LegacyBririToFragmentDirections private constructor() {
    /**
     * Returns an [NavDirections] to [LegacyPremiumConfirmationFragment]
     * - [params]: [PremiumConfirmationParams]
     */
    data class ActionLegacyBririToFragmentToLegacyPremiumConfirmationFragment(val params: PremiumConfirmationParams) : NavDirections {
        /**
         * The navigation controller looks up this action resource in the graph to find the
         * destination.
         */
        override val actionId: Int get() = R.id.action_legacyBririToFragment_to_legacyPremiumConfirmationFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is checked first, so a params type that implements both interfaces is
                // stored as a Parcelable.
                if (Parcelable::class.java.isAssignableFrom(PremiumConfirmationParams::class.java)) {
                    result.putParcelable("params", this.params as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PremiumConfirmationParams::class.java)) {
                    result.putSerializable("params", this.params as Serializable)
                } else {
                    // This is thrown each time the arguments are read, not when the action object
                    // is created.
                    throw UnsupportedOperationException(PremiumConfirmationParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }
}
