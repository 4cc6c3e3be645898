/*
 * Builds the navigation actions that leave the blocks premium offers screen: one to the default
 * premium confirmation screen and one to the MiroTra submission screen. Each action pairs a fixed
 * action id from ViewIds with an arguments Bundle, which is built anew on every read of arguments.
 * Each value is stored with putParcelable if its declared class implements Parcelable, otherwise
 * with putSerializable if it implements Serializable, and otherwise the getter throws
 * UnsupportedOperationException. The private constructor means the outer class is never
 * instantiated; callers create the nested action classes directly.
 */
package app.premium.legacy

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.obnomex.feature.premium.domain.subscription.model.PremiumSubscriptionOrigin
import fr.m6.m6replay.feature.premium.presentation.subscription.confirmation.PremiumConfirmationParams
import fr.m6.m6replay.feature.premium.presentation.subscription.model.PremiumMiroTraSubmissionRequest
import app.resources4.ViewIds
import java.io.Serializable

class BlocksPremiumOffersFragmentDirections private constructor() {
    data class ActionBlocksPremiumOffersFragmentToDefaultPremiumConfirmationFragment(
        val params: PremiumConfirmationParams
    ) : NavDirections {
        /**
         * The navigation graph resolves this id to the destination; the receiving screen must read
         * the keys written by arguments.
         */
        override val actionId: Int = ViewIds.action_blocksPremiumOffersFragment_to_defaultPremiumConfirmationFragment

        /**
         * Each cast is reached only after isAssignableFrom has confirmed that the declared class
         * implements the target interface.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tried first, so a type that implements both interfaces is stored
                // as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(PremiumConfirmationParams::class.java)) {
                    result.putParcelable("params", this.params as Parcelable)
                }
                else if (Serializable::class.java.isAssignableFrom(PremiumConfirmationParams::class.java)) {
                    result.putSerializable("params", this.params as Serializable)
                }
                else {
                    throw UnsupportedOperationException(PremiumConfirmationParams::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The bundle holds the single key "params".
                return result
            }
    }

    /**
     * As a data class, two instances with equal request and origin compare equal, whatever else
     * differs.
     */
    data class ActionBlocksPremiumOffersFragmentToMiroTraSubmissionFragment(
        val argMiroTraSubmissionRequest: PremiumMiroTraSubmissionRequest,
        val argOrigin: PremiumSubscriptionOrigin
    ) : NavDirections {
        override val actionId: Int = ViewIds.action_blocksPremiumOffersFragment_to_miroTraSubmissionFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(PremiumMiroTraSubmissionRequest::class.java)) {
                    result.putParcelable("argMiroTraSubmissionRequest",
                        this.argMiroTraSubmissionRequest as Parcelable)
                }
                else if (Serializable::class.java.isAssignableFrom(PremiumMiroTraSubmissionRequest::class.java)) {
                    result.putSerializable("argMiroTraSubmissionRequest",
                        this.argMiroTraSubmissionRequest as Serializable)
                }
                else {
                    throw UnsupportedOperationException(PremiumMiroTraSubmissionRequest::class.java
                        .name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The origin is handled independently of the request. If its type is unsupported,
                // the throw discards the bundle that already holds the request.
                if (Parcelable::class.java.isAssignableFrom(PremiumSubscriptionOrigin::class.java)) {
                    result.putParcelable("argOrigin", this.argOrigin as Parcelable)
                }
                else if (Serializable::class.java.isAssignableFrom(PremiumSubscriptionOrigin::class.java)) {
                    result.putSerializable("argOrigin", this.argOrigin as Serializable)
                }
                else {
                    throw UnsupportedOperationException(PremiumSubscriptionOrigin::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The bundle holds two keys, "argMiroTraSubmissionRequest" and "argOrigin".
                return result
            }
    }

    companion object
}
