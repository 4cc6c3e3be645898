/*
 * Describes navigation out of the premium offers screen, with one NavDirections class per
 * destination. Each holds typed arguments and, when asked, packs them into a Bundle under fixed
 * keys. The put method is picked by checking the argument's declared class at runtime, and an
 * exception is thrown if neither Parcelable nor Serializable applies. actionId names the
 * navigation action to follow, and the receiving screen must read the same keys.
 */
package app.premium.offer

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.feature.premium.presentation.subscription.confirmation.PremiumConfirmationParams
import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumMiroTraSubmissionRequest
import app.resources4.ViewIds
import java.io.Serializable

class PremiumOffersFragmentDirections
{
    // Leads to the submission screen with the request and the subscription origin.
    data class ToMiroTraSubmissionAction(
        val argMiroTraSubmissionRequest: PremiumMiroTraSubmissionRequest,
        val argOrigin: PremiumSubscriptionOrigin
    ) : NavDirections
    {
        override val actionId: Int get() = ViewIds.action_defaultPremiumOffersFragment_to_miroTraSubmissionFragment

        // A new Bundle is built on each read. Both values must be Parcelable or Serializable, or
        // the getter throws UnsupportedOperationException.
        override val arguments: Bundle get()
        {
            val result = Bundle()
            // Parcelable is tested first, so a type implementing both is stored with
            // putParcelable.
            if (Parcelable::class.java.isAssignableFrom(PremiumMiroTraSubmissionRequest::class.java))
            {
                result.putParcelable(
                    "argMiroTraSubmissionRequest",
                    this.argMiroTraSubmissionRequest as Parcelable
                )
            }
            else if (Serializable::class.java.isAssignableFrom(PremiumMiroTraSubmissionRequest::class.java))
            {
                result.putSerializable(
                    "argMiroTraSubmissionRequest",
                    this.argMiroTraSubmissionRequest as Serializable
                )
            }
            else
            {
                // Every Java enum is Serializable, so an enum takes the branch above. This throw
                // is reached only for types that are neither.
                throw UnsupportedOperationException(PremiumMiroTraSubmissionRequest::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The origin follows the same rule, under the key argOrigin.
            if (Parcelable::class.java.isAssignableFrom(PremiumSubscriptionOrigin::class.java))
            {
                result.putParcelable("argOrigin", this.argOrigin as Parcelable)
            }
            else if (Serializable::class.java.isAssignableFrom(PremiumSubscriptionOrigin::class.java))
            {
                result.putSerializable("argOrigin", this.argOrigin as Serializable)
            }
            else
            {
                throw UnsupportedOperationException(PremiumSubscriptionOrigin::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        // Replaces the data-class toString with a label naming the action.
        override fun toString(): String =
            "ActionDefaultPremiumOffersFragmentToMiroTraSubmissionFragment(argMiroTraSubmissionRequest=$argMiroTraSubmissionRequest, argOrigin=$argOrigin)"
    }

    // Leads to the confirmation screen with a single params argument.
    data class ToPremiumConfirmationAction(val params: PremiumConfirmationParams) : NavDirections
    {
        override val actionId: Int get() = ViewIds.action_defaultPremiumOffersFragment_to_defaultPremiumConfirmationFragment

        override val arguments: Bundle get()
        {
            val result = Bundle()
            // Uses the same Parcelable-then-Serializable choice, under the key params.
            if (Parcelable::class.java.isAssignableFrom(PremiumConfirmationParams::class.java))
            {
                result.putParcelable("params", this.params as Parcelable)
            }
            else if (Serializable::class.java.isAssignableFrom(PremiumConfirmationParams::class.java))
            {
                result.putSerializable("params", this.params as Serializable)
            }
            else
            {
                throw UnsupportedOperationException(PremiumConfirmationParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        override fun toString(): String =
            "ActionDefaultPremiumOffersFragmentToDefaultPremiumConfirmationFragment(params=$params)"
    }

    // Declared empty.
    companion object
}
