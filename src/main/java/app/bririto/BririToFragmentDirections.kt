/*
 * Describes the navigation action from this screen to the confirmation screen. It carries the
 * confirmation params in a Bundle built on demand.
 */
package app.bririto

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.resources4.ViewIds
import fr.m6.m6replay.feature.premium.presentation.subscription.confirmation.PremiumConfirmationParams
import java.io.Serializable

class BririToFragmentDirections private constructor() {

    companion object

    data class ActionToConfirmation(val paramsInter: PremiumConfirmationParams) : NavDirections {
        override val actionId: Int = ViewIds.action_legacyBririToFragment_to_legacyPremiumConfirmationFragment

        /**
         * A new Bundle is built on every read. The value goes under the key "params", not the
         * property name, so the receiving side reads that key.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                when {
                    // Parcelable is tried first, so a type that implements both interfaces is
                    // stored as Parcelable.
                    Parcelable::class.java.isAssignableFrom(PremiumConfirmationParams::class.java) -> result.putParcelable("params", this@ActionToConfirmation.paramsInter as Parcelable)
                    Serializable::class.java.isAssignableFrom(PremiumConfirmationParams::class.java) -> result.putSerializable("params", this@ActionToConfirmation.paramsInter as Serializable)
                    else -> throw UnsupportedOperationException(PremiumConfirmationParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }

        override fun toString(): String {
            // As in the arguments class, the printed name differs from the class name.
            return "ActionLegacyBririToFragmentToLegacyPremiumConfirmationFragment(params=$paramsInter)"
        }
    }
}
