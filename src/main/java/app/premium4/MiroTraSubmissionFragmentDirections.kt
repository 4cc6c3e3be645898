/*
 * Builds the navigation action from the coupon submission screen to the coupon offer screen. The
 * companion's factory only wraps its four values in a data class. Nothing is serialized until the
 * arguments property is read, and each read builds a new Bundle. The values are written under
 * fixed keys, which the receiving screen has to read back under the same names.
 */
package app.premium4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import hu.welnovik.android.rtlmost.R
import fr.m6.m6replay.feature.premium.domain.offer.model.RequestedOffers
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumMiroTraOfferConfirmationRequest
import fr.m6.m6replay.util.Origin
import java.io.Serializable

/**
 * The private constructor prevents instances of this class, leaving only the companion factory and
 * the nested action class usable.
 */
class MiroTraSubmissionFragmentDirections private constructor() {
    companion object {
        /**
         * Parameter names differ from the stored names (origin becomes argOrigin, offers becomes
         * argRequestedOffers), and the Bundle keys follow the stored names.
         */
        fun actionToMiroTraOffer(
            origin: PremiumSubscriptionOrigin, offers: RequestedOffers, legacyOrigin: Origin, argMiroTraOfferRequest: PremiumMiroTraOfferConfirmationRequest
        ): NavDirections = ActionMiroTraSubmissionFragmentToMiroTraOfferFragment(
            origin,
            offers,
            legacyOrigin,
            argMiroTraOfferRequest
        )
    }

    data class ActionMiroTraSubmissionFragmentToMiroTraOfferFragment(
        val argOrigin: PremiumSubscriptionOrigin,
        val argRequestedOffers: RequestedOffers,
        val argLegacyOrigin: Origin,
        val argMiroTraOfferRequest: PremiumMiroTraOfferConfirmationRequest
    ) : NavDirections {
        /**
         * Resource id of the action in the navigation graph. The NavController resolves the
         * destination from this id.
         */
        override val actionId = R.id.action_miroTraSubmissionFragment_to_miroTraOfferFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check runs on the declared class, not on the runtime object, so every call
                // takes the same branch. Parcelable wins when a type implements both interfaces.
                if (Parcelable::class.java.isAssignableFrom(PremiumSubscriptionOrigin::class.java)) {
                    result.putParcelable("argOrigin", this.argOrigin as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PremiumSubscriptionOrigin::class.java)) {
                    result.putSerializable("argOrigin", this.argOrigin as Serializable)
                } else {
                    // Because this is thrown inside the getter, a type that is neither Parcelable
                    // nor Serializable fails only when navigation reads the arguments, not when
                    // the action is created.
                    throw UnsupportedOperationException(PremiumSubscriptionOrigin::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(RequestedOffers::class.java)) {
                    result.putParcelable("argRequestedOffers", this.argRequestedOffers as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(RequestedOffers::class.java)) {
                    result.putSerializable("argRequestedOffers", this.argRequestedOffers as Serializable)
                } else {
                    throw UnsupportedOperationException(RequestedOffers::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(Origin::class.java)) {
                    result.putParcelable("argLegacyOrigin", this.argLegacyOrigin as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Origin::class.java)) {
                    result.putSerializable("argLegacyOrigin", this.argLegacyOrigin as Serializable)
                } else {
                    throw UnsupportedOperationException(Origin::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Same three-way choice as for argOrigin, repeated for each argument. The keys are
                // distinct, so the order of the four puts does not change the resulting Bundle.
                if (Parcelable::class.java.isAssignableFrom(PremiumMiroTraOfferConfirmationRequest::class.java)) {
                    result.putParcelable("argMiroTraOfferRequest", this.argMiroTraOfferRequest as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(PremiumMiroTraOfferConfirmationRequest::class.java)) {
                    result.putSerializable("argMiroTraOfferRequest", this.argMiroTraOfferRequest as Serializable)
                } else {
                    throw UnsupportedOperationException(PremiumMiroTraOfferConfirmationRequest::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }
}
